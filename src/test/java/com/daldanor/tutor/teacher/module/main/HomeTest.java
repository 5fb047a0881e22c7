/*
 * Robolectric tests that drive the teacher app from its login screen to the home screen and on to
 * the pages that home opens, checking them against the data in TestSupport.server()'s store. Each
 * test first calls login(), which picks the first school and signs in with the given phone and
 * password. Robolectric never launches a started activity, so each next screen is built from the
 * intent returned by getNextStartedActivity(). Screens fill in from network responses, so the
 * tests poll with TestSupport.waitUntil instead of asserting at once. menu() finds a grid entry by
 * its name, so the tests do not rely on the order of the grid.
 */
package com.daldanor.tutor.teacher.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.server.LeaveRoutes;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.checkworkattendance.CheckWorkAttendanceActivity;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.login.LoginActivity;
import com.daldanor.tutor.teacher.module.login.SelectSchoolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void signedOut() {
        TestSupport.server();
        HxHelper.getInstance().logout(true, null);
    }

    /** Logs in at the first school as a user would and opens the home screen it starts. */
    private MainActivity login(String account, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.mTvSelectSchool).performClick();
        // This is the intent the school button started; SelectSchoolActivity is built from it by
        // hand.
        Intent pick = shadowOf(login).getNextStartedActivity();
        SelectSchoolActivity select = Robolectric.buildActivity(SelectSchoolActivity.class, pick).setup().get();
        final ListView schools = (ListView) select.findViewById(R.id.list_schools);
        // The school list fills only after a response arrives, so item 0 cannot be clicked before
        // this.
        TestSupport.waitUntil(() -> schools.getCount() > 0);
        schools.performItemClick(null, 0, 0);
        // Delivers the selection screen's result to the login screen for the same request intent;
        // the login screen sees the chosen school only through this call.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        ((EditText) login.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes after the sign-in response, so once it is finishing, the next
        // started intent is the one for home.
        TestSupport.waitUntil(login::isFinishing);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final ViewPager banners = (ViewPager) home.findViewById(R.id.banner_pager);
        // Callers read banner child 0, so this waits until the pager has laid out at least one
        // page.
        TestSupport.waitUntil(() -> banners.getChildCount() > 0);
        return home;
    }

    /** The position of the grid entry of that name. */
    private static int menu(MainActivity home, String name) {
        GridView grid = (GridView) home.findViewById(R.id.grid_menu);
        for (int i = 0; i < grid.getCount(); i++) {
            // Every grid item is a HomeMenuWrapper, compared by its displayed name.
            if (name.equals(((HomeMenuWrapper) grid.getItemAtPosition(i)).getName())) {
                return i;
            }
        }
        // An absent entry fails the calling test with the missing name.
        throw new AssertionError(name + " is not in the grid");
    }

    @Test
    public void homeOpensAfterLoginWithGridBannersAndBadges() throws Exception {
        MainActivity home = login("13800000003", "345678");
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        assertEquals("家校互联", toolbar.getTitle());
        ViewPager banners = (ViewPager) home.findViewById(R.id.banner_pager);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals("秋季运动会报名开始", ((TextView) banners.getChildAt(0)).getText().toString());
        GridView grid = (GridView) home.findViewById(R.id.grid_menu);
        // getChildAt takes the adapter position as a child index, which matches only while the
        // grid shows from its first entry.
        final TextView approvals = (TextView) grid.getChildAt(menu(home, "教师审批")).findViewById(R.id.mTvUnRead);
        // The expected badge is the pending leave count that the server store holds for id "3".
        final String pending = String.valueOf(LeaveRoutes.teacherLeaveCount(TestSupport.server().store(), "3"));
        // The badge is set after its own count request, so both the visibility and the text are
        // awaited.
        TestSupport.waitUntil(() -> approvals.getVisibility() == View.VISIBLE && pending.equals(approvals.getText().toString()));
        TextView attendance = (TextView) grid.getChildAt(menu(home, "考勤统计")).findViewById(R.id.mTvUnRead);
        assertEquals(View.GONE, attendance.getVisibility());
    }

    @Test
    public void bannerOpensItsPageWhichSharesAndReportsTheOutcome() throws Exception {
        MainActivity home = login("13800000001", "123456");
        ((ViewPager) home.findViewById(R.id.banner_pager)).getChildAt(0).performClick();
        BannerWebActivity page = Robolectric.buildActivity(BannerWebActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("http://school.example/wap/views/module/banner/bannerDetails.html?banner_id=1",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
        assertEquals("秋季运动会报名开始", toolbar.getTitle());
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.btn_share_wechat).performClick();
        // With no WeChat app installed, the share platform reports an error, and the page shows
        // this text as a toast.
        TestSupport.waitUntil(() -> "微信客户端未安装或版本太旧".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void attendanceOpensThePageOfThisTeacherAndSchool() throws Exception {
        MainActivity home = login("13800000002", "234567");
        GridView grid = (GridView) home.findViewById(R.id.grid_menu);
        grid.performItemClick(null, menu(home, "考勤统计"), 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckWorkAttendanceActivity.class.getName(), intent.getComponent().getClassName());
        CheckWorkAttendanceActivity page = Robolectric.buildActivity(CheckWorkAttendanceActivity.class, intent).setup().get();
        assertEquals("考勤统计", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        // The URL carries the signed-in account and the id of the school picked first in login().
        assertEquals("http://attendance.example/Togive/index?account=13800000002&schoolid=1",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void logoutReturnsToLoginAndAnotherTeacherLogsIn() throws Exception {
        MainActivity home = login("13800000001", "123456");
        // A RoboMenuItem passes straight to the handler, so no menu needs to be inflated.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After logout the stored user id reads -1.
        assertEquals(-1, SpApi.getUserId());
        // A second login in the same run shows that signing in works again after logout and that
        // the stored teacher name belongs to the new account.
        login("13800000002", "234567");
        assertEquals("李强", SpApi.getTecherName());
    }
}
