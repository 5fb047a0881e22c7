/*
 * Lists notices page by page: it POSTs the user, school, notice type and paging fields to
 * notice/list and parses the reply as AnnouncementRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AnnouncementRes;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementReq extends BaseReq {

    /**
     * Sent under the type key. It defaults to "1", and the caller may change it before
     * createRequest.
     */
    public String type = "1";
    public String userType = "2";
    public String userId;
    public String pageSize = "10";
    public String pageNo;
    public String schoolId;

    public AnnouncementReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("user_type",userType);
        params.put("user_id",userId);
        params.put("school_id",schoolId);
        params.put("type",type);
        // pageNo has no default, so the page must be set explicitly or page_no is absent from the
        // body.
        params.put("page_no",pageNo);
        params.put("page_size",pageSize);
        return params;
    }

    @Override
    public Class getResponseType() {
        return AnnouncementRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/notice/list";
    }

}
