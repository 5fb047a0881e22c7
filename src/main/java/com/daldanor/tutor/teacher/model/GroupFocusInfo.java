package com.daldanor.tutor.teacher.model;

import com.daldanor.tutor.teacher.module.score.StudentInfo;

import java.util.List;

/**
 * The one group of the special care list: its name, the server's count and the students loaded.
 */
public class GroupFocusInfo {

	private String groupName;
	private int peopleCount;
	private List<StudentInfo> studentInfos;

	public GroupFocusInfo(String groupName, int peopleCount) {
		this.groupName = groupName;
		this.peopleCount = peopleCount;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getPeopleCount() {
		return peopleCount;
	}

	public void setPeopleCount(int peopleCount) {
		this.peopleCount = peopleCount;
	}

	public List<StudentInfo> getStudentInfos() {
		return studentInfos;
	}

	public void setStudentInfos(List<StudentInfo> studentInfos) {
		this.studentInfos = studentInfos;
	}
}
