/*
 * POSTs user_type, user_id and circle_id as JSON to the lifeCircle/praise endpoint and parses the
 * reply as AlumniPraiseRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniPraiseRes;

import org.json.JSONException;
import org.json.JSONObject;

public class AlumniPraiseReq extends BaseReq{
    public String userType = "2";
    public String userId;
    public String circleId;

    public AlumniPraiseReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        // Key names are snake_case while fields are camelCase; the server sees only the keys
        // written here.
        JSONObject params = new JSONObject();
        params.put("user_type",userType);
        params.put("user_id",userId);
        params.put("circle_id",circleId);
        return params;
    }

    @Override
    public Class getResponseType() {
        return AlumniPraiseRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/lifeCircle/praise";
    }

}
