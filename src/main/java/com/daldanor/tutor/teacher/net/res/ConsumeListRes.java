/*
 * Response whose data is a list of ConsumeInfo records, which getData hands out unchanged.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.consume.ConsumeInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

public class ConsumeListRes extends BaseRes {
	private List<ConsumeInfo> data;

	public List<ConsumeInfo> getData() {
		return data;
	}
}
