/*
 * Robolectric tests of three contact popup menus, each shown over a bare Activity. Listeners
 * append a label to the shared calls list; the popup is shown anchored to the host's decor view,
 * an item is clicked, and the test checks that the popup closed itself and that the labels were
 * recorded in order.
 */
package com.daldanor.tutor.teacher.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The contact option popups, shown over a plain activity as caller. */
@RunWith(RobolectricTestRunner.class)
public class ContactPopupsTest {

    /**
     * A bare Activity gives the popups a window to anchor to.
     */
    private Activity host;
    /**
     * Labels recorded in click order; JUnit 4 makes a new test instance per test, so the list
     * starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the popup, taps the item and checks the popup closed. */
    private void tap(PopupWindow popup, int id) {
        // The popup is shown again before every tap, because each item click dismisses it.
        popup.showAsDropDown(host.getWindow().getDecorView());
        popup.getContentView().findViewById(id).performClick();
        assertFalse(popup.isShowing());
    }

    private String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void groupPopupCallsEachListener() {
        GroupPopuWindow popup = new GroupPopuWindow(host);
        popup.setFirstClickListener(v -> calls.add("group"));
        popup.setSecondClickListener(v -> calls.add("friend"));
        tap(popup, R.id.tv_add_group);
        tap(popup, R.id.tv_add_friend);
        assertEquals("[group, friend]", calls.toString());
    }

    /**
     * One recorder serves both listener interfaces and gives each callback a fixed label, so the
     * call order can be compared as a single string.
     */
    private class Recorder implements SinglePopuWindow.OnMenuListener, SingleTeacherPopuWindow.OnMenuListener {
        public void onFirstOptionClick() { calls.add("first"); }
        public void onFollowClick() { calls.add("follow"); }
        public void onLastOptionClick() { calls.add("last"); }
    }

    @Test
    public void singlePopupShowsFollowStateAndCallsEachItem() {
        SinglePopuWindow popup = new SinglePopuWindow(host);
        popup.setOnMenuListener(new Recorder());
        // setFollowState sets the follow item's label: 0 gives 加为关注 and 1 gives 取消关注.
        popup.setFollowState(0);
        assertEquals("加为关注", text(popup, R.id.tvFollow));
        popup.setFollowState(1);
        assertEquals("取消关注", text(popup, R.id.tvFollow));
        tap(popup, R.id.tvOptionFirst);
        tap(popup, R.id.tvFollow);
        tap(popup, R.id.tvOptionLast);
        assertEquals("[first, follow, last]", calls.toString());
    }

    @Test
    public void teacherPopupShowsOnlyTheFirstItem() {
        SingleTeacherPopuWindow popup = new SingleTeacherPopuWindow(host);
        popup.setOnMenuListener(new Recorder());
        // The follow and last items are GONE, so only the first item can be tapped.
        View content = popup.getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.tvOptionFirst).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.tvFollow).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.tvOptionLast).getVisibility());
        tap(popup, R.id.tvOptionFirst);
        assertEquals("[first]", calls.toString());
    }
}
