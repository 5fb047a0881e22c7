/*
 * Requests a menu list for one user in one school. Unlike most requests here, its three inputs are
 * private and are set through setters, then copied into user_id, school_id and user_type when
 * createParams runs. The reply type HomeMenuListRes adds no fields to BaseRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页菜单列表
 */
public class HomeMenuListReq extends BaseReq {

	private String user_id;
	private String school_id;
	private String user_type;

	public HomeMenuListReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public Class getResponseType() {
		return HomeMenuListRes.class;
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("user_id", user_id);
		obj.put("school_id", school_id);
		obj.put("user_type", user_type);
		return obj;
	}

	@Override
	public String getUrl() {
		return "http://api.school.example/jiaxiao-api-client-interface/menu/list";
	}

	/**
	 * The setters just store the value. If a setter is never called, its key is left out of the
	 * JSON, because put drops null values.
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public static class HomeMenuListRes extends BaseRes {
	}
}
