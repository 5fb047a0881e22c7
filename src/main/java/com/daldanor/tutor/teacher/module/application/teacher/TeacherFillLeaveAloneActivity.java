/*
 * Lets a teacher fill in and submit one leave request. The leave type comes back from a picker
 * activity, and the dates and times come from two reusable dialogs that write their values as text
 * into the screen's TextViews. commit reads those texts back, validates them and joins each date
 * with its time. It then sends them with the chosen type and the stored user id to the server, and
 * on success opens the teacher leave list and finishes.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.application.ApplicationTypeAdapter;
import com.daldanor.tutor.teacher.module.application.SelectApplicationTypeActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveAddRes;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.widget.dialog.DateDialog;
import com.daldanor.tutor.teacher.widget.dialog.Time24Dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 老师请假管理
 */
public class TeacherFillLeaveAloneActivity extends BaseActivity {
    Toolbar toolbar;
    TextView tvApplicationType;
    TextView tvApplicationStartDate;
    TextView tvApplicationEndDate;
    EditText editDesc;
    TextView tvApplicationStartTime;
    TextView tvApplicationEndTime;
    private StudentInfo studentInfo;
    private DateDialog dateDialog;
    private Time24Dialog timeDialog;

    private ApplicationTypeAdapter.ApplicationType applicationType;

    @Override public void initToolbar() {
        setupToolbar(toolbar, "请假管理");
    }

    /**
     * type 0 fills the start date and any other value fills the end date. The dialog is created
     * once and reused, but its listener is replaced on each call, so the latest type decides which
     * field is written.
     */
    private void showDateDialog(final int type) {
        if (dateDialog == null) {
            dateDialog = new DateDialog(this);
        }
        dateDialog.setOnDateSelectedListener(new DateDialog.OnDateSelectedListener() {
            @Override public void onDateSelected(int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                // Calendar months are zero-based while the dialog reports them from 1, so month 3
                // becomes index 2.
                c.set(Calendar.MONTH, month - 1);
                c.set(Calendar.DAY_OF_MONTH, day);
                if (type == 0) {
                    // 开始日期
                    String date = DateUtils.format(c.getTime(), "yyyy-MM-dd");
                    tvApplicationStartDate.setText(date);
                } else {
                    String date = DateUtils.format(c.getTime(), "yyyy-MM-dd");
                    tvApplicationEndDate.setText(date);
                }
            }
        });
        dateDialog.show(type);
    }

    /**
     * Uses the same reuse scheme as showDateDialog, keyed by Time24Dialog.TYPE_START versus any
     * other type. The callback's format argument is ignored; the field gets hour and minute joined
     * by a colon, which commit later parses with HH:mm.
     */
    private void showTimeDialog(final int type) {
        if (timeDialog == null) {
            timeDialog = new Time24Dialog(this);
        }
        timeDialog.setOnTimeSelectedListener(new Time24Dialog.OnTimeSelectedListener() {
            @Override public void onTimeSelected(String format, String hour, String minute) {
                if (type == Time24Dialog.TYPE_START) {
                    String time = hour + ":" + minute;
                    tvApplicationStartTime.setText(time);
                } else {
                    String time = hour + ":" + minute;
                    tvApplicationEndTime.setText(time);
                }
            }
        });
        timeDialog.show();
    }

    public void startDate() {
        showDateDialog(0);
    }

    public void endDate() {
        showDateDialog(1);
    }

    /**
     * Request code 13873 must match the check in onActivityResult, or the picked type is never
     * stored.
     */
    public void applicationType() {
        Intent intent = new Intent(this, SelectApplicationTypeActivity.class);
        intent.putExtra("user_type", 2);
        startActivityForResult(intent, 13873);
    }

    public void startTime() {
        showTimeDialog(Time24Dialog.TYPE_START);
    }

    public void endTime() {
        showTimeDialog(Time24Dialog.TYPE_END);

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: type, start date,
     * start time, end date, end time, the order of the two moments, then the description. All
     * texts are trimmed, so whitespace-only input counts as empty.
     */
    public void commit() {

        if (applicationType == null) {
            showToast("请选择请假类型");
            return;
        }

        if (TextUtils.isEmpty(tvApplicationStartDate.getText().toString().trim())) {
            showToast("请选择开始日期");
            return;
        }

        if (TextUtils.isEmpty(tvApplicationStartTime.getText().toString().trim())) {
            showToast("请选择开始时间");
            return;
        }

        if (TextUtils.isEmpty(tvApplicationEndDate.getText().toString().trim())) {
            showToast("请选择结束日期");
            return;
        }

        if (TextUtils.isEmpty(tvApplicationEndTime.getText().toString().trim())) {
            showToast("请选择结束时间");
            return;
        }

        // The date text and time text are joined by one space into the yyyy-MM-dd HH:mm shape the
        // parser below expects, and these same strings are what gets sent.
        final String start_time = tvApplicationStartDate.getText().toString().trim() + " " + tvApplicationStartTime
                .getText()
                .toString()
                .trim();
        final String end_time = tvApplicationEndDate.getText().toString().trim() + " " + tvApplicationEndTime
                .getText()
                .toString()
                .trim();

        // 比较开始时间与结束时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date start = format.parse(start_time);
            Date end = format.parse(end_time);
            // Only an end strictly before the start is rejected. On one day, a start of 10:00 and
            // an end of 09:30 give compareTo 1 and stop here, while equal moments give 0 and pass.
            // If either string fails to parse, the exception is printed and this check is skipped.
            if (start.compareTo(end) > 0) {
                showToast("结束时间不能早于开始时间");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(editDesc.getText().toString().trim())) {
            showToast("请描述请假说明");
            return;
        }

        showLoading("正在提交...");
        HttpApi.addTeacherLeave(String.valueOf(applicationType.getId()),
                applicationType.getType(),
                String.valueOf(SpApi.getUserId()),
                start_time,
                end_time,
                editDesc.getText().toString().trim(), new ResponseListener<TeacherLeaveAddRes>() {
                    @Override public void onSuccess(TeacherLeaveAddRes res) {
                        hideLoading();
                        // Success needs both the success flag and data equal to "ok"; otherwise
                        // the server's result description is shown and the screen stays open for
                        // another try.
                        if (res.isSuccess() && "ok".equals(res.getData())) {
                            showToast("完成");
                            Intent intent = new Intent(TeacherFillLeaveAloneActivity.this,
                                    AskForLeavesForTeacherActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(res.getResult_desc());
                        }
                    }

                    @Override public void onFailure(String error) {
                        hideLoading();
                        showToast(error);
                    }
                });
    }

    /**
     * Only an OK result for request code 13873 that carries data updates the type; cancelling the
     * picker leaves any earlier choice and its label unchanged.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 13873 && data != null) {
                applicationType = SelectApplicationTypeActivity.getApplicationType(data);
                tvApplicationType.setText(applicationType.getType());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ButterKnife.inject must follow setContentView, since the lookups need the inflated layout.
     * initToolbar must follow inject, because it uses the toolbar field that inject fills.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_fill_leave_alone);
        ButterKnife.inject(this);
        studentInfo = (StudentInfo) getIntent().getSerializableExtra("student_info");
        initToolbar();
    }

}
