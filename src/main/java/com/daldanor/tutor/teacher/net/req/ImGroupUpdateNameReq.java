/*
 * Sends group_id together with the new group_name and types the reply as ImGroupUpdateNameRes with
 * a string payload. Both fields are public and are read when createParams builds a new object.
 * Changing them afterwards therefore has no effect on params that were already built.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改小班名称
 */
public class ImGroupUpdateNameReq extends BaseReq {

    public String groupId;
    public String groupName;

    public ImGroupUpdateNameReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("group_id", groupId);
        // group_name is the same key that ImGroupCreateReq sends for a new group's name.
        jsonObject.put("group_name", groupName);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImGroupUpdateNameRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/imGroup/updateName";
    }

    public static class ImGroupUpdateNameRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
