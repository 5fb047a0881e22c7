/*
 * Builds a paged student list request filtered by isHandle, aimed at the same endpoint as
 * FocusGroupStudentReq, which filters by focus instead. pageSize starts at "10", while pageNo and
 * isHandle start null.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;

import org.json.JSONException;
import org.json.JSONObject;

public class IsHandlerStudentReq extends BaseReq {

    public String userId;
    public String userType = "2";
    public String isHandle;
    public String pageSize = "10";
    public String pageNo;


    public IsHandlerStudentReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type",userType);
        jsonObject.put("user_id",userId);
        // If isHandle is left null, org.json omits it, so the body carries no is_handle key rather
        // than an empty value.
        jsonObject.put("is_handle",isHandle);
        jsonObject.put("page_no",pageNo);
        jsonObject.put("page_size",pageSize);


        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return IsHandlerStudentRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/im/list";
    }
}
