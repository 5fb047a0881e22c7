/*
 * Shows one teacher's profile: the activity reads the teacher id from the intent, requests the
 * personal detail from the server, and fills the bound text views. A failed or unsuccessful
 * request only shows a toast and leaves the layout as it was.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.PersonalDetailRes;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.daldanor.tutor.teacher.widget.CircleImageView;

public class TeacherInfoActivity extends BaseActivity {
    Toolbar toolbar;
    CircleImageView avatar;
    TextView nameText;
    TextView sexText;
    TextView accountText;
    TextView gradeText;
    TextView classText;
    TextView subjectText;
    TextView leaderText;
    TextView signText;

    /**
     * Set from the intent in onCreate. It defaults to -1 when the extra is missing and is still
     * sent as the id in that case.
     */
    int teacherId;

    private void showInfo(UserInfo userInfo) {
        // The photo path is appended to a fixed server base address.
        ImageNetHelper.displayImage("http://school-server.example/" + userInfo.getTecher_photo(), avatar);
        // A sex value of 1 shows 男, and any other value shows 女.
        if (userInfo.getSex() == 1) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        signText.setText(userInfo.getPersonal_sign());
        nameText.setText(userInfo.getTecher_name());
        accountText.setText(userInfo.getAccount());
        gradeText.setText(userInfo.getGrade_name());
        classText.setText(userInfo.getManage_class());
        subjectText.setText(userInfo.getSubject_name());
        // Shows 是 only when the role string equals "班主任" exactly. Any other role, including null,
        // shows 否.
        leaderText.setText("班主任".equals(userInfo.getRole()) ? "是" : "否");
    }

    private void loadDetail() {
        showLoading("正在获取详情...");
        HttpApi.loadPersonalDetail(String.valueOf(teacherId), new ResponseListener<PersonalDetailRes>() {
            @Override
            public void onSuccess(PersonalDetailRes data) {
                hideLoading();
                if (data.isSuccess()) {
                    UserInfo userInfo = data.getData();
                    // A successful response that carries no data leaves the screen as laid out.
                    if (userInfo != null) {
                        showInfo(userInfo);
                    }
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
        setToolbar(toolbar, "教师信息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info);
        ButterKnife.inject(this);
        // Must be read before loadDetail runs, since the request uses it.
        teacherId = getIntent().getIntExtra("teacher_id", -1);
        initTitle();
        loadDetail();
    }
}
