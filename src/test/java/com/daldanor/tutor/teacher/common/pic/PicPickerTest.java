/*
 * Drives the picture picker through Robolectric against an in-memory media store. A plain activity
 * opens the bottom popup, and the tests check the camera and system-picker intents it starts, the
 * album list built from the store, the per-album grid with its selection limit, and the result
 * list passed back through the album screen. Images are added to the store by addImage before the
 * popup is shown, and the store is a ContentProvider registered under the "media" authority in
 * setUp.
 */
package com.daldanor.tutor.teacher.common.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The picker popup, the album list and the album grid, run from a plain activity as caller. */
@RunWith(RobolectricTestRunner.class)
public class PicPickerTest {

    private Activity host;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Puts an image file into the device's store; a later date makes it newer. */
    private void addImage(String album, String name, int date) throws Exception {
        // The album name is prefixed to the file name, so the same name in two albums gives two
        // separate files.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), album + "-" + name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // All images of one album share the album name's hashCode as bucket id, which is how they
        // end up grouped into one album row.
        values.put(MediaStore.Images.Media.BUCKET_ID, album.hashCode());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, date);
        // The last segment of EXTERNAL_CONTENT_URI is "media", so the provider writes this row
        // into its media table.
        host.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private PicSelectedWindow showPopup() {
        PicSelectedWindow window = new PicSelectedWindow(host);
        window.showAtBottom(host.getWindow().getDecorView());
        // Showing the popup dims the host window to half opacity, and closing it sets the opacity
        // back to 1, as checked further down.
        assertEquals(0.5f, host.getWindow().getAttributes().alpha, 0f);
        return window;
    }

    @Test
    public void popupSendsCameraAndSystemPickerIntents() {
        ShadowActivity caller = shadowOf(host);
        // With storage reported as removed, the camera button only shows a toast and starts
        // nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        showPopup().getContentView().findViewById(R.id.photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请插入您的SD卡!", ShadowToast.getTextOfLatestToast());
        assertNull(caller.getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PicSelectedWindow window = showPopup();
        window.getContentView().findViewById(R.id.photo).performClick();
        assertTrue(!window.isShowing() && host.getWindow().getAttributes().alpha == 1f);
        ShadowActivity.IntentForResult camera = caller.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The camera is told to write its photo to a file whose path ends in images/temp.jpg.
        assertTrue(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().endsWith("/images/temp.jpg"));

        window = showPopup();
        // In pick mode 1 the gallery button sends the system ACTION_PICK intent with request code
        // 2. Without this call, the next test shows that the gallery button opens the album screen
        // with request code 3.
        window.setPickMode(1);
        window.getContentView().findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = caller.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(2, pick.requestCode);
    }

    @Test
    public void albumReturnsChosenImagesWithinTheLimit() throws Exception {
        // Dates 1, 3 and 4 go to Camera and 2 to Screenshots, so Camera holds the newest image and
        // is listed first.
        addImage("Camera", "a.png", 1);
        addImage("Camera", "b.png", 3);
        addImage("Camera", "c.png", 4);
        addImage("Screenshots", "d.png", 2);
        PicSelectedWindow window = showPopup();
        // Limit of 2: the third tick in the grid below must be refused.
        window.setMaxCount(2);
        window.getContentView().findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(3, open.requestCode);

        // the album list: cover, name and count of each album, newest first
        final GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open.intent).setup().get();
        assertEquals("相册", ((TextView) gallery.findViewById(R.id.title)).getText().toString());
        final ListView list = (ListView) gallery.findViewById(R.id.gallery_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("Camera", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("3张", ((TextView) list.getChildAt(0).findViewById(R.id.count)).getText().toString());
        assertEquals("1张", ((TextView) list.getChildAt(1).findViewById(R.id.count)).getText().toString());
        // The cover images load asynchronously, so the looper is run until the second album's
        // cover has a drawable.
        TestSupport.waitUntil(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.cover)).getDrawable() != null);

        // the grid of Camera: tick up to the limit, one more is refused
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult grid = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(17701, grid.requestCode);
        GalleryImgSelectedActivity picker = Robolectric.buildActivity(GalleryImgSelectedActivity.class, grid.intent).setup().get();
        assertEquals("Camera", picker.getSupportActionBar().getTitle().toString());
        GridView photos = (GridView) picker.findViewById(R.id.photo_grid);
        Button done = (Button) picker.findViewById(R.id.confirm_button);
        assertEquals("完成(0/2)", done.getText().toString());
        // The grid is ordered newest first (c, b, a), so positions 0 and 1 tick c and b, and the
        // click on a at position 2 is refused with a toast.
        for (int i = 0; i < 3; i++) {
            photos.performItemClick(photos.getChildAt(i), i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2/2)", done.getText().toString());
        assertEquals(View.VISIBLE, photos.getChildAt(1).findViewById(R.id.is_selected).getVisibility());
        assertEquals(View.GONE, photos.getChildAt(2).findViewById(R.id.is_selected).getVisibility());

        // 完成 hands the two newest images back through the album list
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is handed to the album screen by hand. The album screen then
        // finishes and returns the same two items under "image_list".
        shadowOf(gallery).receiveResult(grid.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        ArrayList<ImageItem> chosen = (ArrayList<ImageItem>) shadowOf(gallery).getResultIntent().getSerializableExtra("image_list");
        assertEquals(2, chosen.size());
        for (ImageItem item : chosen) {
            assertTrue(item.sourcePath.endsWith("c.png") || item.sourcePath.endsWith("b.png"));
        }
    }

    @Test
    public void untickingFreesASlot() {
        // Two items with paths that do not exist are enough here, because the grid is filled from
        // the intent rather than from the store.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            item.imageId = "" + i;
            item.sourcePath = "/none/" + i + ".png";
            items.add(item);
        }
        Intent intent = new Intent().putExtra("image_list", items).putExtra("can_add_image_size", 1);
        GalleryImgSelectedActivity picker = Robolectric.buildActivity(GalleryImgSelectedActivity.class, intent).setup().get();
        // The intent carries no album name, and the title then reads 请选择.
        assertEquals("请选择", picker.getSupportActionBar().getTitle().toString());
        GridView photos = (GridView) picker.findViewById(R.id.photo_grid);
        // The limit is 1: tick item 0, untick it, then tick item 1. The last tick only succeeds
        // because unticking freed the slot, and the result holds item 1 alone.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        picker.findViewById(R.id.confirm_button).performClick();
        ArrayList<ImageItem> chosen = (ArrayList<ImageItem>) shadowOf(picker).getResultIntent().getSerializableExtra("image_list");
        assertEquals(1, chosen.size());
        assertEquals("1", chosen.get(0).imageId);
    }

    /** The device's media store: images and thumbnails in SQLite, as content://media serves them. */
    public static class MediaProvider extends ContentProvider {
        /**
         * In-memory database created in onCreate. The table is chosen by the URI's last path
         * segment, and the columns are named like the MediaStore columns the picker reads.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT, bucket_display_name TEXT, date_modified INTEGER)");
            // No test inserts thumbnails, so any thumbnail query finds no rows.
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, image_id INTEGER, _data TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Grouping and having are not supported; selection, arguments and sort order are
            // passed straight through.
            return db.query(uri.getLastPathSegment(), columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the URI with the new row id appended. If the insert fails, SQLite's -1 is
            // appended instead.
            return Uri.withAppendedPath(uri, "" + db.insert(uri.getLastPathSegment(), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
