/*
 * Requests the group list for one user, optionally narrowed by a search name, with a default user
 * type of "2".
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;

import org.json.JSONException;
import org.json.JSONObject;

public class ImGroupReq extends BaseReq {

    public String userId;
    public String userType = "2";
    public String search_name;


    public ImGroupReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type",userType);
        jsonObject.put("user_id",userId);

        // TextUtils.isEmpty is true for both null and a zero-length string, so search_name is sent
        // only when it has text. Null and "" both mean the request carries no filter.
        if (!TextUtils.isEmpty(search_name)){
            jsonObject.put("search_name",search_name);
        }
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return ImGroupRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/imGroup/groupList";
    }
}
