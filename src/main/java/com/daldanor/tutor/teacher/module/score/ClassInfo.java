/*
 * One class with its id, name and head count from the server. studentInfos is filled separately by
 * the client after the students load, so it stays null until setStudentInfos is called.
 */
package com.daldanor.tutor.teacher.module.score;

import java.util.List;

/**
 * 班级. studentInfos 由客户端在加载学生后填入.
 */
public class ClassInfo {

    private int class_id;
    private String group_name;
    private int people_count;
    private List<StudentInfo> studentInfos;

    public int getClass_id() {
        return class_id;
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

    public void setStudentInfos(List<StudentInfo> studentInfos) {
        this.studentInfos = studentInfos;
    }
}
