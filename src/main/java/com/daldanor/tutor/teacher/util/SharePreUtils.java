/*
 * Opens the private "teacher" preferences through the application's context, so every caller reads
 * and writes the same file.
 */
package com.daldanor.tutor.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldanor.tutor.teacher.base.TeacherApplication;

/**
 * The app's one preferences file.
 */
public class SharePreUtils {

    public static SharedPreferences getPreferences() {
        return TeacherApplication.getContext().getSharedPreferences("teacher", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, and its changes persist only after apply or commit.
     */
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }
}
