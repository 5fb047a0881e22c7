/*
 * Tests teacher leave requests end to end against the shared school server: filing one through the
 * form, the form's checks in field order, an approver passing one request and rejecting another
 * with a reason, lists answered after their fragments are gone, and paging of ten per load. The
 * static helpers sign a teacher in from the store's teachers table, fill the form's pickers
 * through their dialogs and sub-screens, and find lists and rows by request id. Every helper that
 * waits runs the main looper, because Volley delivers answers there. Other tests import these
 * helpers.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.server.Store;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.module.application.SelectApplicationTypeActivity;
import com.daldanor.tutor.teacher.module.application.WatingForApprovedFragment;
import com.daldanor.tutor.teacher.widget.dialog.EditBackDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeacherLeaveTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
    }

    @Test
    public void aFiledRequestShowsAsPending() throws Exception {
        // Teacher 2 files the request, so the new row must carry teacher_id 2.
        signIn(2);
        AskForLeavesForTeacherActivity opener = Robolectric.buildActivity(AskForLeavesForTeacherActivity.class).setup().get();
        shadowOf(opener).clickMenuItem(R.id.menu_ask_leave);
        TeacherFillLeaveAloneActivity form = Robolectric.buildActivity(TeacherFillLeaveAloneActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        // The type at position 1 is 病假. The month passed to pickDate is 1-based.
        pickType(form, 1);
        assertEquals("病假", text(form, R.id.tv_application_type));
        pickDate(form, R.id.layout_start_date, 2027, 1, 5);
        pickTime(form, R.id.layout_start_time, 8, 0);
        pickDate(form, R.id.layout_end_date, 2027, 1, 5);
        pickTime(form, R.id.layout_end_time, 17, 30);
        ((EditText) form.findViewById(R.id.edit_desc)).setText("孩子开家长会");
        form.findViewById(R.id.btn_commit).performClick();

        // The form finishes after a successful commit and starts the leave list again, which the
        // test then opens from that intent.
        TestSupport.waitUntil(() -> form.isFinishing());
        assertEquals("完成", toast());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AskForLeavesForTeacherActivity.class.getName(), next.getComponent().getClassName());
        JsonObject filed = store.find("teacher_leaves", "remarks", "孩子开家长会");
        // Status 0 is pending, which is why the request must appear in the waiting list below.
        assertEquals("2 0 病假", filed.get("teacher_id") + " " + filed.get("status") + " " + filed.get("leave_type").getAsString());

        AskForLeavesForTeacherActivity leaves = Robolectric.buildActivity(AskForLeavesForTeacherActivity.class, next).setup().get();
        ListView pending = list(leaves, TeacherWatingForApprovedFragment.class);
        View row = row(pending, filed.get("id").getAsInt());
        // Dates and times come back combined as yyyy-MM-dd HH:mm.
        assertEquals("2027-01-05 08:00", text(row, R.id.tv_start_date));
        assertEquals("2027-01-05 17:30", text(row, R.id.tv_end_date));
        assertEquals("李强 病假 孩子开家长会", text(row, R.id.tv_username) + " " + text(row, R.id.tv_applicationTypwe) + " " + text(row, R.id.tv_desc));
    }

    @Test
    public void theFormChecksEachFieldInOrderAndSendsNothingUntilComplete() throws Exception {
        signIn(2);
        // Counted before the form is used, so the final check proves that no failed commit filed a
        // row.
        int before = store.all("teacher_leaves").size();
        TeacherFillLeaveAloneActivity form = Robolectric.buildActivity(TeacherFillLeaveAloneActivity.class).setup().get();
        commitShows(form, "请选择请假类型");
        pickType(form, 0);
        commitShows(form, "请选择开始日期");
        pickDate(form, R.id.layout_start_date, 2027, 2, 1);
        commitShows(form, "请选择开始时间");
        pickTime(form, R.id.layout_start_time, 14, 0);
        commitShows(form, "请选择结束日期");
        pickDate(form, R.id.layout_end_date, 2027, 2, 1);
        commitShows(form, "请选择结束时间");
        pickTime(form, R.id.layout_end_time, 9, 0);
        // Ending at 09:00 on the same day as a 14:00 start is refused.
        commitShows(form, "结束时间不能早于开始时间");
        // An end equal to the start passes the order check, so the next complaint is the missing
        // description.
        pickTime(form, R.id.layout_end_time, 14, 0);
        commitShows(form, "请描述请假说明");
        assertEquals(before, store.all("teacher_leaves").size());
    }

    @Test
    public void theApproverPassesOneAndRejectsOneWithAReasonAndTheAuthorSeesBoth() throws Exception {
        // Two pending requests of teacher 1, decided by teacher 3.
        int passed = insert(1, 0, "陪老人体检");
        int rejected = insert(1, 0, "去外地学习");
        signIn(3);
        ActivityController<TeacherUnapprovedActivity> screen = Robolectric.buildActivity(TeacherUnapprovedActivity.class).setup();
        TeacherUnapprovedActivity approver = screen.get();
        ListView pending = list(approver, TeacherUnApprovedFragment.class);
        // In the approver's row this button passes the request; the row then leaves the pending
        // list.
        row(pending, passed).findViewById(R.id.btn_delete_application).performClick();
        TestSupport.waitUntil(() -> position(pending, passed) < 0);
        assertEquals("请假条已经被通过", toast());

        row(pending, rejected).findViewById(R.id.btn_turn_down).performClick();
        EditBackDialog dialog = (EditBackDialog) ShadowDialog.getLatestDialog();
        // An empty reason is refused: the dialog stays open and the stored status stays 0.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入驳回理由", toast());
        assertTrue(dialog.isShowing());
        assertEquals("0", store.byId("teacher_leaves", rejected).get("status").getAsString());
        ((EditText) dialog.findViewById(R.id.edit_reason)).setText("学期末不批外出");
        dialog.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil(() -> position(pending, rejected) < 0);
        assertEquals("请假条已经被驳回", toast());
        assertFalse(dialog.isShowing());

        // turned round, the screen's tabs still load the approver's lists
        approver = screen.recreate().get();
        ((TabLayout) approver.findViewById(R.id.layout_tab)).getTabAt(2).select();
        // After the recreate, the third tab's list must still load and include the passed request.
        ListView approverPassed = list(approver, TeacherPassFragment.class);
        TestSupport.waitUntil(() -> position(approverPassed, passed) >= 0);

        // Switching the sign-in to the author shows the same two requests from the author's side.
        signIn(1);
        AskForLeavesForTeacherActivity author = Robolectric.buildActivity(AskForLeavesForTeacherActivity.class).setup().get();
        ListView authorPassed = list(author, TeacherPassFragment.class);
        // A passed request shows no refusal note, while the rejected one shows the reason entered
        // above.
        assertEquals(View.GONE, row(authorPassed, passed).findViewById(R.id.layout_refuseMark).getVisibility());
        ListView notPassed = list(author, TeacherNoPassFragment.class);
        View row = row(notPassed, rejected);
        assertEquals("学期末不批外出", text(row, R.id.tv_refuseMark));
        // The rejected request is no longer pending for the author.
        assertTrue(position(list(author, TeacherWatingForApprovedFragment.class), rejected) < 0);

        row.findViewById(R.id.iv_delete).performClick();
        TestSupport.waitUntil(() -> position(notPassed, rejected) < 0);
        assertEquals("删除成功", toast());
        assertNull(store.byId("teacher_leaves", rejected));
    }

    /** Each list whose answer comes after its view is gone lets the answer pass. */
    @Test
    public void listsAnsweredAfterTheirViewIsGone() throws Exception {
        signIn(3);
        TeacherNoPassFragment noPass = new TeacherNoPassFragment();
        // The two setters put these fragments into their other request mode, so that mode also
        // answers after removal.
        noPass.setUsePermissionApi(true);
        TeacherPassFragment pass = new TeacherPassFragment();
        pass.setPermissionMode(true);
        Fragment[] lists = {new WatingForApprovedFragment(), new TeacherUnApprovedFragment(),
                new TeacherWatingForApprovedFragment(), noPass, pass};
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The theme is set on the built activity before setup runs its onCreate.
        controller.get().setTheme(R.style.AppTheme);
        BaseActivity host = controller.setup().get();
        synchronized (store) { // the server answers once the views are gone
            for (Fragment list : lists) {
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment list : lists) {
                host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
            }
        }
        // Running the looper for one more second lets the late answers arrive; the test passes if
        // handling them throws nothing.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void ownListsPageByTenAndPullingUpLoadsTheNext() throws Exception {
        // Twelve passed requests of teacher 2, so the list holds more than one page of ten.
        int[] ids = new int[12];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = insert(2, 1, "分页" + i);
        }
        try {
            signIn(2);
            AskForLeavesForTeacherActivity leaves = Robolectric.buildActivity(AskForLeavesForTeacherActivity.class).setup().get();
            ListView passed = list(leaves, TeacherPassFragment.class);
            TestSupport.waitUntil(() -> passed.getCount() == 10);
            // The expected total counts every passed request of teacher 2, seeded rows included.
            int all = store.filter("teacher_leaves", r -> Store.matches(r, "teacher_id", "2") && Store.matches(r, "status", "1")).size();
            passed.setSelection(9);
            // Scrolling to the end first makes the upward pull ask for the next page instead of
            // refreshing.
            TestSupport.waitUntil(() -> !passed.canScrollVertically(1));
            // The list's parent is the refresh layout that reacts to the pull.
            TestSupport.pull((View) passed.getParent(), true);
            TestSupport.waitUntil(() -> passed.getCount() == all);
        } finally {
            // The added rows are deleted even if the test fails, so the counts seen by other tests
            // do not change.
            for (int id : ids) {
                store.delete("teacher_leaves", id);
            }
        }
    }

    /**
     * Saves the teacher's store row as the signed-in user, which later screens and requests read.
     */
    public static void signIn(int teacherId) {
        SpApi.saveUserInfo(new Gson().fromJson(TestSupport.server().store().byId("teachers", teacherId), UserInfo.class));
    }

    /** A request of this teacher with this status, made just now. */
    private int insert(int teacherId, int status, String remarks) {
        // Copies an existing request of that teacher, so at least one request of that teacher must
        // already be in the store. If none is, find gives null and deepCopy fails.
        JsonObject row = store.find("teacher_leaves", "teacher_id", String.valueOf(teacherId)).deepCopy();
        row.remove("id");
        row.addProperty("status", status);
        row.addProperty("remarks", remarks);
        row.addProperty("create_time", System.currentTimeMillis());
        return store.insert("teacher_leaves", row).get("id").getAsInt();
    }

    private static void pickType(TeacherFillLeaveAloneActivity form, int position) throws Exception {
        form.findViewById(R.id.layout_application_type).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // The form asks the type screen for the teacher user type, 2.
        assertEquals(2, asked.intent.getIntExtra("user_type", 0));
        SelectApplicationTypeActivity select = Robolectric.buildActivity(SelectApplicationTypeActivity.class, asked.intent).setup().get();
        ListView types = select.findViewById(R.id.list_types);
        // The type list loads from the server and must show its five types before a click.
        TestSupport.waitUntil(() -> types.getCount() == 5);
        // The row view is built from the adapter, so a position that is not on screen can also be
        // clicked.
        types.performItemClick(types.getAdapter().getView(position, null, types), position, position);
        assertTrue(select.isFinishing());
        shadowOf(form).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private static void pickDate(Activity form, int row, int year, int month, int day) {
        form.findViewById(row).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so March is 2 there and 3 for callers here.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(Activity form, int row, int hour, int minute) {
        form.findViewById(row).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void commitShows(Activity form, String message) {
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals(message, toast());
    }

    /**
     * Finds the fragment of the given class among the activity's fragments and waits until its
     * list has at least one item. An empty list therefore times out, and a missing fragment fails.
     */
    public static ListView list(FragmentActivity activity, Class<? extends Fragment> page) throws Exception {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                ListView list = f.getView().findViewById(R.id.listview_alumni);
                TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The shown row of the request with this id (scrolled into view). */
    public static View row(ListView list, int id) throws Exception {
        // Waits for the id to show up in the list, scrolls to it, then waits until it is laid out
        // on screen. Example: at 12 with first visible 8 gives child 4.
        TestSupport.waitUntil(() -> position(list, id) >= 0);
        int at = position(list, id);
        list.setSelection(at);
        TestSupport.waitUntil(() -> list.getFirstVisiblePosition() <= at && at <= list.getLastVisiblePosition());
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    /**
     * Returns the index of the item with this id, or -1. Items must be TeacherApplicationInfo or
     * HasApplicationInfo; any other item type fails the cast.
     */
    public static int position(ListView list, int id) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            int itemId = item instanceof TeacherApplicationInfo ? ((TeacherApplicationInfo) item).getId()
                    : ((com.daldanor.tutor.teacher.module.application.HasApplicationInfo) item).getId();
            if (itemId == id) {
                return i;
            }
        }
        return -1;
    }

    /** The latest toast, once the posted ones have shown. */
    public static String toast() {
        // Runs the looper so that toasts posted by callbacks have been shown before the latest one
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
