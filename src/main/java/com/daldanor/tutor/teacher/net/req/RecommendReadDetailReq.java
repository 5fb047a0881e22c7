/*
 * Fetches one notice's details for a user by notice id. It reaches the same endpoint as
 * SchoolAnnouncementDetailReq and sends the same three keys.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.RecommendReadDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendReadDetailReq extends BaseReq {

    /**
     * Private and never reassigned, so user_type is always "2" in this request. Only userId and
     * noticeId are open to callers, and either one left null is omitted from the body.
     */
    private String userType = "2";
    public String userId ;
    public String noticeId ;

    public RecommendReadDetailReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type",userType);
        jsonObject.put("user_id",userId);
        jsonObject.put("notice_id",noticeId);


        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return RecommendReadDetailRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/notice/details";
    }
}
