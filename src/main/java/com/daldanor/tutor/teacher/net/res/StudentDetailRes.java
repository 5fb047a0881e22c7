/*
 * Response wrapper that extends BaseRes and holds one StudentDetail in data. StudentDetail is a
 * flat Serializable record of a student's school placement, identity numbers, login flag, parent
 * link and photo, with one getter and one setter per field. Nothing is computed or validated: each
 * setter stores its argument and each getter returns the stored value. Accessor names repeat the
 * underscored field names exactly, for example getAccess_no for access_no, so renaming a field
 * means renaming both of its accessors too.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;

public class StudentDetailRes extends BaseRes{
	private StudentDetail data;

	public StudentDetail getData() {
		return data;
	}

	public void setData(StudentDetail data) {
		this.data = data;
	}

	/**
	 * Every String field is null and every numeric field is 0 until its setter runs, so callers
	 * must handle null text and treat 0 ids as unset.
	 */
	public static class StudentDetail implements Serializable{
		private String access_no;
		private String belong_area;
		private int class_id;
		private String class_name;
		private String consume_no;
		/**
		 * create_time is the only long field; all other numbers are int, so storing it in an int
		 * would truncate large values.
		 */
		private long create_time;
		private int grade_id;
		private String grade_name;
		private String grade_type;
		private int id;
		private int is_login;
		private String parent_im_account;
		private String personal_sign;
		private int school_id;
		private int sex;
		/**
		 * student_and_parent_id and student_and_parent_status are plain ints with no defined range
		 * in this class; their meaning comes from whoever fills them.
		 */
		private int student_and_parent_id;
		private int student_and_parent_status;
		private String student_name;
		private String student_no;
		private String unique_no;
		private String user_photo;
		/**
		 * Getters return references as stored, so a caller gets the same String object the setter
		 * received.
		 */
		public String getAccess_no() {
			return access_no;
		}
		public String getBelong_area() {
			return belong_area;
		}
		public int getClass_id() {
			return class_id;
		}
		public String getClass_name() {
			return class_name;
		}
		public String getConsume_no() {
			return consume_no;
		}
		public long getCreate_time() {
			return create_time;
		}
		public int getGrade_id() {
			return grade_id;
		}
		public String getGrade_name() {
			return grade_name;
		}
		public String getGrade_type() {
			return grade_type;
		}
		public int getId() {
			return id;
		}
		public int getIs_login() {
			return is_login;
		}
		public String getParent_im_account() {
			return parent_im_account;
		}
		public String getPersonal_sign() {
			return personal_sign;
		}
		public int getSchool_id() {
			return school_id;
		}
		public int getSex() {
			return sex;
		}
		public int getStudent_and_parent_id() {
			return student_and_parent_id;
		}
		public int getStudent_and_parent_status() {
			return student_and_parent_status;
		}
		public String getStudent_name() {
			return student_name;
		}
		public String getStudent_no() {
			return student_no;
		}
		public String getUnique_no() {
			return unique_no;
		}
		public String getUser_photo() {
			return user_photo;
		}
		/**
		 * Setters accept null and empty strings without checks, which replaces any earlier value.
		 */
		public void setAccess_no(String access_no) {
			this.access_no = access_no;
		}
		public void setBelong_area(String belong_area) {
			this.belong_area = belong_area;
		}
		public void setClass_id(int class_id) {
			this.class_id = class_id;
		}
		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}
		public void setConsume_no(String consume_no) {
			this.consume_no = consume_no;
		}
		public void setCreate_time(long create_time) {
			this.create_time = create_time;
		}
		public void setGrade_id(int grade_id) {
			this.grade_id = grade_id;
		}
		public void setGrade_name(String grade_name) {
			this.grade_name = grade_name;
		}
		public void setGrade_type(String grade_type) {
			this.grade_type = grade_type;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIs_login(int is_login) {
			this.is_login = is_login;
		}
		public void setParent_im_account(String parent_im_account) {
			this.parent_im_account = parent_im_account;
		}
		public void setPersonal_sign(String personal_sign) {
			this.personal_sign = personal_sign;
		}
		public void setSchool_id(int school_id) {
			this.school_id = school_id;
		}
		public void setSex(int sex) {
			this.sex = sex;
		}
		public void setStudent_and_parent_id(int student_and_parent_id) {
			this.student_and_parent_id = student_and_parent_id;
		}
		public void setStudent_and_parent_status(int student_and_parent_status) {
			this.student_and_parent_status = student_and_parent_status;
		}
		public void setStudent_name(String student_name) {
			this.student_name = student_name;
		}
		public void setStudent_no(String student_no) {
			this.student_no = student_no;
		}
		public void setUnique_no(String unique_no) {
			this.unique_no = unique_no;
		}
		/**
		 * The last setter; adding a field means adding its getter and setter in the same way.
		 */
		public void setUser_photo(String user_photo) {
			this.user_photo = user_photo;
		}
	}

}
