/*
 * Builds the student search request from three public fields, sent as "student_name", "user_id"
 * and "user_type". The nested SearchStudentRes exposes one GroupStudentInfo through getData.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.model.GroupStudentInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索学生列表
 */
public class SearchStudentReq extends BaseReq {

    /**
     * Set all three fields before the params are built. JSONObject.put removes a key whose value
     * is null, so an unset field is absent from the request rather than sent empty.
     */
    public String studentName;
    public String userId;
    public String userType;

    public SearchStudentReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("student_name", studentName);
        jsonObject.put("user_id", userId);
        jsonObject.put("user_type", userType);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return SearchStudentRes.class;
    }

    @Override
    public String getUrl() {
        return "http://school-api.example/api-client-interface/im/search";
    }

    public static class SearchStudentRes extends BaseRes {

        /**
         * There is no setter here, so this is filled from outside the class, and getData returns
         * null until then.
         */
        private GroupStudentInfo data;

        public GroupStudentInfo getData() {
            return data;
        }
    }
}
