/*
 * Builds the request that marks one user as focused by another, naming each side by id and type.
 * Only userType has a default of "2". The other three fields are null until set, and org.json
 * drops any key whose value is null, so an unset field sends no key at all.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusRes;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusReq extends BaseReq {

    public String userType = "2";
    public String userId;
    public String focusUserId;
    public String focusUserType;


    public FocusReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type",userType);
        jsonObject.put("user_id",userId);
        jsonObject.put("focus_user_id",focusUserId);
        jsonObject.put("focus_user_type",focusUserType);

        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return FocusRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/im/focus";
    }
}
