/*
 * Requests the list of leave types for a school and a user type. Both snake_case fields have no
 * defaults, so a caller must set them, or the matching keys are absent from the body, because
 * org.json removes a key put with a null value.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LeaveTypeRes;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveTypeReq extends BaseReq {

    public String school_id;
    public String user_type;

    public LeaveTypeReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("school_id",school_id);
        jsonObject.put("user_type",user_type);



        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return LeaveTypeRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/leave/typeList";
    }
}
