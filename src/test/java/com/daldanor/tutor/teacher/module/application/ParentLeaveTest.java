/*
 * Adds a pending parent's leave to the shared server's store, signs in teacher 1 and opens the
 * home screen's last tab. The test then checks the row shown for the new leave in the pending
 * list, checks which leaves that list holds, and deletes the new one from its row. It reuses
 * TeacherLeaveTest's lookup helpers, which wait on the main looper until the list has data.
 */
package com.daldanor.tutor.teacher.module.application;

import static com.daldanor.tutor.teacher.module.application.teacher.TeacherLeaveTest.list;
import static com.daldanor.tutor.teacher.module.application.teacher.TeacherLeaveTest.position;
import static com.daldanor.tutor.teacher.module.application.teacher.TeacherLeaveTest.row;
import static com.daldanor.tutor.teacher.module.application.teacher.TeacherLeaveTest.signIn;
import static com.daldanor.tutor.teacher.module.application.teacher.TeacherLeaveTest.text;
import static com.daldanor.tutor.teacher.module.application.teacher.TeacherLeaveTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.daldanor.tutor.server.Store;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentLeaveTest {

    @Test
    public void theHomeTabListsTheClassesPendingParentsLeaveAndDeletesOne() throws Exception {
        Store store = TestSupport.server().store();
        // Copying seed leave 1 keeps its student and class, so the new leave falls in the same
        // class's pending list. Removing the id lets the store assign a fresh one.
        JsonObject row = store.byId("leaves", 1).deepCopy();
        row.remove("id");
        row.addProperty("remarks", "家里有事");
        int id = store.insert("leaves", row).get("id").getAsInt();
        // The signed-in teacher comes from the shared store, and the home screen's requests are
        // made for that teacher.
        signIn(1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.layout_tab);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        assertEquals("家长请假", tabs.getTabAt(tabs.getTabCount() - 1).getText());
        ListView pending = list(home, WatingForApprovedFragment.class);
        View shown = row(pending, id);
        assertEquals("刘洋 一年级(1)班 家里有事", text(shown, R.id.tv_username) + " "
                + text(shown, R.id.tv_class_name) + " " + text(shown, R.id.tv_desc));
        assertEquals(3, pending.getCount()); // class 1's pending seed leaves 1 and 2, and the new one
        // Seed leaves 3 and 4 must not be in this list.
        assertTrue(position(pending, 3) < 0 && position(pending, 4) < 0);

        shown.findViewById(R.id.btn_delete_application).performClick();
        TestSupport.waitUntil(() -> position(pending, id) < 0);
        assertEquals("删除成功", toast());
        // The row is gone from the store, not just from the list.
        assertNull(store.byId("leaves", id));
    }
}
