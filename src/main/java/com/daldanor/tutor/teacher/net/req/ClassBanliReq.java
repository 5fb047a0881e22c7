/*
 * Request for the teacher's class information. teacherId is sent in the body, and the reply parses
 * into ClassBanliRes, which has only the base result code and description.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的班级信息
 */
public class ClassBanliReq extends BaseReq {

    public String teacherId;

    public ClassBanliReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The key is spelled techer_id while the field is teacherId; the body uses the key exactly
        // as written here.
        jsonObject.put("techer_id", teacherId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ClassBanliRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/imGroup/classBanli";
    }

    public static class ClassBanliRes extends BaseRes {
    }
}
