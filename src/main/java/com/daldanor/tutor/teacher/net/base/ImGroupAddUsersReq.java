/*
 * Request that adds a user to an IM group. The caller sets groupId and userName, and createParams
 * sends them as group_id and user_name. The reply parses into ImGroupAddUsersRes, whose data is a
 * plain string.
 */
package com.daldanor.tutor.teacher.net.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加小班成员(邀请)
 */
public class ImGroupAddUsersReq extends BaseReq {

    public String groupId;
    public String userName;

    public ImGroupAddUsersReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key instead of storing null, so an unset
        // field is absent from the body.
        jsonObject.put("group_id", groupId);
        jsonObject.put("user_name", userName);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImGroupAddUsersRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/imGroup/addUsers";
    }

    public static class ImGroupAddUsersRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
