/*
 * Holds one leave request with its student, class, leave type, start and end times and remarks,
 * read only through getters; there are no setters.
 */
package com.daldanor.tutor.teacher.module.application;

/**
 * 家长为学生提交的请假
 */
public class HasApplicationInfo {

    private int id;
    private String student_name;
    private String leave_type;
    private String class_name;
    private long start_time;
    private long end_time;
    private String remarks;

    public int getId() {
        return id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public String getClass_name() {
        return class_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getRemarks() {
        return remarks;
    }
}
