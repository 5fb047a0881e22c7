/*
 * Sends user_names and group_id and types the reply as ImGroupDelUserRes with a string payload.
 * userNames is one String, so more than one name must already be combined into it before
 * createParams runs.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出小班或者解散小班
 */
public class ImGroupDelUserReq extends BaseReq {

    public String userNames;
    public String groupId;

    public ImGroupDelUserReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // userNames is written first and groupId second. Either one left null is simply omitted
        // from the JSON.
        jsonObject.put("user_names", userNames);
        jsonObject.put("group_id", groupId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImGroupDelUserRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/imGroup/delUsers";
    }

    public static class ImGroupDelUserRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
