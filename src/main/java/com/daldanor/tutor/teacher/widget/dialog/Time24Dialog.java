package com.daldanor.tutor.teacher.widget.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for a time of day on a 24-hour clock with the system time picker, starting at now.
 */
public class Time24Dialog {

    public static final int TYPE_START = 0;
    public static final int TYPE_END = 1;

    /** hour and minute have two digits each; format is "HH:mm". */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String format, String hour, String minute);
    }

    private final Context context;
    private OnTimeSelectedListener listener;

    public Time24Dialog(Context context) {
        this.context = context;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (listener != null) {
                    String h = String.format(Locale.US, "%02d", hourOfDay);
                    String m = String.format(Locale.US, "%02d", minute);
                    listener.onTimeSelected(h + ":" + m, h, m);
                }
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }
}
