/*
 * Builds a request carrying one student id. createParams puts it under "student_id",
 * getResponseType returns the nested ScoreTimesRes, which adds nothing to BaseRes, and getUrl
 * returns the fixed exam-times address.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试成绩
 */
public class ScoreTimesReq extends BaseReq {

    /**
     * Set this before the params are built. JSONObject.put removes a key whose value is null, so
     * an unset id leaves "student_id" out of the JSON.
     */
    public String studentId;

    public ScoreTimesReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("student_id", studentId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ScoreTimesRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/exam/times";
    }

    public static class ScoreTimesRes extends BaseRes {
    }
}
