/*
 * Describes the call that changes an existing teacher leave record. The caller sets the leave id,
 * teacher id, status and remark, and createParams copies them into a JSONObject. getUrl names the
 * update endpoint and getResponseType names TeacherLeaveUpdateRes.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveUpdateRes;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherLeaveUpdateReq extends BaseReq {
	private String techer_id;
	private String leave_id;
	private String refund_remarks;
	/**
	 * This is sent as a string, and the class places no limit on which values it may hold.
	 */
	private String status;

	public TeacherLeaveUpdateReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		// Fields left null are not sent, because JSONObject.put with a null value removes the key.
		JSONObject obj = new JSONObject();
		obj.put("leave_id", leave_id);
		obj.put("techer_id", techer_id);
		obj.put("refund_remarks", refund_remarks);
		obj.put("status", status);
		return obj;
	}

	public String getLeave_id() {
		return leave_id;
	}

	public String getRefund_remarks() {
		return refund_remarks;
	}

	@Override
	public Class getResponseType() {
		return TeacherLeaveUpdateRes.class;
	}

	public String getStatus() {
		return status;
	}

	public String getTecher_id() {
		return techer_id;
	}

	@Override
	public String getUrl() {
		return "http://api.school.example/jiaxiao-api-client-interface/leave/teacher/update";
	}

	public void setLeave_id(String leave_id) {
		this.leave_id = leave_id;
	}

	public void setRefund_remarks(String refund_remarks) {
		this.refund_remarks = refund_remarks;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTecher_id(String teacher_id) {
		this.techer_id = teacher_id;
	}

}
