/*
 * Describes the call that submits a new teacher leave request. The caller fills six string fields
 * through setters, and createParams copies all six into a JSONObject. getUrl names the add
 * endpoint and getResponseType names TeacherLeaveAddRes. No conversion happens here, so times and
 * type ids must already be in their final string form when set.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveAddRes;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherLeaveAddReq extends BaseReq {
	/**
	 * The accessors for this field are getTeacher_id and setTeacher_id, and its value goes out
	 * under the techer_id key.
	 */
	private String techer_id;
	private String start_time;
	private String end_time;
	private String leave_type;
	private String remarks;
	private String leave_type_id;

	public TeacherLeaveAddReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		JSONObject obj = new JSONObject();
		// A put with a null value leaves that key out, so unset fields are absent from the params
		// rather than sent as null.
		obj.put("leave_type_id", leave_type_id);
		obj.put("leave_type", leave_type);
		obj.put("techer_id", techer_id);
		obj.put("start_time", start_time);
		obj.put("end_time", end_time);
		obj.put("remarks", remarks);
		return obj;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getLeave_type() {
		return leave_type;
	}

	public String getLeave_type_id() {
		return leave_type_id;
	}

	public String getRemarks() {
		return remarks;
	}

	@Override
	public Class getResponseType() {
		return TeacherLeaveAddRes.class;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getTeacher_id() {
		return techer_id;
	}

	@Override
	public String getUrl() {
		return "http://api.school.example/jiaxiao-api-client-interface/leave/teacher/add";
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setLeave_type(String leave_type) {
		this.leave_type = leave_type;
	}

	public void setLeave_type_id(String leave_type_id) {
		this.leave_type_id = leave_type_id;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setTeacher_id(String teacher_id) {
		this.techer_id = teacher_id;
	}

}
