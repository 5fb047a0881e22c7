/*
 * Robolectric tests of the contact tabs, run against the test server's store with teacher 1 saved
 * as the user. A themed BaseActivity hosts each fragment, which is added to android.R.id.content
 * and committed at once. Rows are read by asking the adapter for fresh group and child views. The
 * tests tap the same check, focus and avatar views a user would, page by calling onRefresh with
 * TOP or BOTTOM, and follow the Intents those taps record on the host. Follow and unfollow change
 * the store's focus rows, which the follows helper and the special-care list read, so each test
 * that unfollows someone puts the row back. The last test drives FocusGroupAdapter on its own to
 * check the 100-person selection limit.
 */
package com.daldanor.tutor.teacher.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daldanor.tutor.server.Store;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.module.main.FocusGroupAdapter;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.module.main.OnHasSelectedListener;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/** Jobs: the contact tabs (class, handler group, special care, IM groups), follow, student and teacher info. */
@RunWith(RobolectricTestRunner.class)
public class ContactTabsTest {

    private Store store;
    /**
     * The activity fragments are shown in; a test may replace it with a MainActivity, after which
     * Intents are recorded there.
     */
    private BaseActivity host;

    @Before
    public void logIn() {
        store = TestSupport.server().store();
        SpApi.saveUserInfo(new Gson().fromJson(store.byId("teachers", 1), UserInfo.class));
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The theme is set on the activity before setup, so it is in place when setup creates the
        // views.
        controller.get().setTheme(R.style.AppTheme);
        host = controller.setup().get();
    }

    private <F extends Fragment> F show(F fragment) {
        // commitNow adds the fragment right away, so its views, such as expandList, exist when
        // show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Returns the first attached fragment of the type, or null while none is attached yet; callers
     * wait for a non-null result.
     */
    private <F> F first(Class<F> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String groupText(ExpandableListView list, int group) {
        // The row is built fresh with no convertView, so it shows the adapter's current data
        // rather than what the list last drew.
        View row = list.getExpandableListAdapter().getGroupView(group, false, null, list);
        return ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString();
    }

    private static View child(ExpandableListView list, int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    private static String name(ExpandableListView list, int group, int child) {
        return ((TextView) child(list, group, child).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Taps a group row as the user does: the fragment's group listener runs, then the group opens. */
    private static void tapGroup(ExpandableListView list, int group) {
        // ExpandableListView's performItemClick takes a flat position: group 0 is at 0, but group
        // 1's position moves up with the number of open children in group 0.
        list.performItemClick(list.getExpandableListAdapter().getGroupView(group, false, null, list),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
    }

    private static int children(ExpandableListView list, int group) {
        return list.getExpandableListAdapter().getChildrenCount(group);
    }

    /**
     * True when any focus row of user 1 points at the student; the id is compared in its string
     * form.
     */
    private boolean follows(int studentId) {
        for (com.google.gson.JsonObject row : store.where("focus", "user_id", "1")) {
            if (Store.matches(row, "focus_user_id", String.valueOf(studentId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * This test swaps the host for a MainActivity, so the tab layout and its fragments are real
     * and started Intents are recorded on it.
     */
    @Test
    public void classTabListsClassesExpandsAndTicks() throws Exception {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = host.findViewById(R.id.layout_tab);
        assertEquals("班级", tabs.getTabAt(0).getText());
        assertEquals("负责", tabs.getTabAt(1).getText());
        assertEquals("特别关心", tabs.getTabAt(2).getText());
        assertEquals("群组", tabs.getTabAt(3).getText());
        TestSupport.waitUntil(() -> first(ClassGroupFragment.class) != null);
        ClassGroupFragment tab = first(ClassGroupFragment.class);
        TestSupport.waitUntil(() -> tab.expandList.getExpandableListAdapter().getGroupCount() == 2);
        // The bracketed count covers students only, since class 1's five children are two teachers
        // and three students.
        assertEquals("一年级(1)班[3]", groupText(tab.expandList, 0));
        assertEquals("一年级(2)班[3]", groupText(tab.expandList, 1));

        tapGroup(tab.expandList, 0);
        // the class's other teachers first (not the logged-in one), then its students
        TestSupport.waitUntil(() -> children(tab.expandList, 0) == 5);
        assertTrue(tab.expandList.isGroupExpanded(0));
        assertEquals("李强班主任", name(tab.expandList, 0, 0));
        assertEquals("张敏校长", name(tab.expandList, 0, 1));
        assertEquals("刘洋", name(tab.expandList, 0, 2));

        // Ticking one student shows the options bar and sets the 互动交流 count to 1.
        child(tab.expandList, 0, 2).findViewById(R.id.iv_checked).performClick();
        assertEquals(View.VISIBLE, tab.layoutOptions.getVisibility());
        assertEquals("互动交流（1）", tab.btnConnect.getText().toString());

        // ticking a whole class loads its students first
        tab.expandList.getExpandableListAdapter().getGroupView(1, false, null, tab.expandList)
                .findViewById(R.id.iv_checked).performClick();
        // The count reaches 4: the student ticked earlier plus the three students of the second
        // class.
        TestSupport.waitUntil(() -> "发送短信（4）".equals(tab.btnSend.getText().toString()));

        tab.btnSend.performClick();
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals(SendMsgActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(4, ((List<?>) sms.getSerializableExtra("student_info")).size());
        // The default of true makes the check fail if the msg_single extra is missing.
        assertFalse(sms.getBooleanExtra("msg_single", true));
    }

    @Test
    public void handlerTabPagesAGroupAndTicksAnother() throws Exception {
        HandlerGroupFragment tab = show(new HandlerGroupFragment());
        TestSupport.waitUntil(() -> tab.expandList.getExpandableListAdapter().getGroupCount() == 2);
        // The two handler groups hold 12 and 3 members.
        assertEquals("校车组[12]", groupText(tab.expandList, 0));
        assertEquals("午托组[3]", groupText(tab.expandList, 1));

        tab.expandList.expandGroup(0);
        // Opening group 0 loads a first page of 10, and a bottom refresh pages in the remaining 2,
        // so index 11 holds the twelfth member.
        TestSupport.waitUntil(() -> children(tab.expandList, 0) == 10);
        tab.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        TestSupport.waitUntil(() -> children(tab.expandList, 0) == 12);
        assertEquals("梁月", name(tab.expandList, 0, 11));
        // with both groups open, a pull-down reloads both; the next pull-up pages the first again
        tab.expandList.expandGroup(1);
        TestSupport.waitUntil(() -> children(tab.expandList, 1) == 3);
        // The old group object lets the wait tell a reload apart from unchanged data with the same
        // counts.
        Object before = tab.expandList.getExpandableListAdapter().getGroup(0);
        tab.onRefresh(SwipyRefreshLayoutDirection.TOP);
        TestSupport.waitUntil(() -> tab.expandList.getExpandableListAdapter().getGroup(0) != before
                && children(tab.expandList, 0) == 10 && children(tab.expandList, 1) == 3);
        tab.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        TestSupport.waitUntil(() -> children(tab.expandList, 0) == 12);

        // Ticking group 1 selects its 3 members.
        tab.expandList.getExpandableListAdapter().getGroupView(1, false, null, tab.expandList)
                .findViewById(R.id.iv_checked).performClick();
        TestSupport.waitUntil(() -> "互动交流（3）".equals(tab.btnConnect.getText().toString()));
        tab.btnConnect.performClick();
        Intent group = shadowOf(host).getNextStartedActivity();
        assertEquals(NewCommunicationActivity.class.getName(), group.getComponent().getClassName());
        // The connect button hands the selection to NewCommunicationActivity as student_infos.
        assertEquals(3, ((List<?>) group.getSerializableExtra("student_infos")).size());

        // a pull-up before the groups have come fetches them
        HandlerGroupFragment fresh = show(new HandlerGroupFragment());
        // This fragment has loaded no groups yet when the bottom refresh runs.
        fresh.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        TestSupport.waitUntil(() -> fresh.expandList.getExpandableListAdapter().getGroupCount() == 2);
    }

    /**
     * Special care holds 11 people: the first page shows 10, and paging adds the eleventh at index
     * 10.
     */
    @Test
    public void specialCareTabPages() throws Exception {
        SpecialGroupFragment tab = show(new SpecialGroupFragment());
        TestSupport.waitUntil(() -> tab.expandList.getExpandableListAdapter().getGroupCount() == 1
                && children(tab.expandList, 0) == 10);
        assertEquals("特别关心的人[11]", groupText(tab.expandList, 0));
        assertEquals("刘洋", name(tab.expandList, 0, 0));
        tab.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        TestSupport.waitUntil(() -> children(tab.expandList, 0) == 11);
        assertEquals("宋涛", name(tab.expandList, 0, 10));
    }

    @Test
    public void followFlipsTheLabelAndTheSpecialCareList() throws Exception {
        ClassGroupFragment classes = show(new ClassGroupFragment());
        TestSupport.waitUntil(() -> classes.expandList.getExpandableListAdapter().getGroupCount() == 2);
        tapGroup(classes.expandList, 0);
        TestSupport.waitUntil(() -> children(classes.expandList, 0) == 5);
        // Child 3 of class 0 is the second student after the two teachers, student 101 by the
        // follows check below.
        TextView focus = child(classes.expandList, 0, 3).findViewById(R.id.btn_focus);
        assertEquals("未关注", focus.getText().toString());
        focus.performClick();
        // The child view is fetched again on each check, so the label reflects the adapter's data
        // after the follow answer.
        TestSupport.waitUntil(() -> "已关注".equals(((TextView) child(classes.expandList, 0, 3)
                .findViewById(R.id.btn_focus)).getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(follows(101));

        SpecialGroupFragment special = show(new SpecialGroupFragment());
        TestSupport.waitUntil(() -> special.expandList.getExpandableListAdapter().getGroupCount() == 1
                && children(special.expandList, 0) == 10);
        // With student 101 followed, the count rises from 11 to 12 and that student heads the
        // first page.
        assertEquals("特别关心的人[12]", groupText(special.expandList, 0));
        assertEquals("陈静", name(special.expandList, 0, 0));
        // ticked, then unfollowed: it leaves the list, the count and the selection
        child(special.expandList, 0, 0).findViewById(R.id.iv_checked).performClick();
        // Both the first and the second person are ticked, so the send count is 2.
        child(special.expandList, 0, 1).findViewById(R.id.iv_checked).performClick();
        assertEquals("发送短信（2）", special.btnSend.getText().toString());
        child(special.expandList, 0, 0).findViewById(R.id.btn_focus).performClick();
        // Unfollowing the ticked first person removes them from the list, the count and the
        // selection; the second tick stays, so the send count drops from 2 to 1.
        TestSupport.waitUntil(() -> "特别关心的人[11]".equals(groupText(special.expandList, 0)));
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("刘洋", name(special.expandList, 0, 0));
        assertEquals("发送短信（1）", special.btnSend.getText().toString());
        assertFalse(follows(101));
    }

    /** An unfollow whose answer comes after the tab's view is gone. */
    @Test
    public void unfollowAnsweredAfterTheViewIsGone() throws Exception {
        // Student 100 heads the list here, so the unfollow below removes student 100's focus row.
        SpecialGroupFragment special = show(new SpecialGroupFragment());
        TestSupport.waitUntil(() -> special.expandList.getExpandableListAdapter().getGroupCount() == 1
                && children(special.expandList, 0) == 10);
        assertEquals("刘洋", name(special.expandList, 0, 0));
        child(special.expandList, 0, 0).findViewById(R.id.iv_checked).performClick();
        child(special.expandList, 0, 1).findViewById(R.id.iv_checked).performClick();
        child(special.expandList, 0, 0).findViewById(R.id.btn_focus).performClick();
        // The fragment is removed before the unfollow answer arrives, so the answer is handled
        // with no view present.
        host.getSupportFragmentManager().beginTransaction().remove(special).commitNow();
        try {
            TestSupport.waitUntil(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The finally block waits for the store change and then re-inserts student 100's focus
            // row, even if the toast wait fails, so other tests still see 11 followed people.
            TestSupport.waitUntil(() -> !follows(100));
            com.google.gson.JsonObject row = new com.google.gson.JsonObject();
            row.addProperty("user_id", 1);
            row.addProperty("focus_user_id", 100);
            store.insert("focus", row);
        }
    }

    @Test
    public void avatarsOpenStudentInfoWithACallAndTeacherInfo() throws Exception {
        ClassGroupFragment tab = show(new ClassGroupFragment());
        TestSupport.waitUntil(() -> tab.expandList.getExpandableListAdapter().getGroupCount() == 2);
        tapGroup(tab.expandList, 0);
        TestSupport.waitUntil(() -> children(tab.expandList, 0) == 5);

        // Child 2 is a student; the avatar opens StudentInfoActivity, whose fields are checked
        // against that student's stored data.
        child(tab.expandList, 0, 2).findViewById(R.id.iv_avatar).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        StudentInfoActivity student = Robolectric.buildActivity(StudentInfoActivity.class, open).setup().get();
        TestSupport.waitUntil(() -> "刘洋".equals(student.nameText.getText().toString()));
        assertEquals("一年级(1)班", student.classText.getText().toString());
        assertEquals("男", student.sexText.getText().toString());
        assertEquals("2023001", student.studentNoText.getText().toString());
        assertEquals("13900000100", student.phoneText.getText().toString());
        student.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(student).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI of the shown phone number opens the dialer without placing
        // the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000100", dial.getDataString());

        child(tab.expandList, 0, 0).findViewById(R.id.iv_avatar).performClick();
        open = shadowOf(host).getNextStartedActivity();
        // Child 0 is a teacher, so the avatar passes teacher_id 2; the default of -1 makes a
        // missing extra fail the check.
        assertEquals(2, open.getIntExtra("teacher_id", -1));
        TeacherInfoActivity teacher = Robolectric.buildActivity(TeacherInfoActivity.class, open).setup().get();
        TestSupport.waitUntil(() -> "李强".equals(teacher.nameText.getText().toString()));
        // his own sex, not the logged-in teacher's
        assertEquals("男", teacher.sexText.getText().toString());
        // Account, subject and leader flag are that teacher's own stored values.
        assertEquals("13800000002", teacher.accountText.getText().toString());
        assertEquals("数学", teacher.subjectText.getText().toString());
        assertEquals("是", teacher.leaderText.getText().toString());
    }

    /**
     * Group order is not asserted, so the names are collected and checked for membership; one
     * parent group of the store must be absent from this tab.
     */
    @Test
    public void imGroupTabListsMyGroupsAndOpensTheGroupChat() throws Exception {
        ImGroupFragment tab = show(new ImGroupFragment());
        TestSupport.waitUntil(() -> tab.expandList.getExpandableListAdapter().getGroupCount() >= 2);
        ExpandableListAdapter adapter = tab.expandList.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View row = adapter.getGroupView(i, false, null, tab.expandList);
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        assertTrue(names.contains("一年级(1)班家长群"));
        assertTrue(names.contains("一年级教师群"));
        assertFalse(names.contains("一年级(2)班家长群"));

        // Clicking the group row itself starts the chat, with userId set to the group's SDK id and
        // chatType 2.
        adapter.getGroupView(names.indexOf("一年级教师群"), false, null, tab.expandList).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("150000002", chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    /** The 100 limit: a whole group may fill the selection to exactly 100, not past it; nor may one more student. */
    @Test
    public void selectionStopsAtOneHundred() {
        // Builds 101 students, one more than the limit, with ids and p_ accounts counting up from
        // 1000.
        List<StudentInfo> students = new ArrayList<>();
        for (int i = 0; i < 101; i++) {
            StudentInfo s = new StudentInfo();
            s.setId(1000 + i);
            s.setIm_account("p_" + (1000 + i));
            students.add(s);
        }
        GroupFocusInfo group = new GroupFocusInfo("特别关心的人", 101);
        group.setStudentInfos(new ArrayList<>(students));
        List<GroupFocusInfo> groups = new ArrayList<>();
        groups.add(group);
        FocusGroupAdapter adapter = new FocusGroupAdapter(host, groups);
        // A one-element array lets the anonymous listener store the latest selection size.
        final int[] selected = {0};
        adapter.setHasSelectedListener(new OnHasSelectedListener() {
            @Override
            public void onHasSelected(List<StudentInfo> list) {
                selected[0] = list.size();
            }
        });
        ExpandableListView list = new ExpandableListView(host);
        list.setAdapter(adapter);

        // Ticking the whole group of 101 is refused with a toast and selects nobody; the main
        // looper is idled before the toast is read.
        adapter.getGroupView(0, false, null, list).findViewById(R.id.iv_checked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择100人", ShadowToast.getTextOfLatestToast());
        assertEquals(0, selected[0]);

        // With the last student removed, ticking the group of 100 fills the selection exactly to
        // the limit.
        group.getStudentInfos().remove(100);
        adapter.getGroupView(0, false, null, list).findViewById(R.id.iv_checked).performClick();
        assertEquals(100, selected[0]);

        // The toast record is reset so the next check can't match the earlier toast; the 101st
        // student is put back and ticked through its own child row, which is refused too, leaving
        // 100 selected.
        ShadowToast.reset();
        group.getStudentInfos().add(students.get(100));
        adapter.getChildView(0, 100, false, null, list).findViewById(R.id.iv_checked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择100人", ShadowToast.getTextOfLatestToast());
        assertEquals(100, selected[0]);
    }
}
