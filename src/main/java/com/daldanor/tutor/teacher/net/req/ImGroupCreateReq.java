/*
 * Creates a group from a name, an owner, a member string and a school id. It reads back an
 * ImGroupInfo holding the new group's numeric id, its group id string and its name.
 * ImGroupCreateRes wraps that object as data, so a caller reaches it through getData() and then
 * the ImGroupInfo getters.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建小班
 */
public class ImGroupCreateReq extends BaseReq {

    public String groupName;
    public String owner;
    /**
     * This is a single String sent unchanged under group_user, so several members have to be
     * combined into one string before it is assigned.
     */
    public String groupUser;
    public String schoolId;

    public ImGroupCreateReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("group_name", groupName);
        jsonObject.put("owner", owner);
        jsonObject.put("group_user", groupUser);
        jsonObject.put("school_id", schoolId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImGroupCreateRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/imGroup/create";
    }

    public static class ImGroupCreateRes extends BaseRes {

        private ImGroupInfo data;

        public ImGroupInfo getData() {
            return data;
        }
    }

    public static class ImGroupInfo {

        /**
         * id is a primitive int, so a value that is never assigned reads as 0 rather than null.
         */
        private int id;
        private String im_gourp_id;
        private String group_name;

        public int getId() {
            return id;
        }

        public String getIm_gourp_id() {
            return im_gourp_id;
        }

        public String getGroup_name() {
            return group_name;
        }
    }
}
