/*
 * POSTs user_type, user_id and class_id to the im/list endpoint and parses the reply as
 * ClassGroupStudentRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassGroupStudentReq extends BaseReq{

    /**
     * Selects the class sent as class_id. If it is left null, the key is omitted and the server
     * receives only the user fields.
     */
    public String classId;
    public String userType = "2";
    public String userId;

    public ClassGroupStudentReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {

        JSONObject params = new JSONObject();
        params.put("user_type",userType);
        params.put("user_id",userId);
        params.put("class_id",classId);

        return params;
    }

    @Override
    public Class getResponseType() {
        return ClassGroupStudentRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.example/client-interface/im/list";
    }

}
