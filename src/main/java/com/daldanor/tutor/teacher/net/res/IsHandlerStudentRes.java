/*
 * Response carrying one GroupStudentInfo as data, which getData returns directly.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.model.GroupStudentInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

public class IsHandlerStudentRes extends BaseRes {
	private GroupStudentInfo data;

	public GroupStudentInfo getData() {
		return data;
	}
}
