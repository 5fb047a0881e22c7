/*
 * Builds a paged notice list request for a user in a school, filtered by a type field.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.RecommendReadRes;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendReadReq extends BaseReq {

    public String userType = "2";
    /**
     * type starts at "2", the same text as the userType default, but it is a separate field, so
     * changing one leaves the other as it is.
     */
    public String type = "2";
    public String userId ;
    public String pageSize = "10";
    /**
     * pageNo is not set here and pageSize defaults to 10, so each page fetch needs a new pageNo.
     * An unset pageNo leaves page_no out of the body.
     */
    public String pageNo ;
    public String schoolId ;

    public RecommendReadReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type",userType);
        jsonObject.put("user_id",userId);
        jsonObject.put("school_id",schoolId);
        jsonObject.put("type",type);
        jsonObject.put("page_no",pageNo);
        jsonObject.put("page_size",pageSize);

        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return RecommendReadRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/notice/list";
    }

}
