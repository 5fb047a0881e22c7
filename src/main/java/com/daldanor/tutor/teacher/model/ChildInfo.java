package com.daldanor.tutor.teacher.model;

import java.io.Serializable;

/**
 * Serializable holder for one child's record. Default Java serialization matches fields by name,
 * so renaming a field drops its value when older serialized data is read back.
 */
public class ChildInfo implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after the class is
	 * edited. Change it only when the old serialized form must be rejected.
	 */
	private static final long serialVersionUID = 8555351194767350709L;

	/**
	 * Until a setter runs, the int and long fields read as 0 and the String fields read as null.
	 */
	private int id;
	private String access_no;
	private String belong_area;
	private int class_id;
	private String class_name;
	private String consume_no;
	/**
	 * create_time is a long. Narrowing it to int would cut off any value above 2147483647.
	 */
	private long create_time;
	private int grade_id;
	private String grade_name;
	private String grade_type;
	/**
	 * is_login, sex, student_and_parent_id and student_and_parent_status are plain ints. None of
	 * the setters checks the range, so any int is stored as given.
	 */
	private int is_login;
	private int school_id;
	private int sex;
	private int student_and_parent_id;
	private int student_and_parent_status;
	private String student_name;
	private String student_no;
	/**
	 * The setters below store null and empty strings as given. No setter trims or validates its
	 * value.
	 */
	private String unique_no;
	private String user_photo;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the access_no
	 */
	public String getAccess_no() {
		return access_no;
	}
	/**
	 * @param access_no the access_no to set
	 */
	public void setAccess_no(String access_no) {
		this.access_no = access_no;
	}
	/**
	 * @return the belong_area
	 */
	public String getBelong_area() {
		return belong_area;
	}
	/**
	 * @param belong_area the belong_area to set
	 */
	public void setBelong_area(String belong_area) {
		this.belong_area = belong_area;
	}
	/**
	 * @return the class_id
	 */
	public int getClass_id() {
		return class_id;
	}
	/**
	 * @param class_id the class_id to set
	 */
	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}
	/**
	 * @return the class_name
	 */
	public String getClass_name() {
		return class_name;
	}
	/**
	 * @param class_name the class_name to set
	 */
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}
	/**
	 * @return the consume_no
	 */
	public String getConsume_no() {
		return consume_no;
	}
	/**
	 * @param consume_no the consume_no to set
	 */
	public void setConsume_no(String consume_no) {
		this.consume_no = consume_no;
	}
	/**
	 * @return the create_time
	 */
	public long getCreate_time() {
		return create_time;
	}
	/**
	 * @param create_time the create_time to set
	 */
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	/**
	 * @return the grade_id
	 */
	public int getGrade_id() {
		return grade_id;
	}
	/**
	 * @param grade_id the grade_id to set
	 */
	public void setGrade_id(int grade_id) {
		this.grade_id = grade_id;
	}
	/**
	 * @return the grade_name
	 */
	public String getGrade_name() {
		return grade_name;
	}
	/**
	 * @param grade_name the grade_name to set
	 */
	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}
	/**
	 * @return the grade_type
	 */
	public String getGrade_type() {
		return grade_type;
	}
	/**
	 * @param grade_type the grade_type to set
	 */
	public void setGrade_type(String grade_type) {
		this.grade_type = grade_type;
	}
	/**
	 * @return the is_login
	 */
	public int getIs_login() {
		return is_login;
	}
	/**
	 * @param is_login the is_login to set
	 */
	public void setIs_login(int is_login) {
		this.is_login = is_login;
	}
	/**
	 * @return the school_id
	 */
	public int getSchool_id() {
		return school_id;
	}
	/**
	 * @param school_id the school_id to set
	 */
	public void setSchool_id(int school_id) {
		this.school_id = school_id;
	}
	/**
	 * @return the sex
	 */
	public int getSex() {
		return sex;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}
	/**
	 * @return the student_and_parent_id
	 */
	public int getStudent_and_parent_id() {
		return student_and_parent_id;
	}
	/**
	 * @param student_and_parent_id the student_and_parent_id to set
	 */
	public void setStudent_and_parent_id(int student_and_parent_id) {
		this.student_and_parent_id = student_and_parent_id;
	}
	/**
	 * @return the student_and_parent_status
	 */
	public int getStudent_and_parent_status() {
		return student_and_parent_status;
	}
	/**
	 * @param student_and_parent_status the student_and_parent_status to set
	 */
	public void setStudent_and_parent_status(int student_and_parent_status) {
		this.student_and_parent_status = student_and_parent_status;
	}
	/**
	 * @return the student_name
	 */
	public String getStudent_name() {
		return student_name;
	}
	/**
	 * @param student_name the student_name to set
	 */
	public void setStudent_name(String student_name) {
		this.student_name = student_name;
	}
	/**
	 * @return the student_no
	 */
	public String getStudent_no() {
		return student_no;
	}
	/**
	 * @param student_no the student_no to set
	 */
	public void setStudent_no(String student_no) {
		this.student_no = student_no;
	}
	/**
	 * @return the unique_no
	 */
	public String getUnique_no() {
		return unique_no;
	}
	/**
	 * @param unique_no the unique_no to set
	 */
	public void setUnique_no(String unique_no) {
		this.unique_no = unique_no;
	}
	/**
	 * @return the user_photo
	 */
	public String getUser_photo() {
		return user_photo;
	}
	/**
	 * @param user_photo the user_photo to set
	 */
	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}
}
