/*
 * Response whose data is a list of ApplicationTypeAdapter.ApplicationType, the type nested in that
 * adapter, which getData returns as is.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.application.ApplicationTypeAdapter;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

public class LeaveTypeRes extends BaseRes {
	private List<ApplicationTypeAdapter.ApplicationType> data;

	public List<ApplicationTypeAdapter.ApplicationType> getData() {
		return data;
	}
}
