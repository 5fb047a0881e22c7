package com.daldanor.tutor.teacher.widget.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Asks for a date with the system date picker, starting at today.
 */
public class DateDialog {

    /** month counts from 1. */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private final Context context;
    private OnDateSelectedListener listener;

    public DateDialog(Context context) {
        this.context = context;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** type 0 asks for a start date, any other value for an end date. */
    public void show(int type) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (listener != null) {
                    listener.onDateSelected(year, month + 1, day);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(type == 0 ? "开始日期" : "结束日期");
        dialog.show();
    }
}
