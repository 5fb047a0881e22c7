/*
 * Robolectric tests for sending text messages to parents and for choosing who receives them.
 * Teacher 1 is saved as the logged-in user, students are read from the test server's store, and
 * the screens are built directly from intents. When one screen starts another, the test takes the
 * started intent, builds that screen from it, and hands its result back with receiveResult. The
 * tests cover the send screen, the member editor (MsgGroupInfoActivity) and the contact picker
 * (ContactActivity).
 */
package com.daldanor.tutor.teacher.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.daldanor.tutor.server.Route;
import com.daldanor.tutor.server.Store;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs: text messages to parents and their recipients, picking contacts, a new IM group. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * One Gson instance turns the store's JSON rows into app model objects for every test.
     */
    private static final Gson GSON = new Gson();
    /**
     * Set in logIn; the helpers and assertions read seeded rows from it and check what the server
     * stored.
     */
    private Store store;

    @Before
    public void logIn() {
        // Saving teacher 1 through SpApi before each test makes every screen act as that teacher.
        store = TestSupport.server().store();
        SpApi.saveUserInfo(GSON.fromJson(store.byId("teachers", 1), UserInfo.class));
    }

    /**
     * Builds recipients from seeded student rows in the order of the ids given. Returning an
     * ArrayList lets putExtra take the Serializable overload.
     */
    private ArrayList<StudentInfo> students(int... ids) {
        ArrayList<StudentInfo> list = new ArrayList<>();
        for (int id : ids) {
            list.add(GSON.fromJson(store.byId("students", id), StudentInfo.class));
        }
        return list;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClassName changes the intent passed in and returns it, so an intent taken from
        // another screen can be opened as it is. setup() runs the activity through create, start
        // and resume before it is returned.
        return Robolectric.buildActivity(screen, intent.setClassName("com.daldanor.tutor.teacher", screen.getName())).setup().get();
    }

    private SendMsgActivity openSend(ArrayList<StudentInfo> to) {
        // The same "student_info" key also carries a single contact from the contact search. Here
        // msg_single is false.
        return open(SendMsgActivity.class, new Intent().putExtra("student_info", to).putExtra("msg_single", false));
    }

    /** Taps the view with this id in the tile or row the adapter draws at that position. */
    private static void tap(AdapterView<?> grid, int position, int id) {
        // A null convertView makes the adapter inflate a fresh view that is not attached to the
        // grid, so the click runs only that view's own listener.
        grid.getAdapter().getView(position, null, grid).findViewById(id).performClick();
    }

    private static View checkIcon(ExpandableListView list, int child) {
        // Reads child rows of group 0, the first class. Each call builds a new view, so the icon
        // state shows the adapter's data at the moment of the call.
        return list.getExpandableListAdapter().getChildView(0, child, false, null, list).findViewById(R.id.iv_checked);
    }

    @Test
    public void sendsTextToTwoParentsAndServerKeepsIt() throws Exception {
        SendMsgActivity send = openSend(students(100, 101));
        ((EditText) send.findViewById(R.id.recomment)).setText("明天下午开家长会");
        send.findViewById(R.id.btn_send).performClick();
        // The history list gets its one row only after the server replies, so the test polls
        // rather than asserting at once.
        TestSupport.waitUntil(() -> send.listView.getCount() == 1);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> kept = store.where("group_messages", "content", "明天下午开家长会");
        assertEquals(1, kept.size());
        // Receiver ids are joined with commas in the order the recipients were given.
        assertEquals("100,101", Route.str(kept.get(0), "receiver_id"));
        // One mobile per recipient, in the same order as receiver_id.
        assertEquals("13900000100,13900000101", Route.str(kept.get(0), "mobiles"));
        // After a successful send the text box is emptied.
        assertEquals("", ((EditText) send.findViewById(R.id.recomment)).getText().toString());
    }

    @Test
    public void refusesATeacherAmongTheRecipients() throws Exception {
        ArrayList<StudentInfo> to = students(100);
        // A hand-built contact with only an id and an IM account, added next to a real student.
        StudentInfo teacher = new StudentInfo();
        teacher.setId(2);
        teacher.setIm_account("t_13800000002");
        to.add(teacher);
        SendMsgActivity send = openSend(to);
        ((EditText) send.findViewById(R.id.recomment)).setText("只发家长");
        send.findViewById(R.id.btn_send).performClick();
        // A refusal adds no row to the list, so the test waits on the toast instead.
        TestSupport.waitUntil(() -> "您只能给家长发送短信哟！".equals(ShadowToast.getTextOfLatestToast()));
        // Checking the store shows that the refusal happens before anything reaches the server.
        assertTrue(store.where("group_messages", "content", "只发家长").isEmpty());
    }

    @Test
    public void editsRecipientsThroughThePickerAndComesBackWithTheNewList() throws Exception {
        SendMsgActivity send = openSend(students(100, 101));
        // The toolbar's right item starts the member editor for a result. Its intent is kept so
        // the result can be delivered to it later.
        shadowOf(send).clickMenuItem(R.id.toolbar_right);
        ShadowActivity.IntentForResult edit = shadowOf(send).getNextStartedActivityForResult();
        MsgGroupInfoActivity group = open(MsgGroupInfoActivity.class, edit.intent);
        // tiles: 100, 101, add, delete. Delete mode, drop 100, leave delete mode, add.
        tap(group.contactGrid, 3, R.id.clickArea);
        // a member drawn into the hidden add tile's view shows, and tapping it opens nothing
        View member = group.contactGrid.getAdapter().getView(0, group.contactGrid.getAdapter().getView(2, null, group.contactGrid), group.contactGrid);
        assertEquals(View.VISIBLE, member.getVisibility());
        member.findViewById(R.id.clickArea).performClick();
        assertNull(shadowOf(group).getNextStartedActivityForResult());
        tap(group.contactGrid, 0, R.id.imgDelete);
        // A touch-down on the grid itself, not on a tile button, ends delete mode. With 100 gone
        // the tiles are 101, add and delete, so the add tile is now at position 1.
        group.contactGrid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tap(group.contactGrid, 1, R.id.clickArea);
        Intent pick = shadowOf(group).getNextStartedActivityForResult().intent;
        // With one member left, the picker is told that 99 more may be chosen.
        assertEquals(99, pick.getIntExtra("student_size", 0));

        ContactActivity picker = open(ContactActivity.class, pick);
        ExpandableListView classes = (ExpandableListView) picker.findViewById(R.id.expand_list);
        // Classes load from the server in the background. The wait on 3 children below likewise
        // waits for class 1's members.
        TestSupport.waitUntil(() -> classes.getExpandableListAdapter().getGroupCount() > 0);
        classes.expandGroup(0);
        TestSupport.waitUntil(() -> classes.getExpandableListAdapter().getChildrenCount(0) == 3);
        // class 1: 100, 101 (already chosen: ticked and locked), 102
        assertTrue(checkIcon(classes, 0).isEnabled());
        View chosen = checkIcon(classes, 1);
        assertFalse(chosen.isEnabled());
        assertEquals(R.drawable.icon_radio_button_checked, shadowOf(((ImageView) chosen).getDrawable()).getCreatedFromResId());
        // Ticks 102; Save then puts the new choice into the picker's result intent.
        checkIcon(classes, 2).performClick();
        picker.findViewById(R.id.btn_save).performClick();

        // Each result goes back to the screen that asked for it, innermost first, because these
        // activities were built on their own.
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        group.findViewById(R.id.btnSave).performClick();
        shadowOf(send).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(group).getResultIntent());
        // 100 was removed, 101 kept and 102 added.
        assertEquals("[101, 102]", ids(send.students));
    }

    /** Opened with no recipients, the list chosen in the editor becomes the recipients. */
    @Test
    public void recipientsChosenWhenNoneWereGiven() {
        // No student_info extra, so the screen starts with no recipients.
        SendMsgActivity send = open(SendMsgActivity.class, new Intent().putExtra("msg_single", false));
        shadowOf(send).clickMenuItem(R.id.toolbar_right);
        Intent edit = shadowOf(send).getNextStartedActivityForResult().intent;
        // The editor's result comes back under "student_info_result". Here it stands in for a
        // choice of student 100.
        shadowOf(send).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("student_info_result", students(100)));
        assertEquals("[100]", ids(send.students));
    }

    /** With nothing chosen before, ticking a whole class, then a whole handler group, picks its members. */
    @Test
    public void pickerTicksWholeGroups() throws Exception {
        // student_size is how many more contacts may be chosen, and it is shown on the Save
        // button.
        ContactActivity picker = open(ContactActivity.class, new Intent().putExtra("student_size", 100));
        Button save = (Button) picker.findViewById(R.id.btn_save);
        ExpandableListView classes = (ExpandableListView) picker.findViewById(R.id.expand_list);
        TestSupport.waitUntil(() -> classes.getExpandableListAdapter().getGroupCount() > 0);
        // Tapping the check icon on a class's header row ticks all of its members. A class of 3
        // takes the count from 100 to 97.
        classes.getExpandableListAdapter().getGroupView(0, false, null, classes).findViewById(R.id.iv_checked).performClick();
        TestSupport.waitUntil(() -> "保存（还可以选择97个联系人）".equals(save.getText().toString()));

        ((RadioButton) picker.findViewById(R.id.rb_by_handler)).setChecked(true);
        // After switching to the handler tab the count reads 100 again, so the class ticks are not
        // counted in this tab.
        assertEquals("保存（还可以选择100个联系人）", save.getText().toString());
        ExpandableListView handlers = (ExpandableListView) picker.findViewById(R.id.expand_list_handler);
        TestSupport.waitUntil(() -> handlers.getExpandableListAdapter().getGroupCount() == 2);
        // Ticks the second of the two handler groups, which again leaves 97.
        handlers.getExpandableListAdapter().getGroupView(1, false, null, handlers).findViewById(R.id.iv_checked).performClick();
        TestSupport.waitUntil(() -> "保存（还可以选择97个联系人）".equals(save.getText().toString()));
        save.performClick();
        assertEquals(3, ContactActivity.readStudentList(shadowOf(picker).getResultIntent()).size());
    }

    @Test
    public void pickerStopsAtTheLimit() throws Exception {
        // A limit of 1, so only one tick can be taken.
        ContactActivity picker = open(ContactActivity.class, new Intent().putExtra("student_size", 1));
        ExpandableListView classes = (ExpandableListView) picker.findViewById(R.id.expand_list);
        TestSupport.waitUntil(() -> classes.getExpandableListAdapter().getGroupCount() > 0);
        classes.expandGroup(0);
        TestSupport.waitUntil(() -> classes.getExpandableListAdapter().getChildrenCount(0) == 3);
        Button save = (Button) picker.findViewById(R.id.btn_save);
        assertEquals("保存（还可以选择1个联系人）", save.getText().toString());
        checkIcon(classes, 0).performClick();
        // This second tick is refused because the count is already 0. The result then holds only
        // 100.
        checkIcon(classes, 1).performClick();
        assertEquals("保存（还可以选择0个联系人）", save.getText().toString());
        save.performClick();
        assertEquals("[100]", ids(ContactActivity.readStudentList(shadowOf(picker).getResultIntent())));
    }

    /**
     * Turns a list into its ids in List.toString form, such as "[101, 102]", so one assertEquals
     * checks both order and contents.
     */
    private static String ids(List<StudentInfo> list) {
        List<Integer> ids = new ArrayList<>();
        for (StudentInfo info : list) {
            ids.add(info.getId());
        }
        return ids.toString();
    }
}
