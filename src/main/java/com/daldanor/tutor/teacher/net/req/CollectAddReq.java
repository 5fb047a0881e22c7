/*
 * Adds an item to a user's collection by POSTing the item id and its collect type to collect/add;
 * the reply is parsed as CollectAddRes. The TYPE_ constants define the three collect_type values
 * used across the collect requests.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectAddRes;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectAddReq extends BaseReq {


    /**
     * 1	学生圈
     * 2	通知-作业
     * 3	推荐阅读
     */
    public final static String TYPE_ALUMNI = "1";
    public final static String TYPE_ANNOUNCEMENT = "2";
    public final static String TYPE_RECOMMENT_READ = "3";

    public String userType = "2";
    public String userId;
    /**
     * Id of the item being collected, sent as collect_id.
     */
    public String collectId;
    /**
     * Has no default. Set it to one of the TYPE_ constants; for example, TYPE_ANNOUNCEMENT sends
     * collect_type "2".
     */
    public String collectType;

    public CollectAddReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("user_type", userType);
        params.put("user_id", userId);
        params.put("collect_id", collectId);
        params.put("collect_type", collectType);
        return params;
    }

    @Override
    public Class getResponseType() {
        return CollectAddRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/collect/add";
    }

}
