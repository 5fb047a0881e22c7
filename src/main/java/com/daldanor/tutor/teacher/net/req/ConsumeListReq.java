/*
 * Builds a paged list query for one student. The caller sets studentId and pageNo, and pageSize
 * defaults to the string "10" unless it is overwritten. All three values travel as strings, and
 * the reply is typed as ConsumeListRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ConsumeListRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费列表(消费统计)
 */
public class ConsumeListReq extends BaseReq {

    public String studentId;
    public String pageNo;
    /**
     * The default asks for ten rows per page. pageNo has no default, so it is left out of the JSON
     * until it is set.
     */
    public String pageSize = "10";

    public ConsumeListReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("student_id", studentId);
        jsonObject.put("page_no", pageNo);
        jsonObject.put("page_size", pageSize);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ConsumeListRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/consume/list";
    }
}
