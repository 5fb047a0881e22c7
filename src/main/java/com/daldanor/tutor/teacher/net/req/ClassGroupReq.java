/*
 * Requests a user's class group list by POSTing only user_type and user_id to imGroup/classList;
 * the reply is parsed as ClassGroupRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupRes;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassGroupReq extends BaseReq{

    public String userType = "2";
    /**
     * Must be set before createRequest; a null id is left out of the JSON rather than rejected.
     */
    public String userId;

    public ClassGroupReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {

        JSONObject params = new JSONObject();
        params.put("user_type",userType);
        params.put("user_id",userId);

        return params;
    }

    @Override
    public Class getResponseType() {
        return ClassGroupRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/imGroup/classList";
    }

}
