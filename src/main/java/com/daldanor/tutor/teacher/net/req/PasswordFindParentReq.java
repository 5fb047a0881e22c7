/*
 * Builds a password reset from a mobile number, a message code and its id, a user type, an old
 * password and a new password. The reply is typed as PasswordFindParentRes with a string payload.
 * Its fields and keys match PasswordFindReq one for one; the two differ only in the endpoint they
 * return and their response class.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码(家长)
 */
public class PasswordFindParentReq extends BaseReq {

    public String mobile;
    public String msgCode;
    public String msgId;
    public String userType;
    public String oldPassword;
    public String password;

    public PasswordFindParentReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("msg_code", msgCode);
        jsonObject.put("msg_id", msgId);
        jsonObject.put("user_type", userType);
        // A null oldPassword, or any other unset field, is left out of the JSON rather than sent
        // as null.
        jsonObject.put("old_password", oldPassword);
        jsonObject.put("password", password);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return PasswordFindParentRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/parent/findPassword";
    }

    public static class PasswordFindParentRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
