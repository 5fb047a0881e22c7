/*
 * Describes one network call that fetches the people a user has shielded. The constructor hands
 * the listener to BaseReq, and createParams puts a fixed user type and the caller-set userId into
 * a JSONObject. getUrl gives the endpoint and getResponseType names ShieldListRes. That reply
 * holds a list of ShieldInfo beans, each pairing the owner (user_id, user_type) with the shielded
 * person's id, type, name, photo and IM account. The caller must assign userId before the params
 * are built.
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
 * 屏蔽列表
 */
public class ShieldListReq extends BaseReq {
	/**
	 * It has no setter and nothing reassigns it, so every request sends "2" under user_type.
	 */
	private String userType = "2";// 老师
	/**
	 * This field is public and never checked. Left null, the user_id key is absent from the
	 * params, because JSONObject.put removes a key whose value is null.
	 */
	public String userId;

	public ShieldListReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public Class getResponseType() {
		return ShieldListRes.class;
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("user_type", userType);
		obj.put("user_id", userId);
		return obj;
	}

	@Override
	public String getUrl() {
		return "http://api.school.example/jiaxiao-api-client-interface/shield/list";
	}

	/**
	 * This reply wrapper's list stays null until setData is called.
	 */
	public static class ShieldListRes extends BaseRes {
		private List<ShieldInfo> data;

		public List<ShieldInfo> getData() {
			return data;
		}

		public void setData(List<ShieldInfo> data) {
			this.data = data;
		}

	}

	/**
	 * A plain Serializable bean with one getter and one setter per field and no logic of its own.
	 */
	public static class ShieldInfo implements Serializable {
		private static final long serialVersionUID = -7608200239656222169L;

		/**
		 * Unlike the int ids, this is held as a long, and the code does not state its time unit.
		 */
		private long create_time;// 创建时间
		private int id; // 屏蔽的主键id
		private int shield_user_id; // 被屏蔽人id
		private String shield_user_im_account; // 被屏蔽人的IM帐号
		private String shield_user_name; // 被屏蔽人真实姓名
		private String shield_user_photo; // 被屏蔽人头像
		private int shield_user_type; // 被屏蔽人类型 2 老师 ,3 学生
		private int user_id; // 用户id
		private int user_type; // 用户类型 2 老师 3学生

		public long getCreate_time() {
			return create_time;
		}

		public int getId() {
			return id;
		}

		public int getShield_user_id() {
			return shield_user_id;
		}

		public String getShield_user_im_account() {
			return shield_user_im_account;
		}

		public String getShield_user_name() {
			return shield_user_name;
		}

		public String getShield_user_photo() {
			return shield_user_photo;
		}

		public int getShield_user_type() {
			return shield_user_type;
		}

		public int getUser_id() {
			return user_id;
		}

		public int getUser_type() {
			return user_type;
		}

		public void setCreate_time(long create_time) {
			this.create_time = create_time;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setShield_user_id(int shield_user_id) {
			this.shield_user_id = shield_user_id;
		}

		public void setShield_user_im_account(String shield_user_im_account) {
			this.shield_user_im_account = shield_user_im_account;
		}

		public void setShield_user_name(String shield_user_name) {
			this.shield_user_name = shield_user_name;
		}

		public void setShield_user_photo(String shield_user_photo) {
			this.shield_user_photo = shield_user_photo;
		}

		public void setShield_user_type(int shield_user_type) {
			this.shield_user_type = shield_user_type;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public void setUser_type(int user_type) {
			this.user_type = user_type;
		}

	}
}
