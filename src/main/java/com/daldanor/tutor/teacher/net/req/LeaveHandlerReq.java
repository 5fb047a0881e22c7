/*
 * Sends a decision on one leave entry: the leave id, the acting teacher's id and a status string.
 * The reply is typed as LeaveHandlerRes with a string payload. status is passed through as text,
 * so whatever code the caller writes is sent exactly as written.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理请假
 */
public class LeaveHandlerReq extends BaseReq {

    public String leaveId;
    public String teacherId;
    public String status;

    public LeaveHandlerReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("leave_id", leaveId);
        // teacherId is written under techer_id, the key that EvaluteAddReq and ExamSendReq also
        // use.
        jsonObject.put("techer_id", teacherId);
        jsonObject.put("status", status);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return LeaveHandlerRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/leave/handle";
    }

    public static class LeaveHandlerRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
