package com.daldanor.tutor.teacher.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Mobile numbers: the check the forms use, and a call.
 */
public class PhoneUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String number) {
        return number != null && number.matches("1\\d{10}");
    }

    /** Opens the dialer with the number filled in. */
    public static void call(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
