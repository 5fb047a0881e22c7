/*
 * Builds a paged notification list request for one user in one school, using snake_case public
 * fields that map one-to-one onto the body keys.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationListRes;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifycationListReq extends BaseReq {


    public String user_id;
    public String user_type = "2";
    public String school_id;
    /**
     * Ten items per page unless overwritten. page_no has no default and must be set by the caller
     * for each page, because org.json drops null values from the body.
     */
    public String page_size = "10";
    public String page_no;


    public NotifycationListReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id",user_id);
        jsonObject.put("user_type",user_type);
        jsonObject.put("school_id",school_id);
        jsonObject.put("page_size",page_size);
        jsonObject.put("page_no",page_no);

        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return NotifycationListRes.class;
    }

    @Override
    public String getUrl() {
        return  "http://school-api.example/api-client-interface/push/list";
    }
}
