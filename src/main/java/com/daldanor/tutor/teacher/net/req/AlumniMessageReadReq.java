/*
 * Request that marks a circle message as read. circleMessageId goes out as circle_message_id, and
 * the reply parses into AlumniMessageReadRes, whose data is a string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读消息设为已读
 */
public class AlumniMessageReadReq extends BaseReq {

    public String circleMessageId;

    public AlumniMessageReadReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // If circleMessageId is left null, JSONObject drops the key instead of sending a null.
        jsonObject.put("circle_message_id", circleMessageId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return AlumniMessageReadRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/circleMessage/read";
    }

    public static class AlumniMessageReadRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
