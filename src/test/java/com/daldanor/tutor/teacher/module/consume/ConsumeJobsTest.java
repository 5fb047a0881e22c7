package com.daldanor.tutor.teacher.module.consume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.server.Store;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.module.contact.SearchListActivity;
import com.daldanor.tutor.teacher.module.main.HomeMenuWrapper;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsumeJobsTest {

    private Store store;

    @Before
    public void signIn() {
        store = TestSupport.server().store();
        SpApi.saveUserInfo(new Gson().fromJson(store.byId("teachers", 1), UserInfo.class));
    }

    @Test
    public void homeThenClassThenStudentOpensTheStudentsStatistics() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.grid_menu);
        int entry = 0;
        while (!"消费查询".equals(((HomeMenuWrapper) grid.getAdapter().getItem(entry)).getName())) {
            entry++;
        }
        grid.performItemClick(null, entry, entry);
        ConsumeInquiryActivity activity = Robolectric.buildActivity(ConsumeInquiryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ExpandableListView classes = activity.findViewById(R.id.expand_list);
        TestSupport.waitUntil(() -> classes.getChildCount() > 0);
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        TestSupport.waitUntil(() -> classes.getChildCount() > 1);
        StudentInfo first = (StudentInfo) classes.getExpandableListAdapter().getChild(0, 0);
        classes.performItemClick(classes.getChildAt(1), 1, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsumeStatisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getId(), ((StudentInfo) next.getSerializableExtra("student")).getId());

        shadowOf(activity).clickMenuItem(R.id.action_search);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
    }

    @Test
    public void statisticsAreTheSumsOfTheLast30DaysRecords() throws Exception {
        ConsumeStatisticsActivity activity = statistics(100);
        double balance = 0, deposits = 0, spent = 0, transfers = 0, deducted = 0, subsidies = 0;
        long from = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000;
        for (JsonObject record : store.where("consume_records", "student_id", "100")) {
            double amount = record.get("amount").getAsDouble();
            balance += amount;
            if (record.get("consume_time").getAsLong() >= from) {
                String type = record.get("consume_type").getAsString();
                deposits += type.equals("存款") ? amount : 0;
                transfers += type.equals("圈存") ? amount : 0;
                subsidies += type.equals("补助") ? amount : 0;
                spent -= type.equals("消费") ? amount : 0;
                deducted -= type.equals("扣款") ? amount : 0;
            }
        }
        assertTrue(spent > 0 && deposits > 0);
        assertEquals("￥" + Utils.formatAmount(balance), text(activity, R.id.tv_balance));
        assertEquals("30", text(activity, R.id.tv_query_time_total));
        assertEquals(Utils.formatAmount(deposits), text(activity, R.id.tv_time_cunkuan_total));
        assertEquals(Utils.formatAmount(spent), text(activity, R.id.tv_total_consume));
        assertEquals(Utils.formatAmount(spent / 30), text(activity, R.id.tv_peride_day_average));
        assertEquals(Utils.formatAmount(transfers), text(activity, R.id.tv_quncun));
        assertEquals(Utils.formatAmount(deducted), text(activity, R.id.tv_koukuan));
        assertEquals(Utils.formatAmount(subsidies), text(activity, R.id.tv_buzhu));
        assertEquals("同班男生人均", text(activity, R.id.tv_class_sex_averge_tip));
    }

    @Test
    public void recordsPageByTenOnPullUp() throws Exception {
        ConsumeStatisticsActivity statistics = statistics(100);
        shadowOf(statistics).clickMenuItem(R.id.action_consume_detail);
        ConsumeDetailActivity activity = Robolectric.buildActivity(ConsumeDetailActivity.class,
                shadowOf(statistics).getNextStartedActivity()).setup().get();
        ListView list = activity.findViewById(R.id.list_consume_detail);
        TestSupport.waitUntil(() -> list.getCount() == 10);

        list.setSelection(9);
        TestSupport.waitUntil(() -> !list.canScrollVertically(1));
        pull(activity.findViewById(R.id.refresh), 300, 100);
        int records = store.where("consume_records", "student_id", "100").size();
        TestSupport.waitUntil(() -> list.getCount() == records);
        for (int i = 1; i < records; i++) {
            assertTrue(item(list, i - 1).getConsume_time() >= item(list, i).getConsume_time());
        }
    }

    @Test
    public void aStudentWithNoRecordsHasZeroFigures() throws Exception {
        ConsumeStatisticsActivity activity = statistics(101);
        assertEquals("￥0.00", text(activity, R.id.tv_balance));
        assertEquals("0.00", text(activity, R.id.tv_total_consume));
        assertEquals("0.00", text(activity, R.id.tv_peride_day_average));
        assertEquals("同班女生人均", text(activity, R.id.tv_class_sex_averge_tip));
    }

    private ConsumeStatisticsActivity statistics(int studentId) throws Exception {
        StudentInfo student = new Gson().fromJson(store.byId("students", studentId), StudentInfo.class);
        ConsumeStatisticsActivity activity = Robolectric.buildActivity(ConsumeStatisticsActivity.class,
                ConsumeStatisticsActivity.createIntent(RuntimeEnvironment.getApplication(), student)).setup().get();
        TestSupport.waitUntil(() -> text(activity, R.id.tv_balance).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ConsumeInfo item(ListView list, int position) {
        return (ConsumeInfo) list.getAdapter().getItem(position);
    }

    /** A finger pulling from fromY to toY on the view. */
    private static void pull(android.view.View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
