/*
 * Asks for a class's exam statistics. createParams sends classId as "class_id", and the response
 * type is the nested StatisticsInfoRes, which adds nothing to BaseRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试成绩统计、评优列表信息
 */
public class StatisticsInfoReq extends BaseReq {

    /**
     * Set this before the params are built. A null value makes JSONObject.put drop "class_id" from
     * the JSON.
     */
    public String classId;

    public StatisticsInfoReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("class_id", classId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return StatisticsInfoRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/exam/statistics";
    }

    public static class StatisticsInfoRes extends BaseRes {
    }
}
