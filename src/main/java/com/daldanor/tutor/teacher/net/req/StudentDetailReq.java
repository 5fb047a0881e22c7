/*
 * Describes the call that fetches one student's details. The caller sets student_id, createParams
 * puts it as the only key, and the reply type is StudentDetailRes from the res package.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.StudentDetailRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生详情
 */
public class StudentDetailReq extends BaseReq {

	/**
	 * If this is never set, createParams sends an empty object, because JSONObject.put drops a
	 * null value.
	 */
	private String student_id;

	public StudentDetailReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public Class getResponseType() {
		return StudentDetailRes.class;
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("student_id", student_id);
		return obj;
	}

	@Override
	public String getUrl() {
		return "http://api.school.example/jiaxiao-api-client-interface/student/details";
	}

	public String getStudent_id() {
		return student_id;
	}

	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}

}
