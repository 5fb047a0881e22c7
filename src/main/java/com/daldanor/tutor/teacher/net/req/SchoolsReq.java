/*
 * Requests a list of schools with no inputs. createParams always returns a fresh empty JSONObject,
 * and SchoolsRes exposes the reply as a List of SchoolInfo from the login module.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.module.login.SchoolInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取切换学校
 */
public class SchoolsReq extends BaseReq {

    public SchoolsReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        // A new object is created on every call, so no state is shared between builds.
        return new JSONObject();
    }

    @Override
    public Class getResponseType() {
        return SchoolsRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/school/list";
    }

    public static class SchoolsRes extends BaseRes {

        private List<SchoolInfo> data;

        public List<SchoolInfo> getData() {
            return data;
        }
    }
}
