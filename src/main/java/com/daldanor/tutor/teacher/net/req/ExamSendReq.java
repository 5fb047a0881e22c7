/*
 * Builds the exam send request from four ids the caller sets (teacher, school, exam and student).
 * The reply is typed as ExamSendRes, whose payload is a single string. Every id is a String, so
 * numeric ids must be converted before they are assigned.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试成绩发送
 */
public class ExamSendReq extends BaseReq {

    public String teacherId;
    public String schoolId;
    public String examId;
    public String studentId;

    public ExamSendReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // teacherId maps to the key techer_id, matching EvaluteAddReq and LeaveHandlerReq.
        jsonObject.put("techer_id", teacherId);
        jsonObject.put("school_id", schoolId);
        jsonObject.put("exam_id", examId);
        jsonObject.put("student_id", studentId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ExamSendRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/exam/send";
    }

    public static class ExamSendRes extends BaseRes {

        /**
         * This field is exposed read-only through getData, and ExamSendReq itself never reads it.
         */
        private String data;

        public String getData() {
            return data;
        }
    }
}
