/*
 * Asks for a notification count for one user in one school.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationCountRes;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifycationCountReq extends BaseReq {



    public String user_id;
    /**
     * This field is private with no setter, so every request of this class sends user_type "2".
     * Callers can only set user_id and school_id, and either one left null is dropped from the
     * body by org.json.
     */
    private String user_type = "2";
    public String school_id;


    public NotifycationCountReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id",user_id);
        jsonObject.put("user_type",user_type);
        jsonObject.put("school_id",school_id);


        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return NotifycationCountRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/push/count";
    }
}
