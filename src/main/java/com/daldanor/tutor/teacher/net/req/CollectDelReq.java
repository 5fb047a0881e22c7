/*
 * Builds the request that sends one user_collect_id to a fixed endpoint and names CollectDelRes as
 * the shape of its reply. The caller must set userCollectId before the params are built, because
 * createParams reads the field at that moment.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除收藏
 */
public class CollectDelReq extends BaseReq {

    public String userCollectId;

    public CollectDelReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // If userCollectId is still null, org.json removes the key rather than sending a null
        // value.
        jsonObject.put("user_collect_id", userCollectId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return CollectDelRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/collect/del";
    }

    public static class CollectDelRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
