/*
 * Wraps a per-student query. The studentId the caller sets becomes the student_id parameter, and
 * the reply is typed as ConsumeDetailRes from the res package.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ConsumeDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费明细
 */
public class ConsumeDetailReq extends BaseReq {

    public String studentId;

    public ConsumeDetailReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null studentId leaves student_id out of the JSON entirely, because JSONObject.put
        // removes the key when the value is null.
        jsonObject.put("student_id", studentId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ConsumeDetailRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/consume/details";
    }
}
