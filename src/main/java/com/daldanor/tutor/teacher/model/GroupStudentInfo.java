package com.daldanor.tutor.teacher.model;

import com.daldanor.tutor.teacher.module.score.StudentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a count together with a student list and a teacher list. count is set on its own and is
 * never computed from either list's size.
 */
public class GroupStudentInfo implements Serializable {

	private static final long serialVersionUID = -562380641295215309L;
	
	private int count;
	private List<StudentInfo> list;
	/**
	 * The field name is part of the serialized form, so keep it as spelled.
	 */
	private List<TeacherInfo> techer_list;
	
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @return the list
	 */
	public List<StudentInfo> getList() {
		// The getters return the stored list references, so a caller that edits a returned list
		// changes this object.
		return list;
	}
	/**
	 * @param list the list to set
	 */
	public void setList(List<StudentInfo> list) {
		this.list = list;
	}
	/**
	 * @return the techer_list
	 */
	public List<TeacherInfo> getTecher_list() {
		return techer_list;
	}
	/**
	 * @param techer_list the techer_list to set
	 */
	public void setTecher_list(List<TeacherInfo> techer_list) {
		this.techer_list = techer_list;
	}
}
