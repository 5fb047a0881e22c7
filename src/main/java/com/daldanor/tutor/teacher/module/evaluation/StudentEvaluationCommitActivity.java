/*
 * Opens a screen for one student. createIntent puts the StudentInfo into the intent under the key
 * "student_info", and onCreate reads it back to title the toolbar with that student's name.
 */
package com.daldanor.tutor.teacher.module.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;

/**
 * Writes an evaluation of a student. Only what SearchListActivity needs: opened for one student,
 * titled with the student's name.
 */
public class StudentEvaluationCommitActivity extends BaseActivity {

    /**
     * Builds the only intent onCreate can read. The student travels as a Serializable extra, so
     * this key and the one read in onCreate must stay identical.
     */
    public static Intent createIntent(Activity activity, StudentInfo studentInfo) {
        Intent intent = new Intent(activity, StudentEvaluationCommitActivity.class);
        intent.putExtra("student_info", studentInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_screen);
        // Precondition: the intent came from createIntent and carries the student extra, since the
        // name is read from the result right away.
        StudentInfo studentInfo = (StudentInfo) getIntent().getSerializableExtra("student_info");
        initToolbar((Toolbar) findViewById(R.id.toolbar), studentInfo.getStudent_name());
    }
}
