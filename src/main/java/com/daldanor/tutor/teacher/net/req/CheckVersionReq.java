/*
 * Request to check for an update. The caller sets client, and createParams sends it under the key
 * client. The reply parses into CheckVersionRes, which holds only the base result fields.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新
 */
public class CheckVersionReq extends BaseReq {

    /**
     * If left null, the key is left out of the body.
     */
    public String client;

    public CheckVersionReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("client", client);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return CheckVersionRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/version/check";
    }

    public static class CheckVersionRes extends BaseRes {
    }
}
