/*
 * Robolectric tests for the login screen, school choice and password reset against the test
 * server. Helpers build LoginActivity, pick the first school through SelectSchoolActivity, type
 * into fields and deliver results by hand. The reset flow first requests an SMS code and then
 * reads that code back from the server's sms_codes table. Any IM session is logged out before and
 * after each test, so every test starts signed out.
 */
package com.daldanor.tutor.teacher.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.server.Store;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.widget.CountdownButton;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void signedOut() {
        TestSupport.server();
        // The server is started first, then any IM session left by another test is closed.
        HxHelper.getInstance().logout(true, null);
    }

    @After
    public void signOut() {
        HxHelper.getInstance().logout(true, null);
    }

    @Test
    public void loginButtonIsEnabledOnlyWithSchoolPhoneAndPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = (TextView) login.findViewById(R.id.btn_login);
        // The button stays disabled until a school, a phone number and a password are all filled
        // in.
        assertFalse(button.isEnabled());
        chooseSchool(login);
        assertEquals("示范第一小学", ((TextView) login.findViewById(R.id.mTvSchoolName)).getText().toString());
        // The second pick asserts that the school chosen before is marked in the list.
        chooseSchool(login);
        type(login, R.id.edit_phone, "13800000001");
        assertFalse(button.isEnabled());
        type(login, R.id.edit_password, "123456");
        assertTrue(button.isEnabled());
        // Pressing iv_clear empties a field, which disables the button again.
        login.findViewById(R.id.iv_clear).performClick();
        assertFalse(button.isEnabled());
    }

    @Test
    public void teacherLogsInAtTheChosenSchoolAndTheHomeOpens() throws Exception {
        LoginActivity login = logIn("13800000001", "123456");
        // Polls until the home screen has been started, since login completes in the background.
        TestSupport.waitUntil(() -> started(login, MainActivity.class) != null);
        assertTrue(login.isFinishing());
        // The logged-in teacher's id and name are saved through SpApi.
        assertEquals(1, SpApi.getUserId());
        assertEquals("王丽", SpApi.getTecherName());
    }

    @Test
    public void wrongPasswordShowsTheServersReason() throws Exception {
        LoginActivity login = logIn("13800000001", "654321");
        // The screen shows the server's error text as a toast and stays open.
        TestSupport.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void formRulesGiveTheirMessages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Forgot password with no school chosen is refused with a toast.
        login.findViewById(R.id.btn_forgot_password).performClick();
        assertEquals("请先选择学校", toast());
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "123456");
        // login() is called directly because the button is still disabled while no school is
        // chosen.
        login.login();
        assertEquals("请选择您任职的学校", toast());
        chooseSchool(login);
        // Ten digits is one short of a valid phone number.
        type(login, R.id.edit_phone, "1380000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.edit_phone, "13800000001");
        // Five characters is below the 6-character minimum.
        type(login, R.id.edit_password, "12345");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("6-30位数字或字母", toast());
    }

    @Test
    public void passwordIsResetBySmsCodeAndTheNewOneLogsIn() throws Exception {
        Store store = TestSupport.server().store();
        JsonObject teacher = store.find("teachers", "account", "13800000002");
        // The reset changes this teacher's row. The old password is written back in finally even
        // if an assertion fails.
        String old = teacher.get("password").getAsString();
        try {
            ForgetPasswordActivity reset = openReset("13800000002");
            // The code typed is the latest one the server logged for this phone.
            type(reset, R.id.edit_sms_code, lastCode(store, "13800000002"));
            type(reset, R.id.edit_password, "654321");
            type(reset, R.id.edit_password_again, "654321");
            reset.findViewById(R.id.btn_commit).performClick();
            TestSupport.waitUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(reset.isFinishing());
            LoginActivity login = logIn("13800000002", "654321");
            // The new password logs in, which proves the server kept it.
            TestSupport.waitUntil(() -> started(login, MainActivity.class) != null);
        } finally {
            teacher.addProperty("password", old);
        }
    }

    @Test
    public void resetRefusesDifferentPasswordsAndAWrongCode() throws Exception {
        ForgetPasswordActivity reset = openReset("13800000003");
        type(reset, R.id.edit_sms_code, "x");
        type(reset, R.id.edit_password, "654321");
        type(reset, R.id.edit_password_again, "654320");
        reset.findViewById(R.id.btn_commit).performClick();
        // The mismatch is caught on the screen before any request is sent, so the toast is read
        // right after the looper idles.
        assertEquals("两次输入密码不一致，请重新输入", toast());
        type(reset, R.id.edit_password_again, "654321");
        reset.findViewById(R.id.btn_commit).performClick();
        // With matching passwords the wrong code reaches the server, which refuses it, and the
        // screen stays open.
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }

    /** Login with the first school chosen and the fields typed, the login button clicked. */
    private static LoginActivity logIn(String phone, String password) throws Exception {
        // The school is chosen before typing, so the button can become enabled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        chooseSchool(login);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Picks the first school in SelectSchoolActivity; checks that the school chosen before is marked. */
    private static void chooseSchool(LoginActivity login) throws Exception {
        // Opens the school list for a result and keeps the intent so the result can be handed
        // back.
        login.findViewById(R.id.mTvSelectSchool).performClick();
        ShadowActivity.IntentForResult open = shadowOf(login).getNextStartedActivityForResult();
        SelectSchoolActivity select = Robolectric.buildActivity(SelectSchoolActivity.class, open.intent).setup().get();
        ListView list = (ListView) select.findViewById(R.id.list_schools);
        TestSupport.waitUntil(() -> list.getCount() > 0);
        // If a school name is already shown, row 0 is expected to be checked; otherwise nothing is
        // checked.
        boolean chosen = ((TextView) login.findViewById(R.id.mTvSchoolName)).length() > 0;
        assertEquals(chosen ? 0 : ListView.INVALID_POSITION, list.getCheckedItemPosition());
        list.performItemClick(null, 0, 0);
        // The school list's result is delivered to the login screen by hand.
        shadowOf(login).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    /** ForgetPasswordActivity opened from the login screen, with the code sent to phone. */
    private static ForgetPasswordActivity openReset(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        chooseSchool(login);
        login.findViewById(R.id.btn_forgot_password).performClick();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class,
                started(login, ForgetPasswordActivity.class)).setup().get();
        type(reset, R.id.edit_phone, phone);
        // Submitting before any code has been requested gives the toast that no code was received.
        reset.findViewById(R.id.btn_commit).performClick();
        assertEquals("未正确获取验证码,请重试", toast());
        CountdownButton sms = (CountdownButton) reset.findViewById(R.id.btn_sms_code);
        sms.performClick();
        // After the request the button disables itself and counts down from 60 seconds, which
        // shows that the code was sent.
        TestSupport.waitUntil(() -> !sms.isEnabled() && sms.getText().toString().startsWith("60秒"));
        return reset;
    }

    private static String lastCode(Store store, String mobile) {
        List<JsonObject> codes = store.where("sms_codes", "mobile", mobile);
        // Takes the last row for this mobile. If there are no rows, get(-1) throws
        // IndexOutOfBoundsException.
        return codes.get(codes.size() - 1).get("code").getAsString();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Drains started intents in order and returns the first one for this screen. Intents for
        // other screens are used up along the way, and null is returned when none match.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        // Runs pending main-thread work so that a toast posted by a click is shown before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
