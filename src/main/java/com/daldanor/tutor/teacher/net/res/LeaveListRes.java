/*
 * Response whose data is a list of HasApplicationInfo items, returned unchanged by getData, or
 * null if never filled.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.application.HasApplicationInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

public class LeaveListRes extends BaseRes {
	private List<HasApplicationInfo> data;

	public List<HasApplicationInfo> getData() {
		return data;
	}
}
