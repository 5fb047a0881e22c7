/*
 * Describes a partial update of the teacher's profile. The caller assigns only the public fields
 * it wants to change. createParams always includes the teacher and school ids, and adds each other
 * field only when it is non-empty. The reply arrives as UpdateTeacherInfoRes carrying a UserInfo.
 * Unlike the other requests here, the endpoint uses https.
 */
package com.daldanor.tutor.teacher.net.req;

import android.text.TextUtils;

import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.BaseRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息
 */
public class UpdateTeacherInfoReq extends BaseReq {

	/**
	 * These are public fields with no validation, set directly by the caller before the params are
	 * built.
	 */
	public String teacherId;
	public String schoolId;
	public String teacherPhoto;
	public String password;
	public String msgId;
	public String msgCode;
	public String personalSign;
	public String sex;
	public String old_password;

	public UpdateTeacherInfoReq(ResponseListener listener) {
		super(listener);

	}

	@Override
	public Class getResponseType() {
		return UpdateTeacherInfoRes.class;
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("techer_id", teacherId);
		obj.put("school_id", schoolId);

		// TextUtils.isEmpty is true for both null and "", so a field set to "" is treated like one
		// never set, and its key is left out.
		if (!TextUtils.isEmpty(teacherPhoto))
			obj.put("techer_photo", teacherPhoto);
		if (!TextUtils.isEmpty(password))
			obj.put("password", password);
		if (!TextUtils.isEmpty(msgId))
			obj.put("msg_id", msgId);
		if (!TextUtils.isEmpty(msgCode))
			obj.put("msg_code", msgCode);
		if (!TextUtils.isEmpty(old_password))
			obj.put("old_password", old_password);
		if (!TextUtils.isEmpty(personalSign))
			obj.put("personal_sign", personalSign);
		if (!TextUtils.isEmpty(sex))
			obj.put("sex", sex);
		return obj;
	}

	public String getOld_password() {
		return old_password;
	}

	@Override
	public String getUrl() {
		return "https://api.school.example/jiaxiao-api-client-interface/techer/update";
	}

	public void setOld_password(String old_password) {
		this.old_password = old_password;
	}

	public static class UpdateTeacherInfoRes extends BaseRes {
		/**
		 * It stays null until setData is called.
		 */
		private UserInfo data;

		public UserInfo getData() {
			return data;
		}

		public void setData(UserInfo data) {
			this.data = data;
		}

	}
}
