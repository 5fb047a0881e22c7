/*
 * Looks up users by an IM account, together with an account type and the caller's own user id and
 * type, and reads back a list of ImUserInfo entries. Each entry carries an IM account, a numeric
 * id, an is_focus int, a display name and a photo string. ImUserFindRes exposes the list through
 * getData.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查找用户
 */
public class ImUserFindReq extends BaseReq {

    /**
     * This field is named with an underscore to match its JSON key, unlike the three camelCase
     * fields beside it.
     */
    public String im_account;
    public String accountType;
    public String userId;
    public String userType;

    public ImUserFindReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("im_account", im_account);
        jsonObject.put("account_type", accountType);
        jsonObject.put("user_id", userId);
        jsonObject.put("user_type", userType);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImUserFindRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/im/find";
    }

    public static class ImUserFindRes extends BaseRes {

        private List<ImUserInfo> data;

        public List<ImUserInfo> getData() {
            return data;
        }
    }

    public static class ImUserInfo {

        private String im_account;
        private int id;
        /**
         * is_focus is an int, not a boolean, so its meaning comes from the numeric value in the
         * reply. A value that is never assigned reads as 0.
         */
        private int is_focus;
        private String user_name;
        private String user_photo;

        public String getIm_account() {
            return im_account;
        }

        public int getId() {
            return id;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_photo() {
            return user_photo;
        }
    }
}
