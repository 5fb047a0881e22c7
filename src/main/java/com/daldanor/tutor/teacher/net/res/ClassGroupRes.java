/*
 * Response whose data is a list of ClassInfo; getData returns it, or null if it was never filled.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

public class ClassGroupRes extends BaseRes {
	private List<ClassInfo> data;

	public List<ClassInfo> getData() {
		return data;
	}
}
