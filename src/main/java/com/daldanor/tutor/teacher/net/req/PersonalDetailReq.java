/*
 * Requests details for one teacher. techer_id, taken from the field of the same name, is the only
 * parameter, and the reply is typed as PersonalDetailRes from the res package.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.PersonalDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取某个人的个人信息
 */
public class PersonalDetailReq extends BaseReq {

    public String techer_id;

    public PersonalDetailReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // If the field is unset, the key is dropped and the params object is empty.
        jsonObject.put("techer_id", techer_id);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return PersonalDetailRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/techer/details";
    }
}
