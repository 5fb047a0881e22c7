/*
 * Robolectric tests for three search screens: IM groups, contacts, and students for the
 * consumption screens. The search helper opens a screen, types a key, presses that screen's search
 * button and waits for results. The tests then check the rows and the intent or result that a row
 * action produces. The group and contact screens are reached through the intent that the home
 * screen's options menu starts.
 */
package com.daldanor.tutor.teacher.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.module.consume.ConsumeStatisticsActivity;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Jobs: search IM groups, search contacts and act on one, search a student for the consumption screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void logIn() {
        // Each test runs as teacher 1, as saved through SpApi.
        SpApi.saveUserInfo(new Gson().fromJson(TestSupport.server().store().byId("teachers", 1), UserInfo.class));
    }

    private static <T extends Activity> T search(Class<T> screen, Intent intent, String key) throws Exception {
        // setClassName sets the component on the intent passed in, so an intent from the home
        // screen opens directly.
        T activity = Robolectric.buildActivity(screen, intent.setClassName("com.daldanor.tutor.teacher", screen.getName())).setup().get();
        ((EditText) activity.findViewById(R.id.edit_search)).setText(key);
        // SearchListActivity has its own search button id; the two contact search screens share
        // btn_search.
        activity.findViewById(screen == SearchListActivity.class ? R.id.btn_search_list : R.id.btn_search).performClick();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Results arrive from the server in the background, so the helper waits until the list is
        // not empty.
        TestSupport.waitUntil(() -> list.getCount() > 0);
        return activity;
    }

    /** The screen the home's options menu item opens. */
    private static Intent fromHome(int item) {
        // A new home screen is built on each call. The started intent comes back through
        // getNextStartedActivity because the menu item does not start its screen for a result.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(item);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void searchesImGroupsByNameAndOpensOne() throws Exception {
        ContactSearchGroupListActivity screen = search(ContactSearchGroupListActivity.class, fromHome(R.id.action_search_group), "家长");
        ListView list = screen.resultList;
        // Every group returned must have the key in its name.
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(((ImGroupRes.ImGroupInfo) list.getItemAtPosition(i)).getGroup_name().contains("家长"));
        }
        // The first group is kept so the chat intent can be compared with it.
        ImGroupRes.ImGroupInfo first = (ImGroupRes.ImGroupInfo) list.getItemAtPosition(0);
        // The communicate button on row 0 should open ChatActivity for that group, with the
        // group's IM id as the "userId" extra.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnCommunicate).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(first.getIm_gourp_id(), chat.getStringExtra("userId"));
    }

    @Test
    public void searchesContactsMessagesOneAndReturnsOne() throws Exception {
        ContactSearchListActivity screen = search(ContactSearchListActivity.class, fromHome(R.id.action_search_contact), "陈");
        ListView list = screen.listView;
        // Only one seeded contact matches the key.
        assertEquals(1, list.getCount());
        assertEquals("陈静", ((StudentInfo) list.getItemAtPosition(0)).getStudent_name());

        // The SMS button starts SendMsgActivity with this contact as the first entry of the
        // "student_info" list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_sms).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(SendMsgActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(101, ((ArrayList<StudentInfo>) sms.getSerializableExtra("student_info")).get(0).getId());

        // A plain item click sets the contact as the result and finishes the screen.
        // getContactInfo reads it back from the result intent.
        list.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        assertEquals(101, ContactSearchListActivity.getContactInfo(shadowOf(screen).getResultIntent()).getId());
    }

    @Test
    public void searchesAStudentForTheConsumptionScreen() throws Exception {
        // Opened directly with type 1 rather than from the home screen.
        SearchListActivity screen = search(SearchListActivity.class, new Intent().putExtra("type", 1), "周");
        // Clicking the first match starts ConsumeStatisticsActivity, with the chosen student in
        // the "student" extra.
        screen.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsumeStatisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("周航", ((StudentInfo) next.getSerializableExtra("student")).getStudent_name());
    }
}
