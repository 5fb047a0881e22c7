/*
 * Fetches one notification by id for a given user, sending the id along with the user id and type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifycationDetailReq extends BaseReq {


    public String user_id;
    public String user_type = "2";
    /**
     * id names the notification to load. Unlike user_type it has no default, so leaving it null
     * sends a body with no id key, as org.json removes keys put with null.
     */
    public String id;


    public NotifycationDetailReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("user_id",user_id);
        jsonObject.put("user_type",user_type);


        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return NotifycationDetailRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/push/details";
    }
}
