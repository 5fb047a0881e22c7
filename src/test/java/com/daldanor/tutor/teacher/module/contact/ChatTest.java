/*
 * Robolectric tests of chats between teacher and contacts, run through the chat SDK's
 * EMChatManager and the local test server. Before each test the SDK logs in as t_13800000001 and
 * teacher 1 is saved as the app user. ChatActivity is then opened from an Intent built by hand or
 * recorded from another screen; messages are sent through the screen's own edit box and send
 * button and read back from its list adapter. The history search screen is opened next, a key is
 * typed, and the search is started by the IME search action, the search button or the Enter key.
 * The names in the new adapter are compared, and tapping a result either records the Intent that
 * reopens the chat or shows a refusal toast.
 */
package com.daldanor.tutor.teacher.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daldanor.tutor.server.Route;
import com.daldanor.tutor.server.Store;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs: chat with a parent or a group, and find the chat again by the contact's name. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Shared Gson instance that turns store rows into app models.
     */
    private static final Gson GSON = new Gson();
    private Store store;

    @Before
    public void logIn() throws Exception {
        store = TestSupport.server().store();
        // The null callback means no listener; the current user is set only later, so the test
        // waits for it before anything can send.
        EMChatManager.getInstance().login("t_13800000001", "123456", null);
        TestSupport.waitUntil(() -> EMChatManager.getInstance().getCurrentUser() != null);
        SpApi.saveUserInfo(GSON.fromJson(store.byId("teachers", 1), UserInfo.class));
    }

    /**
     * Points the Intent at the given screen under the app package, so hand-built Intents and
     * recorded ones open the same way; setClassName changes the passed Intent itself.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClassName("com.daldanor.tutor.teacher", screen.getName())).setup().get();
    }

    /** A chat as a contact row's 互动交流 opens it. */
    private static ChatActivity chatWith(String account, String name) {
        // chatType 1 matches what the reopened parent chat carries, while group results carry 2;
        // the other extras are filled with neutral values.
        return open(ChatActivity.class, new Intent().putExtra("userId", account).putExtra("userName", name)
                .putExtra("chatType", 1).putExtra("focus_status", 0).putExtra("student_id", "0"));
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_message)).setText(text);
        // Sends through the screen's own button, so the text goes through the same path as a
        // user's; the parent test checks that the box is emptied afterwards.
        chat.findViewById(R.id.btn_send).performClick();
    }

    /**
     * Each item of the message adapter is expected to be the message text as a String, in list
     * order; the cast throws for any other item type.
     */
    private static List<String> shown(ChatActivity chat) {
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.list_messages)).getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add((String) adapter.getItem(i));
        }
        return texts;
    }

    /** Opens the history search, waits for its first list (every named chat), types the key. */
    private static ChatHistorySearchListActivity search(Intent intent, String key) throws Exception {
        ChatHistorySearchListActivity search = open(ChatHistorySearchListActivity.class, intent);
        // The screen fills its list once on opening; waiting for that first adapter lets callers
        // keep it as "before" and tell it apart from the search's list.
        TestSupport.waitUntil(() -> search.listView.getAdapter() != null);
        search.editSearch.setText(key);
        return search;
    }

    /** Waits for the list of a new search and answers its names. */
    private static List<String> found(ChatHistorySearchListActivity search, ListAdapter before) throws Exception {
        // Only a new adapter instance counts as an answer, so a search must install a fresh
        // adapter for this wait to end.
        TestSupport.waitUntil(() -> search.listView.getAdapter() != before);
        ListAdapter adapter = search.listView.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The rows are ChatHistoryAdapter entries, and each name is taken from that row's
            // conversation info.
            names.add(((ChatHistoryAdapter) adapter).getConversationInfo(i).getUser_name());
        }
        return names;
    }

    private static void tapRow(ListView list, int position) {
        // Passes a real row view from the adapter, so the item listener gets a view; the position
        // also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The home's class tab: its 互动交流 on a row of the first class (teachers 李强, 张敏, then 刘洋...). */
    private static Intent chatFromClassTab(MainActivity home, int row) throws Exception {
        // Keeps the last ClassGroupFragment among the home's fragments; if there is none, tab
        // stays null and the next line throws.
        ClassGroupFragment tab = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof ClassGroupFragment ? (ClassGroupFragment) fragment : tab;
        }
        ExpandableListView list = tab.expandList;
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Clicking the first group's row loads its members, and the wait makes sure the requested
        // row exists before its view is asked for.
        list.performItemClick(list.getExpandableListAdapter().getGroupView(0, false, null, list), 0, 0);
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) > row);
        // Uses the row's communicate button, so the Intent is exactly the one the contact list
        // would start.
        list.getExpandableListAdapter().getChildView(0, row, false, null, list).findViewById(R.id.btn_communicate).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void chatWithParentIsFoundByNameAndReopens() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 of the first class is the student chatted with here; the toolbar title shows that
        // contact's name.
        ChatActivity chat = open(ChatActivity.class, chatFromClassTab(home, 2));
        assertEquals("刘洋", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle());
        send(chat, "您好，刘洋今天表现很好");
        send(chat, "明天请带上作业本");
        assertEquals("[您好，刘洋今天表现很好, 明天请带上作业本]", shown(chat).toString());
        // A send empties the message box.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_message)).getText().toString());

        // The home's search-chat menu item starts the history search, and the IME search action
        // runs the query.
        shadowOf(home).clickMenuItem(R.id.action_search_chat);
        ChatHistorySearchListActivity search = search(shadowOf(home).getNextStartedActivity(), "刘洋");
        ListAdapter before = search.listView.getAdapter();
        search.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[刘洋]", found(search, before).toString());
        tapRow(search.listView, 0);
        Intent again = shadowOf(search).getNextStartedActivity();
        // A parent result reopens with chatType 1 and the row's student id "100".
        assertEquals(1, again.getIntExtra("chatType", 0));
        assertEquals("100", again.getStringExtra("student_id"));
        // The reopened chat shows both earlier messages in the order they were sent.
        assertEquals("[您好，刘洋今天表现很好, 明天请带上作业本]", shown(open(ChatActivity.class, again)).toString());
    }

    @Test
    public void newGroupOpensItsGroupChatWhichTheSearchFinds() throws Exception {
        // Students 103 and 104 are handed to the creation screen as a Serializable list extra.
        ArrayList<StudentInfo> members = new ArrayList<>();
        members.add(GSON.fromJson(store.byId("students", 103), StudentInfo.class));
        members.add(GSON.fromJson(store.byId("students", 104), StudentInfo.class));
        NewCommunicationActivity create = open(NewCommunicationActivity.class, new Intent().putExtra("student_infos", members));
        // in delete mode, a member drawn into the hidden add tile's view shows
        create.contactGrid.getAdapter().getView(3, null, create.contactGrid).findViewById(R.id.clickArea).performClick();
        // Position 2, just after the two members, is the add tile, and the click on position 3's
        // clickArea is what put the grid into delete mode; reusing the hidden tile as convertView
        // for member 0 must make that view visible again.
        View addTile = create.contactGrid.getAdapter().getView(2, null, create.contactGrid);
        assertEquals(View.INVISIBLE, addTile.getVisibility());
        assertEquals(View.VISIBLE, create.contactGrid.getAdapter().getView(0, addTile, create.contactGrid).getVisibility());
        ((EditText) create.findViewById(R.id.editCommuName)).setText("春游小组");
        create.findViewById(R.id.btnSave).performClick();
        // Saving finishes the creation screen, and the Intent it recorded opens the new group's
        // chat.
        TestSupport.waitUntil(create::isFinishing);
        ChatActivity chat = open(ChatActivity.class, shadowOf(create).getNextStartedActivity());
        assertEquals("春游小组", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle());
        send(chat, "周五出发");
        JsonObject group = store.find("im_groups", "group_name", "春游小组");
        // The store lists the teacher's account first, then p_ plus each student id in the order
        // given.
        assertEquals("[\"t_13800000001\",\"p_103\",\"p_104\"]", group.get("members").toString());
        // The group's im_gourp_id value names a group conversation in the SDK.
        assertEquals(true, EMChatManager.getInstance().getConversation(Route.str(group, "im_gourp_id")).isGroup());

        // An empty Intent opens the search without any caller extras.
        ChatHistorySearchListActivity search = search(new Intent(), "春游");
        ListAdapter before = search.listView.getAdapter();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("[春游小组]", found(search, before).toString());
        tapRow(search.listView, 0);
        Intent again = shadowOf(search).getNextStartedActivity();
        // A group result reopens with chatType 2 and the store's group id in tutor_group_id.
        assertEquals(2, again.getIntExtra("chatType", 0));
        assertEquals(Route.str(group, "id"), again.getStringExtra("tutor_group_id"));
        assertEquals("[周五出发]", shown(open(ChatActivity.class, again)).toString());
    }

    @Test
    public void chatWithOneselfIsRefused() throws Exception {
        send(chatWith("t_13800000001", "王丽"), "备忘：周三开会");
        ChatHistorySearchListActivity search = search(new Intent(), "王丽");
        ListAdapter before = search.listView.getAdapter();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("[王丽]", found(search, before).toString());
        tapRow(search.listView, 0);
        TestSupport.waitUntil(() -> "不能与自己对话".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void anotherNameFindsNothing() throws Exception {
        send(chatWith("p_101", "陈静"), "请回电话");
        ChatHistorySearchListActivity search = search(new Intent(), "赵磊");
        ListAdapter before = search.listView.getAdapter();
        search.editSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("[]", found(search, before).toString());
    }
}
