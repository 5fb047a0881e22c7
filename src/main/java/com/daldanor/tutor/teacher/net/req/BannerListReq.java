/*
 * Request for a school's banners. The caller sets schoolId, and createParams sends it as
 * school_id. The reply parses into BannerListRes, whose data is the list MainActivity shows.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.module.main.BannerInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告栏数据
 */
public class BannerListReq extends BaseReq {

    /**
     * A string, so callers convert the numeric school id first, as MainActivity does with
     * String.valueOf.
     */
    public String schoolId;

    public BannerListReq(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public JSONObject createParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("school_id", schoolId);
        return jsonObject;
    }

    @Override
    public Class getResponseType() {
        return BannerListRes.class;
    }

    @Override
    public String getUrl() {
        return "http://api.school.example/jiaxiao-api-client-interface/banner/list";
    }

    public static class BannerListRes extends BaseRes {

        /**
         * Can be null in a reply; MainActivity checks it before copying the banners.
         */
        private List<BannerInfo> data;

        public List<BannerInfo> getData() {
            return data;
        }
    }
}
