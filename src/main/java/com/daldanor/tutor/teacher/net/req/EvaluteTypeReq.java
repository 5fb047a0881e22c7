/*
 * Requests a list keyed by one school: schoolId becomes school_id in the params. The reply type
 * EvaluteTypeRes adds no fields to BaseRes, so the reply carries only what BaseRes declares.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生评价类型列表
 */
public class EvaluteTypeReq extends BaseReq {

    public String schoolId;

    public EvaluteTypeReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // If schoolId is unset, the params object ends up empty, because a null put removes the
        // key.
        jsonObject.put("school_id", schoolId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return EvaluteTypeRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/evaluate/typeList";
    }

    public static class EvaluteTypeRes extends BaseRes {
    }
}
