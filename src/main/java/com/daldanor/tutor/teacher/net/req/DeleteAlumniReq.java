/*
 * Sends a single circle_id to a fixed endpoint and types the reply as DeleteAlumniRes, whose only
 * payload is a string data field. The field name matches its JSON key, so circle_id is copied as
 * it is.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除校友圈信息
 */
public class DeleteAlumniReq extends BaseReq {

    public String circle_id;

    public DeleteAlumniReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("circle_id", circle_id);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return DeleteAlumniRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/lifeCircle/del";
    }

    public static class DeleteAlumniRes extends BaseRes {

        /**
         * Only a getter is exposed, so callers can read the reply payload but cannot set it.
         */
        private String data;

        public String getData() {
            return data;
        }
    }
}
