/*
 * Builds the handle-list request for one user, carrying only the user type and id. userType
 * defaults to "2" and can be overwritten because it is public. A null userId drops the user_id
 * key, since org.json removes a key put with null.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;

import org.json.JSONException;
import org.json.JSONObject;

public class IsHandlerReq extends BaseReq {


    public String userType = "2";
    public String userId;


    public IsHandlerReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type",userType);
        jsonObject.put("user_id",userId);



        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return IsHandlerRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/imGroup/isHandleList";
    }
}
