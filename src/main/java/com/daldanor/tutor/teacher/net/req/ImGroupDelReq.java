/*
 * Sends a single group id under group_id to a fixed endpoint and types the reply as ImGroupDelRes,
 * whose payload is a string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解散小班
 */
public class ImGroupDelReq extends BaseReq {

    public String groupId;

    public ImGroupDelReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // ImGroupDelUserReq, ImGroupMembersListReq and ImGroupUpdateNameReq use the same group_id
        // key, so one stored id can serve all of them.
        jsonObject.put("group_id", groupId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImGroupDelRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/imGroup/del";
    }

    public static class ImGroupDelRes extends BaseRes {

        /**
         * This field is read-only to callers, because only a getter is exposed.
         */
        private String data;

        public String getData() {
            return data;
        }
    }
}
