/*
 * Describes the call that deletes one teacher leave record. createParams sends the leave id and
 * teacher id, getUrl names the delete endpoint, and getResponseType names TeacherLeaveDelRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveDelRes;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherLeaveDelReq extends BaseReq {
	private String leave_id;
	private String teacher_id;

	public TeacherLeaveDelReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("leave_id", leave_id);
		// The field is teacher_id, but the key sent is techer_id, the same key the other leave
		// requests use.
		obj.put("techer_id", teacher_id);
		return obj;
	}

	public String getLeave_id() {
		return leave_id;
	}

	@Override
	public Class getResponseType() {
		return TeacherLeaveDelRes.class;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	@Override
	public String getUrl() {
		return "http://api.school.example/jiaxiao-api-client-interface/leave/teacher/del";
	}

	public void setLeave_id(String leave_id) {
		this.leave_id = leave_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

}
