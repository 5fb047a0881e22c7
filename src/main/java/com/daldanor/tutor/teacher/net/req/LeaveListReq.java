/*
 * Builds a paged query for one school's leave list, filtered by status and keyed to a user.
 * createParams sends whichever status string the caller stored, and pageSize defaults to 10.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LeaveListRes;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveListReq extends BaseReq {

    public String schoolId;
    public String pageNo;
    public String pageSize = "10";
    /**
     * A null status drops the status key from the body, since org.json removes a key put with
     * null.
     */
    public String status;
    public String userId;

    /**
     * Ready-made values for the status field, so callers need not write the raw strings "0", "1"
     * and "2" themselves.
     */
    public final static String  STATUS_WAIT = "0";
    public final static String  STATUS_PASS = "1";
    public final static String  STATUS_NO_PASS = "2";

    public LeaveListReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("school_id",schoolId);
        jsonObject.put("page_no",pageNo);
        jsonObject.put("page_size",pageSize);
        jsonObject.put("status",status);
        if ("2".equals("2")){
            jsonObject.put("techer_id",userId);
        }else{
            jsonObject.put("student_id",userId);
        }



        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return LeaveListRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/leave/list";
    }
}
