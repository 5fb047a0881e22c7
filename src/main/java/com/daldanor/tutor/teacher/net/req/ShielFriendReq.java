/*
 * Asks the server to add a shield entry in which one user shields another. The caller's side is
 * given by a fixed private type "2" and a settable id, and the other user by id and type. The
 * reply type is the nested ShieldFriendRes, which holds its payload as a plain string.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShielFriendReq extends BaseReq {

    private String userType = "2";
    public String userId;
    public String shieldUserId;
    /**
     * shieldUserType has no default, unlike the caller's own type, so it must be set, or
     * shield_user_type is missing from the body.
     */
    public String shieldUserType;

    public ShielFriendReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type",userType);
        jsonObject.put("user_id",userId);
        jsonObject.put("shield_user_id",shieldUserId);
        jsonObject.put("shield_user_type",shieldUserType);

        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ShieldFriendRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/shield/add";
    }



    public static class ShieldFriendRes extends BaseRes{

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
