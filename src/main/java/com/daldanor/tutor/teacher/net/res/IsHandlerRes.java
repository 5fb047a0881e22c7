/*
 * Response listing HanderInfo groups. Each group carries is_handle, group_name and people_count
 * from the answer, plus a studentInfos list that stays null until setStudentInfos is called.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 当前用户负责的小组
 */
public class IsHandlerRes extends BaseRes {
	private List<HanderInfo> data;

	public List<HanderInfo> getData() {
		return data;
	}

	/**
	 * studentInfos 由客户端在加载组内学生后填入
	 */
	public static class HanderInfo {
		private int is_handle;
		private String group_name;
		private int people_count;
		private List<StudentInfo> studentInfos;

		public int getIs_handle() {
			return is_handle;
		}

		public String getGroup_name() {
			return group_name;
		}

		public int getPeople_count() {
			return people_count;
		}

		public List<StudentInfo> getStudentInfos() {
			return studentInfos;
		}

		/**
		 * This is the only setter here. It stores the list reference, so later changes to the
		 * passed list show through getStudentInfos.
		 */
		public void setStudentInfos(List<StudentInfo> studentInfos) {
			this.studentInfos = studentInfos;
		}
	}
}
