/*
 * Builds a paged list request scoped to one circle, identified by circleId, for a given user, with
 * 10 items per page by default.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.RecommentListRes;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommentListReq extends BaseReq {

    public String userType = "2";
    public String userId ;
    public String pageSize = "10";
    public String pageNo ;
    /**
     * circleId selects which circle's entries come back. A null circleId drops circle_id from the
     * body, because org.json removes keys put with null.
     */
    public String circleId ;

    public RecommentListReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_type",userType);
        jsonObject.put("user_id",userId);
        jsonObject.put("circle_id",circleId);
        jsonObject.put("page_no",pageNo);
        jsonObject.put("page_size",pageSize);

        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return RecommentListRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/circleComment/list";
    }
}
