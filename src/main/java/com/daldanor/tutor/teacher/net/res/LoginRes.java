/*
 * Response whose data is one UserInfo, which getData returns; it is null until filled.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

public class LoginRes extends BaseRes {
	private UserInfo data;

	public UserInfo getData() {
		return data;
	}
}
