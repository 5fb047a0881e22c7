/*
 * Builds the POST sent to the lifeCircle/add endpoint: the user, title, photo and school fields go
 * out as snake_case JSON keys, and the reply is parsed as AlumniAddRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniAddRes;

import org.json.JSONException;
import org.json.JSONObject;

public class AlumniAddReq extends BaseReq{
    /**
     * Defaults to "2", as in most request classes of this package.
     */
    public String userType = "2";
    public String userId;
    public String title;
    public String photo;
    public String schoolId;

    public AlumniAddReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        // JSONObject.put drops a key whose value is null, so unset fields are left out of the body
        // rather than sent as null.
        JSONObject params = new JSONObject();
        params.put("user_type",userType);
        params.put("user_id",userId);
        params.put("title",title);
        params.put("photo",photo);
        params.put("school_id",schoolId);
        return params;
    }

    @Override
    public Class getResponseType() {
        return AlumniAddRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/lifeCircle/add";
    }
}
