package com.daldanor.tutor.teacher.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them. Times from the server are epoch milliseconds, written as text.
 */
public class DateUtils {

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm"; text that is not a number comes back as it is. */
    public static String formatDate(String millis) {
        return formatMillis(millis, "yyyy-MM-dd HH:mm");
    }

    /** Epoch milliseconds as "MM-dd HH:mm"; text that is not a number comes back as it is. */
    public static String formatTime(String millis) {
        return formatMillis(millis, "MM-dd HH:mm");
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Now moved by this many days (negative for the past). */
    public static Date daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    private static String formatMillis(String millis, String pattern) {
        try {
            return format(new Date(Long.parseLong(millis.trim())), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return millis;
        }
    }
}
