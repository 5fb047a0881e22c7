/*
 * Checks the home menu adapter's unread badge: with an unread count of 100, the cell's badge text
 * is capped at "99+".
 */
package com.daldanor.tutor.teacher.module.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.main.HomeMenuWrapper;
import com.daldanor.tutor.teacher.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuAdapterTest {

    private TextView badge(HomeMenuAdapter adapter, int position) {
        // Inflates the cell for that position under a plain FrameLayout parent and returns its
        // unread TextView.
        View cell = adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        return (TextView) cell.findViewById(R.id.mTvUnRead);
    }

    @Test
    public void badgeReads99PlusAbove99() {
        HomeMenuWrapper menu = new HomeMenuWrapper(R.drawable.home_attendance, "考勤统计", MainActivity.class);
        // 100 is the smallest count above 99, so the cap is tested right at its edge.
        menu.setUnreadCount(100);
        HomeMenuAdapter adapter = new HomeMenuAdapter();
        adapter.setMenus(Arrays.asList(menu));
        assertEquals("99+", badge(adapter, 0).getText().toString());
    }
}
