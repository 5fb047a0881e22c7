package com.daldanor.tutor.teacher.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    /** Pixels for dpValue at the screen's density, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
