/*
 * Signs a teacher in with a school, phone and password, then logs into the Easemob chat service
 * before opening MainActivity. The school is chosen in SelectSchoolActivity and arrives through
 * onActivityResult, which fills the school label. Text watchers on the label, phone and password
 * enable the login button only while all three are non-blank. login checks the form and sends the
 * triple-hashed password with the JPush registration id. On server success it logs into chat,
 * loads groups and conversations, saves the user and finishes.
 */
package com.daldanor.tutor.teacher.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LoginRes;
import com.daldanor.tutor.teacher.util.MD5Util;
import com.daldanor.tutor.teacher.util.PhoneUtils;

public class LoginActivity extends BaseActivity {

    TextView schoolNameView;
    EditText phoneEdit;
    EditText passwordEdit;

    Toolbar toolbar;

    Button btnLogin;

    private SchoolInfo school;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a chat session is already active, MainActivity is started and this activity finishes
        // without a new login.
        if (EMChat.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        // This layout reference is fully qualified because the imported R belongs to
        // com.easemob.easeui. That R is used for the failure string below.
        setContentView(com.daldanor.tutor.teacher.R.layout.activity_login);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        initToolbar(toolbar, "家校互联");
        // Turns the up arrow off after initToolbar, so this screen shows no back navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Each view gets its own watcher, but all of them compute the same state. An edit in any
        // of the three re-evaluates the button.
        schoolNameView.addTextChangedListener(new LoginWatcher());
        passwordEdit.addTextChangedListener(new LoginWatcher());
        phoneEdit.addTextChangedListener(new LoginWatcher());
    }

    public class LoginWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads all three views on every change. For example, with a school chosen and a phone
            // entered, a password of "   " trims to empty and keeps the button disabled.
            String schoolName = schoolNameView.getText().toString().trim();
            String phoneNumber = phoneEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }
        }
    }


    /**
     * 选择学校
     */
    public void selectSchool() {
        // Passes the current school id, or -1 when none is chosen yet. The result is matched
        // against SELECT_SCHOOL.
        startActivityForResult(SelectSchoolActivity.createIntent(this, school != null ? school.getId() : -1),
                SELECT_SCHOOL);
    }

    /**
     * 忘记密码
     */
    public void forgetPassword() {
        // The reset screen needs a school, so it does not open until one has been selected.
        if (school == null) {
            showToast("请先选择学校");
            return;
        }
        startActivity(ForgetPasswordActivity.createIntent(this, school));
    }

    /**
     * 清空电话输入框
     */
    public void clearPhone() {
        phoneEdit.setText("");
    }

    /**
     * 登录
     */
    public void login() {
        String schoolname = schoolNameView.getText().toString().trim();
        // Requires both the visible school name and the selected SchoolInfo object.
        if (TextUtils.isEmpty(schoolname) || school == null) {
            showToast("请选择您任职的学校");
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        final String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入您的密码");
            return;
        }

        // Applies the same 6 to 30 character limit, counted after trim, as the reset screen.
        if (password.length() < 6 || password.length() > 30) {
            showToast("6-30位数字或字母");
            return;
        }
        showProgress("正在登录...");
        // Read at login time and sent along with the credentials.
        final String jpushId = JPushInterface.getRegistrationID(LoginActivity.this);
        // The password is hashed with the same three nested MD5Util.md5 calls as in
        // ForgetPasswordActivity, so a password set there matches here.
        HttpApi.login(
                phone,
                MD5Util.md5(MD5Util.md5(MD5Util.md5(password))),
                String.valueOf(school.getId()),
                jpushId,
                new ResponseListener<LoginRes>() {
                    @Override
                    public void onSuccess(final LoginRes loginRes) {
                        // On server success, dismissing the dialog waits until the chat login
                        // ends. The catch path, the normal path and onError each dismiss it.
                        if (loginRes.isSuccess()) {
                            final UserInfo userInfo = loginRes.getData();
                            Log.i("login ease", "name:" + userInfo.getIm_user_name());
                            // Logs into chat with the IM user name from the login response. The
                            // catch and onError paths post their UI work through runOnUiThread.
                            EMChatManager.getInstance().login(userInfo.getIm_user_name(), "<IM_PASSWORD>", new EMCallBack() {

                                @Override
                                public void onSuccess() {
                                    // If loading groups or conversations throws, the chat session
                                    // is logged out, a failure toast is shown and the user stays
                                    // on this screen.
                                    try {
                                        EMGroupManager.getInstance().loadAllGroups();
                                        EMChatManager.getInstance().loadAllConversations();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LoginActivity.this.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                dismissProgress();
                                                // 取好友或者群聊失败，不让进入主页面
                                                HxHelper.getInstance().logout(true, null);
                                                Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                        return;
                                    }
                                    // A failed nickname update is only logged and does not stop
                                    // the login.
                                    boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(userInfo.getTecher_name());
                                    if (!updatenick) {
                                        Log.e("LoginActivity", "update current user nick fail");
                                    }
                                    dismissProgress();
                                    // User info is saved only on this full-success path, just
                                    // before MainActivity starts and this screen finishes.
                                    SpApi.saveUserInfo(userInfo);
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(final int code, final String message) {
                                    dismissProgress();
                                    Log.i("login ease", "code:" + code + ",error:" + message);
                                    LoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("登录失败");
                                        }
                                    });
                                }
                            });
                        } else {
                            dismissProgress();
                            showToast(loginRes.getResult_desc());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissProgress();
                        showToast(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data for SELECT_SCHOOL changes the school, so a cancelled selection
        // keeps the previous one. Setting the label text also triggers its LoginWatcher, which
        // refreshes the button.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_SCHOOL && data != null) {
                school = SelectSchoolActivity.getSchoolInfo(data);
                schoolNameView.setText(school.getSchool_name());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The request code shared by selectSchool and onActivityResult.
     */
    private static final int SELECT_SCHOOL = 13603;
}
