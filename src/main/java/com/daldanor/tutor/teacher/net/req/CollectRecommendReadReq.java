/*
 * Pages through a user's collected items by POSTing to the shared collect/list endpoint and
 * parsing the reply as CollectRecommendReadRes. It builds the same body as the other collect/list
 * requests, differing only in its default collect type.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectRecommendReadRes;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectRecommendReadReq extends BaseReq {


    /**
     * 1	学生圈
     * 2	通知-作业
     * 3	推荐阅读
     */
    public final static String TYPE_ALUMNI = "1";
    public final static String TYPE_ANNOUNCEMENT = "2";
    public final static String TYPE_RECOMMENT_READ = "3";

    /**
     * The default TYPE_RECOMMENT_READ sends collect_type "3". Assigning another TYPE_ constant
     * changes only this key, not the response class used to parse the reply.
     */
    public String collectType = TYPE_RECOMMENT_READ;
    public String userType = "2";
    public String userId;
    public String pageNo;
    public String pageSize = "10";

    public CollectRecommendReadReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        // Null fields such as an unset userId are dropped by put, so the server sees those keys as
        // absent.
        JSONObject params = new JSONObject();
        params.put("user_type", userType);
        params.put("user_id", userId);
        params.put("collect_type", collectType);
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);
        return params;
    }

    @Override
    public Class getResponseType() {
        return CollectRecommendReadRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/collect/list";
    }

}
