/*
 * A contact (student) record. The snake_case fields carry the server's values, and isTeacher is
 * set only on the client. It is Serializable so screens can pass it through Intent extras, as
 * ScoreDetailActivity and StudentEvaluationCommitActivity do.
 */
package com.daldanor.tutor.teacher.module.score;

import java.io.Serializable;

/**
 * 学生(联系人)信息. isTeacher 只在客户端设置, 服务器不返回.
 */
public class StudentInfo implements Serializable {

    private int id;
    private String im_account;
    /**
     * Stored as an int, not a boolean. Its values come from the server, and this class does no
     * mapping of them.
     */
    private int is_focus;
    private String student_name;
    private String user_photo;
    private String class_name;
    private String parent_mobile;
    /**
     * Java's default false holds until setIsTeacher is called.
     */
    private boolean isTeacher;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getParent_mobile() {
        return parent_mobile;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }
}
