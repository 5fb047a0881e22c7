/*
 * Pages through evaluations for one school by POSTing to evaluate/list and parsing the reply as
 * EvaluteListRes. Unlike the other requests, it sends no user_type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.EvaluteListRes;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluteListReq extends BaseReq {

    public String pageNo;
    public String userId;
    public String schoolId;
    /**
     * Private with no setter, so every request asks for page size "10".
     */
    private String pageSize ="10";
    
    public EvaluteListReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("school_id",schoolId);
        params.put("page_size",pageSize);
        params.put("page_no",pageNo);
        // Both sides of the comparison are the literal "2", so the id is always sent under
        // techer_id and the student_id branch never runs.
        if("2".equals("2")){
            params.put("techer_id",userId);
        }else {
            params.put("student_id",userId);
        }
        return params;
    }

    @Override
    public Class getResponseType() {
        return EvaluteListRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/evaluate/list";
    }

}
