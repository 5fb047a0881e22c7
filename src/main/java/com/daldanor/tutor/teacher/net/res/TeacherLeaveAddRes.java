/*
 * Response whose data is one string, which getData returns.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

public class TeacherLeaveAddRes extends BaseRes {
	private String data;

	public String getData() {
		return data;
	}
}
