/*
 * Builds a leave entry for one student from a type name, a type id, remarks, and a start and end
 * time. All of them are strings mapped to snake_case keys. The reply is typed as LeaveAddRes with
 * a string payload. The times are passed through unchanged, so their format is whatever the caller
 * writes into startTime and endTime.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量新增请假
 */
public class LeaveAddReq extends BaseReq {

    public String leaveType;
    public String leaveTypeId;
    public String remarks;
    public String startTime;
    public String endTime;
    public String studentId;

    public LeaveAddReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Both the type name and its id are sent. Nothing here checks that they agree, or that
        // startTime comes before endTime.
        jsonObject.put("leave_type", leaveType);
        jsonObject.put("leave_type_id", leaveTypeId);
        jsonObject.put("remarks", remarks);
        jsonObject.put("start_time", startTime);
        jsonObject.put("end_time", endTime);
        jsonObject.put("student_id", studentId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return LeaveAddRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/leave/add";
    }

    public static class LeaveAddRes extends BaseRes {

        private String data;

        public String getData() {
            return data;
        }
    }
}
