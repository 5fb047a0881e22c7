/*
 * Builds a request from four strings the caller sets (teacher, student, evaluation type name and
 * content), each mapped to a snake_case key. The reply is typed as EvaluteAddRes with a string
 * data payload. Each field is read only when createParams runs, so all of them must be assigned
 * before then.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加学生评价
 */
public class EvaluteAddReq extends BaseReq {

    public String teacherId;
    public String studentId;
    public String evaluteTypeName;
    public String evaluteContent;

    public EvaluteAddReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // teacherId is sent under the key techer_id, the same key that ExamSendReq and
        // LeaveHandlerReq use.
        jsonObject.put("techer_id", teacherId);
        jsonObject.put("student_id", studentId);
        jsonObject.put("evalute_type_name", evaluteTypeName);
        jsonObject.put("evalute_content", evaluteContent);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return EvaluteAddRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/evaluate/add";
    }

    public static class EvaluteAddRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
