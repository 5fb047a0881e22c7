/*
 * Posts a comment to the circleComment/add endpoint and parses the reply as AlumniRecommentRes.
 * The body always carries the user, circle, content and is_reply fields; reply_name and parent_id
 * are added only when is_reply is "1".
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniRecommentRes;

import org.json.JSONException;
import org.json.JSONObject;

public class AlumniRecommentReq extends BaseReq{

    public String userType = "2";
    public String userId;
    /**
     * Must be set before createParams runs. A null value makes the equals call throw, which
     * createRequest catches and reports as a parameter error.
     */
    public String isReply;
    public String replyName;
    public String parentId;
    public String content;
    public String circleId;
    public AlumniRecommentReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("user_type",userType);
        params.put("user_id",userId);
        params.put("circle_id",circleId);
        params.put("content",content);
        params.put("is_reply",isReply);
        // Example: isReply "0" sends five keys, while "1" adds reply_name and parent_id for seven;
        // each is still dropped if its value is null.
        if(isReply.equals("1")){
            params.put("reply_name",replyName);
            params.put("parent_id",parentId);
        }
        return params;
    }

    @Override
    public Class getResponseType() {
        return AlumniRecommentRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/circleComment/add";
    }

}
