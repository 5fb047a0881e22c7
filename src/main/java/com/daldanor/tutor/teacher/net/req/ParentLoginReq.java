/*
 * Logs a parent in with an account, a password and a school id, tagging the request with a login
 * type of "android". getResponseType names the nested ParentLoginRes, so the reply's data field is
 * typed as a ParentUserInfo.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.model.ParentUserInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentLoginReq extends BaseReq {

    public String account;
    public String password;
    /**
     * A fixed client tag sent as login_type; callers may overwrite it because the field is public.
     */
    public String loginType = "android";
    public String schoolId;


    public ParentLoginReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("school_id",schoolId);
        jsonObject.put("account",account);
        jsonObject.put("password",password);
        jsonObject.put("login_type",loginType);

        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ParentLoginRes.class;
    }

    @Override
    public String getUrl() {
        return  "https://school-api.example/api-client-interface/parent/Login";
    }


    /**
     * Reply holder whose data is a ParentUserInfo, added to whatever BaseRes already carries.
     */
    public static class ParentLoginRes extends BaseRes {


        private ParentUserInfo data;

        public ParentUserInfo getData() {
            return data;
        }

        public void setData(ParentUserInfo data) {
            this.data = data;
        }
    }
}
