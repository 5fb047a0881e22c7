/*
 * Request for a page of alumni entries, filtered by user type, school and user. createParams sends
 * all five public fields under snake_case keys. The reply parses into AlumniRes, which carries
 * only the base result code and description.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询校友信息
 */
public class AlumniReq extends BaseReq {

    public String userType;
    public String pageNo;
    /**
     * Ten items per page unless the caller changes it. pageNo has no default, so it must be set
     * for its key to appear in the body.
     */
    public String pageSize = "10";
    public String schoolId;
    public String userId;

    public AlumniReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type", userType);
        jsonObject.put("page_no", pageNo);
        jsonObject.put("page_size", pageSize);
        jsonObject.put("school_id", schoolId);
        jsonObject.put("user_id", userId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return AlumniRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/lifeCircle/list";
    }

    public static class AlumniRes extends BaseRes {
    }
}
