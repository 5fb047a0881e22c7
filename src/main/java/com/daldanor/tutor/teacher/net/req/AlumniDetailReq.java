/*
 * POSTs user_type, user_id and circle_id to the lifeCircle/details endpoint and parses the reply
 * as AlumniDetailRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

public class AlumniDetailReq extends BaseReq{

    /**
     * Unlike in its sibling classes, these fields have no defaults, so user_type must be set by
     * the caller or it is left out of the body.
     */
    public String circle_id;
    public String user_type;
    public String user_id;

    public AlumniDetailReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();

        params.put("user_type",user_type);
        params.put("user_id",user_id);
        params.put("circle_id",circle_id);

        return params;
    }

    @Override
    public Class getResponseType() {
        return AlumniDetailRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/lifeCircle/details";
    }

}
