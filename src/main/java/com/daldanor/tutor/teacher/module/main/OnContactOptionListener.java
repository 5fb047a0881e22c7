/*
 * Callbacks for actions on one student, each given that student's StudentInfo.
 */
package com.daldanor.tutor.teacher.module.main;

import com.daldanor.tutor.teacher.module.score.StudentInfo;

public interface OnContactOptionListener {
    void sendMsgToStudent(StudentInfo studentInfo);

    void onCommunicate(StudentInfo studentInfo);

    void onFocus(StudentInfo studentInfo);
}
