/*
 * Shows one student's profile: the activity reads a StudentInfo from the intent, requests that
 * student's detail from the server by id, and fills the bound text views. The call button dials
 * the parent mobile shown on screen.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.StudentDetailRes;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.daldanor.tutor.teacher.util.PhoneUtils;
import com.daldanor.tutor.teacher.widget.CircleImageView;

public class StudentInfoActivity extends BaseActivity {
    Toolbar toolbar;
    CircleImageView avatar;
    TextView nameText;
    TextView sexText;
    TextView phoneText;
    TextView gradeText;
    TextView classText;
    TextView studentNoText;
    TextView personalSignText;

    private StudentInfo studentInfo;

    /**
     * Fills every field from the detail except the phone number, which comes from the intent's
     * StudentInfo.
     */
    private void showDetail(StudentDetailRes.StudentDetail detail) {
        // The photo path from the detail is appended to a fixed server base address.
        ImageNetHelper.displayImage("http://school-server.example/" + detail.getUser_photo(), avatar);
        nameText.setText(detail.getStudent_name());
        classText.setText(detail.getClass_name());
        gradeText.setText(detail.getGrade_name());
        // A sex value of 1 shows 男, and any other value shows 女.
        if (detail.getSex() == 1) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        studentNoText.setText(detail.getStudent_no());
        phoneText.setText(studentInfo.getParent_mobile());
        // An empty signature leaves the text the layout already has.
        if (!TextUtils.isEmpty(detail.getPersonal_sign())) {
            personalSignText.setText(detail.getPersonal_sign());
        }
    }

    private void loadDetail(String id) {
        showLoading("正在获取详情...");
        HttpApi.loadStudentDetail(id, new ResponseListener<StudentDetailRes>() {
            @Override
            public void onSuccess(StudentDetailRes data) {
                hideLoading();
                if (data.isSuccess()) {
                    showDetail(data.getData());
                } else {
                    showToast(data.getResult_desc());
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void initTitle() {
        setToolbar(toolbar, "学生信息");
    }

    /**
     * Dials the trimmed text of the phone view. It does nothing while that text is empty, for
     * example before the detail has loaded.
     */
    public void call() {
        String number = phoneText.getText().toString().trim();
        if (!TextUtils.isEmpty(number)) {
            PhoneUtils.call(this, number);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        ButterKnife.inject(this);
        // Requires a serializable StudentInfo under student_info. Its id drives the detail
        // request, and its parent mobile fills the phone field.
        studentInfo = (StudentInfo) getIntent().getSerializableExtra("student_info");
        initTitle();
        loadDetail(String.valueOf(studentInfo.getId()));
    }
}
