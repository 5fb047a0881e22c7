/*
 * Sends a single id under the plain key id and types the reply as NotifycationDelRes, whose
 * payload is a string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除通知
 */
public class NotifycationDelReq extends BaseReq {

    /**
     * Holds the id as a String. Its key is the bare name id, unlike leave_id or group_id in the
     * other delete requests.
     */
    public String id;

    public NotifycationDelReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return NotifycationDelRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/push/del";
    }

    public static class NotifycationDelRes extends BaseRes {

        /**
         * This payload is read through getData only.
         */
        private String data;

        public String getData() {
            return data;
        }
    }
}
