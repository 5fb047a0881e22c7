/*
 * BaseRes wrapper with the same shape as TeacherLeaveListRes: a list of TeacherApplicationInfo,
 * stored and returned as given.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.application.teacher.TeacherApplicationInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

public class TeacherPermissionListRes extends BaseRes{
	private List<TeacherApplicationInfo> data;

	public List<TeacherApplicationInfo> getData() {
		return data;
	}

	public void setData(List<TeacherApplicationInfo> data) {
		this.data = data;
	}
}
