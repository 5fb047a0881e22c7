/*
 * Sends a single leave_id to a fixed endpoint and types the reply as LeaveDelRes, whose payload is
 * a string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除请假
 */
public class LeaveDelReq extends BaseReq {

    public String leaveId;

    public LeaveDelReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // LeaveHandlerReq uses the same leave_id key, so the same stored id can be assigned to
        // either request.
        jsonObject.put("leave_id", leaveId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return LeaveDelRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/leave/del";
    }

    public static class LeaveDelRes extends BaseRes {

        /**
         * This field is exposed only through getData, and the class has no setter for it.
         */
        private String data;

        public String getData() {
            return data;
        }
    }
}
