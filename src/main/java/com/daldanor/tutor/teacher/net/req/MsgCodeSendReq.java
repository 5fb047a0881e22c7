/*
 * Requests a text-message code for a user by sending the user id, mobile number, user type and
 * school id, and types the reply as MsgCodeSendRes. Unlike most replies here, its data is a
 * primitive int, so it reads as 0 until it is assigned.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送短信验证码
 */
public class MsgCodeSendReq extends BaseReq {

    public String userId;
    public String mobile;
    public String userType;
    public String schoolId;

    public MsgCodeSendReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // All four values are Strings. A null one is removed from the JSON rather than sent as
        // null.
        jsonObject.put("user_id", userId);
        jsonObject.put("mobile", mobile);
        jsonObject.put("user_type", userType);
        jsonObject.put("school_id", schoolId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return MsgCodeSendRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/msg/send";
    }

    public static class MsgCodeSendRes extends BaseRes {

        private int data;

        public int getData() {
            return data;
        }
    }
}
