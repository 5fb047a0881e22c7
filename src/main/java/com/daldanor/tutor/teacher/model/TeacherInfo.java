package com.daldanor.tutor.teacher.model;

import java.io.Serializable;

/**
 * Serializable holder for one teacher's record. Default serialization matches fields by name, so
 * renaming a field breaks reading of data written earlier.
 */
public class TeacherInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after edits. Change it
	 * only to reject the old serialized form on purpose.
	 */
	private static final long serialVersionUID = -684781062588611500L;
	
	/**
	 * Until set, the numeric fields read as 0 and the String fields read as null.
	 */
	private int id;
	private String account;
	/**
	 * create_time is a long. Narrowing it to int would cut off any value above 2147483647.
	 */
	private long create_time;
	private String department;
	private int grade_id;
	private String grade_name;
	private String grade_type;
	private String im_user_name;
	/**
	 * manage_class_id and tech_class_id are Strings, unlike grade_id and subject_id. This class
	 * never parses them, so a caller that needs numbers must convert them itself.
	 */
	private String manage_class;
	private String manage_class_id;
	private String personal_sign;
	/**
	 * role is a String and role_id is an int. Nothing here keeps the two consistent with each
	 * other.
	 */
	private String role;
	private int role_id;
	private int school_id;
	/**
	 * sex is stored as any int, with no range check.
	 */
	private int sex;
	private int subject_id;
	private String subject_name;
	private String tech_class;
	private String tech_class_id;
	/**
	 * techer_name and techer_photo keep their spelling. The accessor names and the serialized
	 * field names both come from it.
	 */
	private String techer_name;
	private String techer_photo;
	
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
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}
	/**
	 * @param account the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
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
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}
	/**
	 * @param department the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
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
	 * @return the im_user_name
	 */
	public String getIm_user_name() {
		return im_user_name;
	}
	/**
	 * @param im_user_name the im_user_name to set
	 */
	public void setIm_user_name(String im_user_name) {
		this.im_user_name = im_user_name;
	}
	/**
	 * @return the manage_class
	 */
	public String getManage_class() {
		return manage_class;
	}
	/**
	 * @param manage_class the manage_class to set
	 */
	public void setManage_class(String manage_class) {
		this.manage_class = manage_class;
	}
	/**
	 * @return the manage_class_id
	 */
	public String getManage_class_id() {
		return manage_class_id;
	}
	/**
	 * @param manage_class_id the manage_class_id to set
	 */
	public void setManage_class_id(String manage_class_id) {
		this.manage_class_id = manage_class_id;
	}
	/**
	 * @return the personal_sign
	 */
	public String getPersonal_sign() {
		return personal_sign;
	}
	/**
	 * @param personal_sign the personal_sign to set
	 */
	public void setPersonal_sign(String personal_sign) {
		this.personal_sign = personal_sign;
	}
	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}
	/**
	 * @param role the role to set
	 */
	public void setRole(String role) {
		this.role = role;
	}
	/**
	 * @return the role_id
	 */
	public int getRole_id() {
		return role_id;
	}
	/**
	 * @param role_id the role_id to set
	 */
	public void setRole_id(int role_id) {
		this.role_id = role_id;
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
	 * @return the subject_id
	 */
	public int getSubject_id() {
		return subject_id;
	}
	/**
	 * @param subject_id the subject_id to set
	 */
	public void setSubject_id(int subject_id) {
		this.subject_id = subject_id;
	}
	/**
	 * @return the subject_name
	 */
	public String getSubject_name() {
		return subject_name;
	}
	/**
	 * @param subject_name the subject_name to set
	 */
	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}
	/**
	 * @return the tech_class
	 */
	public String getTech_class() {
		return tech_class;
	}
	/**
	 * @param tech_class the tech_class to set
	 */
	public void setTech_class(String tech_class) {
		this.tech_class = tech_class;
	}
	/**
	 * @return the tech_class_id
	 */
	public String getTech_class_id() {
		return tech_class_id;
	}
	/**
	 * @param tech_class_id the tech_class_id to set
	 */
	public void setTech_class_id(String tech_class_id) {
		this.tech_class_id = tech_class_id;
	}
	/**
	 * @return the techer_name
	 */
	public String getTecher_name() {
		return techer_name;
	}
	/**
	 * @param techer_name the techer_name to set
	 */
	public void setTecher_name(String techer_name) {
		this.techer_name = techer_name;
	}
	/**
	 * @return the techer_photo
	 */
	public String getTecher_photo() {
		return techer_photo;
	}
	/**
	 * @param techer_photo the techer_photo to set
	 */
	public void setTecher_photo(String techer_photo) {
		this.techer_photo = techer_photo;
	}
}
