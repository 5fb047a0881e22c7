/*
 * Response wrapper whose data is a StudentPayStatus, itself a BaseRes, holding one text flag,
 * is_have_result.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

public class StudentPayDetailRes extends BaseRes{


	private StudentPayStatus data;

	public StudentPayStatus getData() {
		return data;
	}

	public void setData(StudentPayStatus data) {
		this.data = data;
	}

	public static class StudentPayStatus extends BaseRes {
		/**
		 * Kept as a String rather than a boolean, so callers compare text, and it is null until
		 * set.
		 */
		private String is_have_result;

		public String getIs_have_result() {
			return is_have_result;
		}

		public void setIs_have_result(String is_have_result) {
			this.is_have_result = is_have_result;
		}

	}
}
