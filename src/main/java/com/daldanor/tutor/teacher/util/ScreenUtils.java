package com.daldanor.tutor.teacher.util;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
