/*
 * Lets a user reset a password through phone verification, for the school that the launching
 * Intent carries. The steps run in order. First, onSendSmsClick checks the phone and requests a
 * code; on success the returned id is stored in smsId and the countdown button starts. Then
 * onCommitClick checks the phone again, requires that id, checks the code and both password
 * entries, and submits them. Every request shows a progress dialog that each success and failure
 * callback dismisses. A confirmed reset finishes the activity.
 */
package com.daldanor.tutor.teacher.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.MsgCodeSendReq;
import com.daldanor.tutor.teacher.net.req.PasswordFindParentReq;
import com.daldanor.tutor.teacher.net.req.PasswordFindReq;
import com.daldanor.tutor.teacher.util.MD5Util;
import com.daldanor.tutor.teacher.util.PhoneUtils;
import com.daldanor.tutor.teacher.widget.CountdownButton;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Stores the SchoolInfo under the key "school_info". onCreate reads the same key back with
     * getSerializableExtra, so the two must stay in step.
     */
    public static Intent createIntent(Activity activity, SchoolInfo info) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("school_info", info);
        return intent;
    }

    /**
     * The view fields are package-private so the injector can assign them. They are null before
     * ButterKnife.inject and again after reset.
     */
    TextView tvCenter;

    Toolbar toolbar;

    EditText editPhone;
    EditText editSmsCode;

    CountdownButton btnSmsCode;

    EditText editPassword;

    EditText editPasswordAgain;

    Button btnCommit;

    /**
     * The school the reset applies to. requestSmsCode reads its id, so the launching Intent must
     * carry it.
     */
    private SchoolInfo schoolInfo;

    // id of the sent verification code, -1 until one was requested successfully
    int smsId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must come after setContentView, because the injector finds the views in the layout just
        // set.
        ButterKnife.inject(this);
        schoolInfo = (SchoolInfo) getIntent().getSerializableExtra("school_info");
        initView();
    }

    @Override
    public void initView() {
        initToolbar(toolbar, "找回密码");

    }

    /**
     * Checks only the phone. Empty input, or a number that PhoneUtils.isMobileNumber rejects,
     * stops with a toast, and no request is sent.
     */
    public void onSendSmsClick() {
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        requestSmsCode(phone);
    }

    public void onCommitClick() {
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }

        // Commit is refused until a code request has succeeded, since only that success moves
        // smsId away from -1.
        if (smsId == -1) {
            showToast("未正确获取验证码,请重试");
            return;
        }
        String smsCode = editSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入您收到的验证码");
            return;
        }
        String password = editPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入您的密码");
            return;
        }
        // Length is counted after trim. For example, "  abc123  " passes as six characters, while
        // 5 or 31 characters fail.
        if (password.length() < 6 || password.length() > 30) {
            showToast("6-30位数字或字母");
            return;
        }
        String passwordAgain = editPasswordAgain.getText().toString().trim();
        // Both entries are trimmed before they are compared. Entries that differ only in
        // surrounding spaces therefore count as equal.
        if (!passwordAgain.equals(password)) {
            showToast("两次输入密码不一致，请重新输入");
            return;
        }
        String tag = "2";
        if (tag.equals("2")) {
            // The password goes through three nested MD5Util.md5 calls. LoginActivity hashes the
            // same way, so a password set here matches at login only while both stay identical.
            submitPasswordReset(phone, String.valueOf(smsId), smsCode, MD5Util.md5(MD5Util.md5(MD5Util.md5(password))));
        } else {
            submitParentReset(phone, String.valueOf(smsId), smsCode, MD5Util.md5(MD5Util.md5(MD5Util.md5(password))));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the countdown each time the activity pauses. The check covers the field being
        // unset.
        if (btnSmsCode != null) {
            btnSmsCode.cancel();
        }
    }

    /**
     * 发送短信验证码
     */
    private void requestSmsCode(String phone) {
        // Both callbacks below dismiss this dialog, so neither outcome leaves it showing.
        showProgress("正在获取验证码");
        // Arguments, in order: the phone, the stored user id as a string, the fixed "2", and the
        // school id from the Intent.
        HttpApi.sendMsgCode(
                phone,
                String.valueOf(SpApi.getUserId()),
                "2",
                String.valueOf(schoolInfo.getId()),
                new ResponseListener<MsgCodeSendReq.MsgCodeSendRes>() {

                    @Override
                    public void onSuccess(MsgCodeSendReq.MsgCodeSendRes msgCodeSendRes) {
                        dismissProgress();
                        // On success the countdown starts and the returned id replaces smsId,
                        // which unlocks onCommitClick. A rejected request leaves smsId unchanged
                        // and shows the server's description.
                        if (msgCodeSendRes.isSuccess()) {
                            btnSmsCode.start();
                            smsId = msgCodeSendRes.getData();
                        } else {
                            showToast(msgCodeSendRes.getResult_desc());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissProgress();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 找回密码
     */
    private void submitPasswordReset(String phone, String smscode_idd, String smscode_text, String passwordmd5) {
        showProgress("正在提交...");
        // Sends the code id, the code text, the phone, "2", and the hashed password in both
        // password slots.
        HttpApi.findPassword(smscode_idd, smscode_text, phone, "2", passwordmd5, passwordmd5, new ResponseListener<PasswordFindReq.PasswordFindRes>() {
            @Override
            public void onSuccess(PasswordFindReq.PasswordFindRes passwordFindRes) {
                dismissProgress();
                // Counts as done only when the success flag is set and the data equals "ok". Any
                // other data falls through to the error toast, even with success set.
                if (passwordFindRes.isSuccess() && "ok".equals(passwordFindRes.getData())) {
                    showToast("密码重置成功");
                    finish();
                } else {
                    showToast(passwordFindRes.getResult_desc());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgress();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 家长找回密码
     */
    private void submitParentReset(String phone, String smscode_id, String code, String password) {
        // Follows the same contract as submitPasswordReset. Success plus "ok" data shows a toast
        // and finishes the activity.
        showProgress("正在提交...");
        HttpApi.findParentPassword(smscode_id,
                code, phone, "2", password, password,
                new ResponseListener<PasswordFindParentReq.PasswordFindParentRes>() {

                    @Override
                    public void onSuccess(PasswordFindParentReq.PasswordFindParentRes passwordFindParentRes) {
                        dismissProgress();
                        if (passwordFindParentRes.isSuccess() && "ok".equals(passwordFindParentRes.getData())) {
                            showToast("密码重置成功");
                            finish();
                        } else {
                            showToast(passwordFindParentRes.getResult_desc());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissProgress();
                    }
                });
    }

}
