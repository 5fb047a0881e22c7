/*
 * A callback handed a list of StudentInfo in one call.
 */
package com.daldanor.tutor.teacher.module.main;

import com.daldanor.tutor.teacher.module.score.StudentInfo;

import java.util.List;

public interface OnHasSelectedListener {
    void onHasSelected(List<StudentInfo> studentInfos);
}
