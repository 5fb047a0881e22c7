/*
 * Fetches a page of circle messages for a user and school by POSTing identity and paging fields to
 * the circleMessage/list endpoint; the reply is parsed as AlumniMessageUnreadRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniMessageUnreadRes;

import org.json.JSONException;
import org.json.JSONObject;

public class AlumniMessageUnreadReq extends BaseReq{

    public String userType = "2";
    public String userId;
    /**
     * Page size is a string, so it is sent as the JSON string "10", not a number.
     */
    public String pageSize = "10";
    /**
     * No default, so if it is never set, page_no is omitted from the body.
     */
    public String pageNo;
    public String schoolId;

    public AlumniMessageUnreadReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {

        JSONObject params = new JSONObject();
        params.put("user_type",userType);
        params.put("user_id",userId);

        params.put("page_size",pageSize);
        params.put("page_no",pageNo);
        params.put("school_id",schoolId);

        return params;
    }

    @Override
    public Class getResponseType() {
        return AlumniMessageUnreadRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/circleMessage/list";
    }

}
