/*
 * Packages a feedback submission (user id, user type, mobile number and text) into JSON. The reply
 * is typed as FeedbackRes with a string data payload. The fields are public and are read when
 * createParams runs, so the caller fills them in before the request is built.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈
 */
public class FeedbackReq extends BaseReq {

    public String userId;
    public String usertype;
    public String mobile;
    public String contenxt;

    public FeedbackReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        jsonObject.put("user_type", usertype);
        jsonObject.put("mobile", mobile);
        // The text field is named contenxt in Java but is written under the key content.
        jsonObject.put("content", contenxt);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return FeedbackRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/feedback/add";
    }

    public static class FeedbackRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
