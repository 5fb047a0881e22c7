/*
 * Builds a paged request for a student list filtered by a focus flag, aimed at the same endpoint
 * as IsHandlerStudentReq but sending focus instead of is_handle. Callers set the public fields,
 * and the base class gets the listener through the constructor.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusGroupStudentReq extends BaseReq {

    public String userId;
    public String userType = "2";
    public String focus = "1";
    public String pageSize = "10";
    public String pageNo;


    public FocusGroupStudentReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id",userId);
        jsonObject.put("user_type",userType);
        jsonObject.put("focus",focus);
        jsonObject.put("page_size",pageSize);
        // pageNo has no default, and org.json removes a key put with a null value, so an unset
        // page number leaves page_no out of the body.
        jsonObject.put("page_no",pageNo);





        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return FocusGroupStudentRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/im/list";
    }
}
