/*
 * Describes the paged query for a teacher's leave records. The caller sets school, page number,
 * teacher and status, and createParams sends those together with the page size. Replies map to
 * TeacherLeaveListRes. The class keeps no cursor, so the caller must advance page_no between
 * calls.
 */
package com.daldanor.tutor.teacher.net.req;

import com.daldanor.tutor.teacher.net.base.BaseReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveListRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假记录
 */
public class TeacherLeaveListReq extends BaseReq {
	private String school_id;
	private String page_no;
	/**
	 * The default is ten records per page. setPage_size overrides it, and the value is sent as a
	 * string.
	 */
	private String page_size = "10";
	private String techer_id;
	private String status; // 1，已申请,2,已通过, 3 未通过

	public TeacherLeaveListReq(ResponseListener listener) {
		super(listener);
	}

	@Override
	public JSONObject createParams() throws JSONException {
		// Keys whose fields were left null are omitted, so an unset status sends no status key at
		// all.
		JSONObject obj = new JSONObject();
		obj.put("school_id", school_id);
		obj.put("page_no", page_no);
		obj.put("page_size", page_size);
		obj.put("techer_id", techer_id);
		obj.put("status", status);
		return obj;
	}

	public String getPage_no() {
		return page_no;
	}

	public String getPage_size() {
		return page_size;
	}

	@Override
	public Class getResponseType() {
		return TeacherLeaveListRes.class;
	}

	public String getSchool_id() {
		return school_id;
	}

	public String getStatus() {
		return status;
	}

	public String getTecher_id() {
		return techer_id;
	}

	@Override
	public String getUrl() {
		return "http://api.school.example/jiaxiao-api-client-interface/leave/teacher/list";
	}

	public void setPage_no(String page_no) {
		this.page_no = page_no;
	}

	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTecher_id(String techer_id) {
		this.techer_id = techer_id;
	}

}
