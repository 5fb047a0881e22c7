/*
 * Fetches a list for one school. school_id is the only parameter, and NoticeRes declares no fields
 * beyond BaseRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取某个学校的公告栏
 */
public class NoticeReq extends BaseReq {

    /**
     * This field is named with an underscore to mirror its JSON key. EvaluteTypeReq writes the
     * same key from a field called schoolId.
     */
    public String school_id;

    public NoticeReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // If the field is unset, the key is dropped and createParams returns an empty object.
        jsonObject.put("school_id", school_id);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return NoticeRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/notice/schoolList";
    }

    public static class NoticeRes extends BaseRes {
    }
}
