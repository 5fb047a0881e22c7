/*
 * One school from the server, with its id and name; Serializable so SelectSchoolActivity can
 * return it in an Intent.
 */
package com.daldanor.tutor.teacher.module.login;

import java.io.Serializable;

/**
 * 学校
 */
public class SchoolInfo implements Serializable {

    private int id;
    private String school_name;

    public int getId() {
        return id;
    }

    public String getSchool_name() {
        return school_name;
    }
}
