/*
 * Holds one teacher leave application as plain fields, with a getter and a setter for each and no
 * logic of its own.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import java.io.Serializable;

/**
 * Serializable, so an instance can be written with Java serialization; every field is a primitive
 * or a String, and both can be serialized themselves.
 */
public class TeacherApplicationInfo implements Serializable {
    /**
     * audit_time is a String while create_time, start_time and end_time are longs, so the two
     * kinds of time have to be read differently.
     */
    private String audit_time;
    private long create_time;
    private long end_time;
    private int grade_group_id;
    private String grade_group_name;
    private int grade_id;
    private String grade_name;
    private String grade_type;
    private int id;
    private String leave_type;
    private int leave_type_id;
    private String refund_remarks;
    private String remarks;
    private int school_id;
    /**
     * sex and status are bare ints with no range check; any value is stored exactly as given.
     */
    private int sex;
    private long start_time;
    private int status;
    private int teacher_id;
    private String teacher_name;

    /**
     * Accessor names repeat the field names with their underscores, for example getStart_time for
     * start_time. Until a setter runs, int and long fields read as 0 and String fields as null, so
     * a caller cannot tell an unset id or time from a zero one.
     */
    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getGrade_group_id() {
        return grade_group_id;
    }

    public void setGrade_group_id(int grade_group_id) {
        this.grade_group_id = grade_group_id;
    }

    public String getGrade_group_name() {
        return grade_group_name;
    }

    public void setGrade_group_name(String grade_group_name) {
        this.grade_group_name = grade_group_name;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getGrade_type() {
        return grade_type;
    }

    public void setGrade_type(String grade_type) {
        this.grade_type = grade_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public int getLeave_type_id() {
        return leave_type_id;
    }

    public void setLeave_type_id(int leave_type_id) {
        this.leave_type_id = leave_type_id;
    }

    public String getRefund_remarks() {
        return refund_remarks;
    }

    public void setRefund_remarks(String refund_remarks) {
        this.refund_remarks = refund_remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }
}
