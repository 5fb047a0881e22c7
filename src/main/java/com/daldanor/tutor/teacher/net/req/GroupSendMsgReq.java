/*
 * Sends a message from a sender to a receiver, each named by id and role, together with the text
 * and the school id. createParams copies all six fields into the body in one pass. getResponseType
 * names the nested GroupSendMsgRes, whose only payload is a string data field.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSendMsgReq extends BaseReq {

    // 发送者 Id
    public String senderId;
    // 发送者角色
    public String senderRole;

    // 接收方 id
    public String receiverId;
    // 接收方角色
    public String receiverRole;

    public String content;

    public String schoolId;

    public GroupSendMsgReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sender_id",senderId);
        jsonObject.put("sender_role",senderRole);
        jsonObject.put("receiver_id",receiverId);
        jsonObject.put("receiver_role",receiverRole);
        jsonObject.put("content",content);
        jsonObject.put("school_id",schoolId);


        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return GroupSendMsgRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/group/send";
    }


    /**
     * Reply type kept inside the request class; it adds only a string data field, read and written
     * through plain accessors, to what BaseRes carries.
     */
    public static class GroupSendMsgRes extends BaseRes{

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
