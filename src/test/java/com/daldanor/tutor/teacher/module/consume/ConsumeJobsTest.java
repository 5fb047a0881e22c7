/*
 * Robolectric tests of the consumption screens, run against the local test server with teacher 1
 * from the server's store saved as the signed-in user. The screens are reached in order:
 * ConsumeInquiryActivity from the home grid or built directly, ConsumeStatisticsActivity through
 * its createIntent, and ConsumeDetailActivity from the statistics menu. Each next screen is built
 * from the Intent the previous one recorded, read with shadowOf(...).getNextStartedActivity(), so
 * the tests follow the same hand-offs a user makes. Expected figures come from the same store or
 * endpoint the app queries, so they follow the seed data instead of being fixed in the test.
 */
package com.daldanor.tutor.teacher.module.consume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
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
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ConsumeJobsTest {

    /**
     * Backing data of the shared test server, set before each test and used for fixtures and
     * expected counts.
     */
    private Store store;

    @Before
    public void signIn() {
        store = TestSupport.server().store();
        // Saves teacher 1 through SpApi so that screens reading the stored user see that teacher.
        SpApi.saveUserInfo(new Gson().fromJson(store.byId("teachers", 1), UserInfo.class));
    }

    @Test
    public void homeThenClassThenStudentOpensTheStudentsStatistics() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.grid_menu);
        // Looks up the 消费查询 entry by name instead of by a fixed position, so reordering the menu
        // keeps the test valid; the loop has no bound, so the entry must exist in the grid.
        int entry = 0;
        while (!"消费查询".equals(((HomeMenuWrapper) grid.getAdapter().getItem(entry)).getName())) {
            entry++;
        }
        // A null view still reaches the grid's item listener, which starts the inquiry screen; the
        // recorded Intent is then used to build that screen.
        grid.performItemClick(null, entry, entry);
        ConsumeInquiryActivity activity = Robolectric.buildActivity(ConsumeInquiryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ExpandableListView classes = activity.findViewById(R.id.expand_list);
        // Clicking flat position 0 opens the first class and starts loading its students; the wait
        // on getChildrenCount(0) covers that load.
        TestSupport.waitUntil(() -> classes.getChildCount() > 0);
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        TestSupport.waitUntil(() -> classes.getExpandableListAdapter().getChildrenCount(0) > 0);
        StudentInfo first = (StudentInfo) classes.getExpandableListAdapter().getChild(0, 0);
        // With group 0 expanded, flat position 1 is that class's first child, which is why the
        // same student is expected as getChild(0, 0).
        classes.performItemClick(classes.getChildAt(1), 1, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsumeStatisticsActivity.class.getName(), next.getComponent().getClassName());
        // The student travels as the Serializable extra "student", so its id is compared rather
        // than the object.
        assertEquals(first.getId(), ((StudentInfo) next.getSerializableExtra("student")).getId());

        shadowOf(activity).clickMenuItem(R.id.action_search);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes the check fail when the "type" extra is missing.
        assertEquals(1, next.getIntExtra("type", -1));
    }

    /** The handler tab: paging after a pull-down with two groups open, and a pull-up before its groups have come. */
    @Test
    public void handlerTabPullsUpAfterARefreshAndBeforeItsGroups() throws Exception {
        // The handler list sits inside the pull-to-refresh view, so its parent is what
        // TestSupport.pull acts on.
        ExpandableListView groups = handlerTab();
        View refresh = (View) groups.getParent();
        TestSupport.waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        groups.expandGroup(1);
        groups.expandGroup(0);
        // Group 0 shows a first page of 10 children and group 1 shows all 3 of its own.
        TestSupport.waitUntil(() -> children(groups, 0) == 10 && children(groups, 1) == 3);
        // The old group object is kept so the wait can tell a reload by the pull-down (false)
        // apart from unchanged data with matching counts.
        Object before = groups.getExpandableListAdapter().getGroup(0);
        TestSupport.pull(refresh, false);
        TestSupport.waitUntil(() -> groups.getExpandableListAdapter().getGroup(0) != before
                && children(groups, 0) == 10 && children(groups, 1) == 3);
        // With both groups open there are 1 + 10 + 1 + 3 = 15 flat rows, so position 14 is the
        // last one; once the list can't scroll down, the pull-up (true) pages group 0 from 10 to
        // 12.
        groups.setSelection(14);
        TestSupport.waitUntil(() -> !groups.canScrollVertically(1));
        TestSupport.pull(refresh, true);
        TestSupport.waitUntil(() -> children(groups, 0) == 12);

        // A fresh screen is pulled up before any groups have arrived, and that pull is expected to
        // load the two groups.
        ExpandableListView fresh = handlerTab();
        TestSupport.pull((View) fresh.getParent(), true);
        TestSupport.waitUntil(() -> fresh.getExpandableListAdapter().getGroupCount() == 2);
    }

    /**
     * Builds a new inquiry screen and switches it to the handler tab by checking its radio button;
     * the handler tab has its own list, separate from expand_list.
     */
    private static ExpandableListView handlerTab() {
        ConsumeInquiryActivity activity = Robolectric.buildActivity(ConsumeInquiryActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_ishandler)).setChecked(true);
        return activity.findViewById(R.id.expand_list_handler);
    }

    private static int children(ExpandableListView list, int group) {
        return list.getExpandableListAdapter().getChildrenCount(group);
    }

    /**
     * Queries the consume details endpoint directly with the same student id, so the expected
     * strings are the server's figures formatted by Utils.formatAmount, just as the screen shows
     * them.
     */
    @Test
    public void statisticsShowTheServersFigures() throws Exception {
        ConsumeStatisticsActivity activity = statistics(100);
        HttpURLConnection request = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.server().port()
                + "/client-interface/consume/details").openConnection();
        request.setDoOutput(true);
        request.getOutputStream().write("{\"student_id\": \"100\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        // Both amounts must be positive, since matching strings built from zero values would prove
        // little.
        assertTrue(answer.get("xiao_fei").getAsDouble() > 0 && answer.get("cun_kuan").getAsDouble() > 0);
        // Only the balance carries the ￥ prefix; the other amounts are compared as bare formatted
        // numbers.
        assertEquals("￥" + amount(answer, "balance_fee"), text(activity, R.id.tv_balance));
        assertEquals("30", text(activity, R.id.tv_query_time_total));
        assertEquals(amount(answer, "cun_kuan"), text(activity, R.id.tv_time_cunkuan_total));
        assertEquals(amount(answer, "xiao_fei"), text(activity, R.id.tv_total_consume));
        assertEquals(amount(answer, "xiao_fei_by_day"), text(activity, R.id.tv_peride_day_average));
        assertEquals(amount(answer, "quan_cun"), text(activity, R.id.tv_quncun));
        assertEquals(amount(answer, "kou_kuan"), text(activity, R.id.tv_koukuan));
        assertEquals(amount(answer, "bu_zhu"), text(activity, R.id.tv_buzhu));
        // Student 100 gets this sex-based tip, and aGirlGetsTheGirlsAverageTip checks the other
        // variant with student 101.
        assertEquals("同班男生人均", text(activity, R.id.tv_class_sex_averge_tip));
    }

    /**
     * Formats a numeric field of the answer the way the screen does, so the comparisons can be
     * exact string matches.
     */
    private static String amount(JsonObject answer, String key) {
        return Utils.formatAmount(answer.get(key).getAsDouble());
    }

    /**
     * The detail list first shows 10 records; after scrolling to the last one and pulling up once,
     * it must hold every consume_records row of student 100, so all the rest arrive on that single
     * pull-up.
     */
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
        TestSupport.pull(activity.findViewById(R.id.refresh), true);
        int records = store.where("consume_records", "student_id", "100").size();
        TestSupport.waitUntil(() -> list.getCount() == records);
    }

    @Test
    public void aGirlGetsTheGirlsAverageTip() throws Exception {
        ConsumeStatisticsActivity activity = statistics(101);
        assertEquals("同班女生人均", text(activity, R.id.tv_class_sex_averge_tip));
    }

    /**
     * Builds the statistics screen for a stored student through createIntent and returns only once
     * the balance text is non-empty, which the tests take as the sign that the figures have
     * loaded.
     */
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
}
