/*
 * Queries a score for a given student and exam. createParams maps studentId and examId to
 * student_id and exam_id, and ExamScoreRes declares no fields beyond BaseRes.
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
public class ExamScoreReq extends BaseReq {

    public String studentId;
    public String examId;

    public ExamScoreReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // An id left null is dropped from the JSON rather than sent as null, so a half-filled
        // request produces an object with only one key.
        jsonObject.put("student_id", studentId);
        jsonObject.put("exam_id", examId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ExamScoreRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/exam/score";
    }

    public static class ExamScoreRes extends BaseRes {
    }
}
