/*
 * Builds the login request from an account, a password, a school id and a registration_id, and
 * types the reply as LoginRes from the res package. The password is placed into the JSON exactly
 * as the caller sets it, with no transformation here.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LoginRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginReq extends BaseReq {

    public String account;
    public String password;
    public String schoolId;
    /**
     * This field keeps the name of its JSON key. If it is left null, it is dropped from the params
     * rather than sent.
     */
    public String registration_id;

    public LoginReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("password", password);
        jsonObject.put("school_id", schoolId);
        jsonObject.put("registration_id", registration_id);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return LoginRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/techer/login";
    }
}
