/*
 * Describes the call that fetches the start-page images. createParams sends one fixed value,
 * getUrl gives the endpoint, and getResponseType names SplashRes, whose data list holds SplashInfo
 * beans of id, image URL and name. Apart from the listener, the request takes no caller input.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动屏图片
 */
public class SplashReq extends BaseReq {

	public SplashReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public Class getResponseType() {
		return SplashRes.class;
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject obj = new JSONObject();
		// The value is a literal, so every request sends the same string whatever the app's state.
		obj.put("version", "techer");
		return obj;
	}

	@Override
	public String getUrl() {
		return "http://api.school.example/jiaxiao-api-client-interface/getStartPage";
	}

	/**
	 * 响应类
	 */
	public static class SplashRes extends BaseRes {
		/**
		 * It stays null until setData is called.
		 */
		private List<SplashInfo> data;

		public List<SplashInfo> getData() {
			return data;
		}

		public void setData(List<SplashInfo> data) {
			this.data = data;
		}
	}

	/**
	 * 数据类
	 */
	public static class SplashInfo implements Serializable {
		private static final long serialVersionUID = 4952895621549430698L;
		private int id;
		private String img_url;
		private String name;

		public int getId() {
			return id;
		}

		public String getImg_url() {
			return img_url;
		}

		public String getName() {
			return name;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public void setName(String name) {
			this.name = name;
		}

	}
}
