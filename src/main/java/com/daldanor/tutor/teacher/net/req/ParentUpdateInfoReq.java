/*
 * Updates a parent's profile. The parent id and school id are always sent, and the optional fields
 * go in only when the caller filled them in. The nested ParentUpdateInfoRes types the reply data
 * as a ParentUserInfo, the same shape the login reply uses.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.model.ParentUserInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentUpdateInfoReq extends BaseReq {
    public String parentId ;
    public String schoolId ;
    public String parentPhoto ;
    public String password ;
    public String msgId ;
    public String msgCode ;
    public String sex ;
    public String personalSign ;

    public ParentUpdateInfoReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("parent_id",parentId);
        jsonObject.put("school_id",schoolId);
        // Each optional field is sent only when TextUtils.isEmpty is false, so null and an empty
        // string both leave that key out of the body.
        if (!TextUtils.isEmpty(parentPhoto)){
            jsonObject.put("parent_photo",parentPhoto);
        }
        // msg_id and msg_code travel only with a non-empty password and are never sent without
        // one. Inside this branch they are copied as they are, so a null msgId or msgCode is still
        // dropped by org.json.
        if (!TextUtils.isEmpty(password)){
            jsonObject.put("password",password);
            jsonObject.put("msg_id",msgId);
            jsonObject.put("msg_code",msgCode);
        }
        if (!TextUtils.isEmpty(sex)){
            jsonObject.put("sex",sex);
        }
        if (!TextUtils.isEmpty(personalSign)){
            jsonObject.put("personal_sign",personalSign);
        }
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ParentUpdateInfoRes.class;
    }

    @Override
    public String getUrl() {
        return  "https://school-api.example/api-client-interface/parent/update";
    }



    public static class ParentUpdateInfoRes extends BaseRes {


        private ParentUserInfo data;

        public ParentUserInfo getData() {
            return data;
        }

        public void setData(ParentUserInfo data) {
            this.data = data;
        }
    }
}
