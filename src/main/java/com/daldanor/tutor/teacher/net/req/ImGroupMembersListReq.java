/*
 * Asks for the members of one group: groupId becomes group_id. The reply type
 * ImGroupMembersListRes declares no fields of its own, so it carries only what BaseRes declares.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小班成员查看
 */
public class ImGroupMembersListReq extends BaseReq {

    public String groupId;

    public ImGroupMembersListReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // An unset groupId yields an empty JSON object, because put with a null value removes the
        // key.
        jsonObject.put("group_id", groupId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImGroupMembersListRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/imGroup/members";
    }

    public static class ImGroupMembersListRes extends BaseRes {
    }
}
