/*
 * Asks for one subject's scores for a student. createParams maps studentId, subject and isLiemit
 * to "student_id", "subject" and "is_liemit", and the nested SubjectScoreRes adds nothing to
 * BaseRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取科目的成绩信息(班级排名、校排名、学生信息)
 */
public class SubjectScoreReq extends BaseReq {

    public String studentId;
    public String subject;
    /**
     * Sent under "is_liemit" as a string, exactly as set. A null leaves that key out of the
     * params.
     */
    public String isLiemit;

    public SubjectScoreReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("student_id", studentId);
        jsonObject.put("subject", subject);
        jsonObject.put("is_liemit", isLiemit);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return SubjectScoreRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/exam/subjectScore";
    }

    public static class SubjectScoreRes extends BaseRes {
    }
}
