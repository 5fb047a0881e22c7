/*
 * Opens the preview of picked pictures with a given list and start position, deletes pictures
 * through the toolbar menu and the confirm dialog, and reads the remaining list from the
 * activity's result. Leaving by back and deleting the last picture both end the activity with
 * RESULT_OK and the pictures still left under "pic_result".
 */
package com.daldanor.tutor.teacher.common.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.alumni.PictureItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The preview of picked pictures, opened by a plain activity as caller. */
@RunWith(RobolectricTestRunner.class)
public class PicSelectedDetailActivityTest {

    /**
     * The host activity is only a Context for building the preview's intent. Picture i gets the
     * path /sdcard/p{i}.jpg.
     */
    private PicSelectedDetailActivity open(int count, int position) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<PictureItem> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            pictures.add(new PictureItem("/sdcard/p" + i + ".jpg"));
        }
        return Robolectric.buildActivity(PicSelectedDetailActivity.class,
                PicSelectedDetailActivity.newIntent(host, pictures, position)).setup().get();
    }

    /** Delete from the toolbar menu, answer 确定 in the dialog. */
    private void delete(PicSelectedDetailActivity activity) {
        // Posted main-looper work is run first, so the toolbar is in place before its delete item
        // is triggered.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        // The dialog just opened by the delete item is the confirmation, identified by its
        // message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private ArrayList<PictureItem> result(PicSelectedDetailActivity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (ArrayList<PictureItem>) shadowOf(activity).getResultIntent().getSerializableExtra("pic_result");
    }

    @Test
    public void deletesThePictureShownAndBackReturnsTheRest() {
        // Three pictures starting at index 1; the counter is 1-based, hence "2/3".
        PicSelectedDetailActivity activity = open(3, 1);
        TextView index = (TextView) activity.findViewById(R.id.page_index);
        assertEquals("2/3", index.getText().toString());

        delete(activity);
        // After p1 is deleted, the pager shows p2, which is now the second of two, hence "2/2".
        assertEquals("2/2", index.getText().toString());
        assertEquals(2, activity.viewPager.getAdapter().getCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        ArrayList<PictureItem> rest = result(activity);
        assertEquals(2, rest.size());
        assertEquals("/sdcard/p0.jpg", rest.get(0).getPath());
        assertEquals("/sdcard/p2.jpg", rest.get(1).getPath());
    }

    @Test
    public void deletingTheLastPictureReturns() {
        PicSelectedDetailActivity activity = open(1, 0);
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.page_index)).getText().toString());
        // Deleting the only picture ends the screen right away with an empty list, without a back
        // press.
        delete(activity);
        assertTrue(activity.isFinishing());
        assertEquals(0, result(activity).size());
    }
}
