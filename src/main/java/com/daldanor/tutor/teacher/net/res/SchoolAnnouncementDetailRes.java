/*
 * Response type with nothing of its own beyond BaseRes.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

public class SchoolAnnouncementDetailRes extends BaseRes {
}
