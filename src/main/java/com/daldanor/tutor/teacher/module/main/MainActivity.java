/*
 * The home screen. onCreate finds the views. initView wires the banner pager, the menu grid and
 * the tab pager. loadBanners then fetches the school's banners into banners, which the inner
 * BannerAdapter reads to build one page per banner. Each resume asks the server for notification
 * counts, writes them into the grid's entries and refreshes the grid. The options menu opens the
 * search screens, or logs out, which also finishes this activity.
 */
package com.daldanor.tutor.teacher.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.application.HasPassPageAdapter;
import com.daldanor.tutor.teacher.module.application.WatingForApprovedFragment;
import com.daldanor.tutor.teacher.module.application.teacher.AskForLeavesForTeacherActivity;
import com.daldanor.tutor.teacher.module.application.teacher.TeacherUnapprovedActivity;
import com.daldanor.tutor.teacher.module.checkworkattendance.CheckWorkAttendanceActivity;
import com.daldanor.tutor.teacher.module.consume.ConsumeInquiryActivity;
import com.daldanor.tutor.teacher.module.contact.ChatHistorySearchListActivity;
import com.daldanor.tutor.teacher.module.contact.ClassGroupFragment;
import com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity;
import com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity;
import com.daldanor.tutor.teacher.module.contact.HandlerGroupFragment;
import com.daldanor.tutor.teacher.module.contact.ImGroupFragment;
import com.daldanor.tutor.teacher.module.contact.SpecialGroupFragment;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.login.HomeMenuAdapter;
import com.daldanor.tutor.teacher.module.login.LoginActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.BannerListReq;
import com.daldanor.tutor.teacher.net.res.NotifycationCountRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen, opened after login: the school's banners, a grid of the screens nothing else
 * opens (with unread badges, fetched again on each resume), tabs of the contact and leave lists,
 * and an options menu with the searches and logout.
 */
public class MainActivity extends BaseActivity {

    /**
     * View references assigned in onCreate before initView runs; initView uses every one of them.
     */
    Toolbar toolbar;
    ViewPager bannerPager;
    GridView menuGrid;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Filled once by addMenus. loadUnreadCounts sets counts on these same objects and then
     * notifies menuAdapter.
     */
    private List<HomeMenuWrapper> menus = new ArrayList<>();
    private HomeMenuAdapter menuAdapter = new HomeMenuAdapter();
    /**
     * Read directly by BannerAdapter. Change it only together with a call to
     * bannerAdapter.notifyDataSetChanged, as loadBanners does.
     */
    private List<BannerInfo> banners = new ArrayList<>();
    private BannerAdapter bannerAdapter = new BannerAdapter();
    /**
     * Parallel lists: the tab at index i has titles.get(i) as its title and fragments.get(i) as
     * its page. addTabs adds to both on the same line to keep them aligned.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bannerPager = (ViewPager) findViewById(R.id.banner_pager);
        menuGrid = (GridView) findViewById(R.id.grid_menu);
        tabLayout = (TabLayout) findViewById(R.id.layout_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        initView();
        // Banners load once per creation; unread counts reload on every onResume.
        loadBanners();
    }

    @Override
    public void initView() {
        initToolbar(toolbar, "家校互联");
        // Hides the up arrow, since this is the home screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        bannerPager.setAdapter(bannerAdapter);

        // addMenus must run before setMenus so the adapter receives the full list. menus is filled
        // only here, once per creation.
        addMenus();
        menuAdapter.setMenus(menus);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the entry through the adapter by position and starts its target class
                // with no extras. Every target must therefore open without arguments.
                startActivity(new Intent(MainActivity.this, menuAdapter.getMenuAt(position).getTarget()));
            }
        });

        // addTabs fills titles and fragments before the pager adapter is built from them. The
        // order of the lines in addTabs is the tab order.
        addTabs();
        viewPager.setAdapter(new HasPassPageAdapter(getSupportFragmentManager(), titles, fragments));
        // Creates one tab per pager page and keeps tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The grid's entries, one line each.
     */
    private void addMenus() {
        menus.add(new HomeMenuWrapper(R.drawable.home_consume, "消费查询", ConsumeInquiryActivity.class));
        menus.add(new HomeMenuWrapper(R.drawable.home_attendance, "考勤统计", CheckWorkAttendanceActivity.class));
        menus.add(new HomeMenuWrapper(R.drawable.home_teacher_leave, "教师请假", AskForLeavesForTeacherActivity.class));
        menus.add(new HomeMenuWrapper(R.drawable.home_teacher_approve, "教师审批", TeacherUnapprovedActivity.class));
    }

    /**
     * The tabs: each a title and its fragment, one line each.
     */
    private void addTabs() {
        titles.add("班级"); fragments.add(new ClassGroupFragment());
        titles.add("负责"); fragments.add(new HandlerGroupFragment());
        titles.add("特别关心"); fragments.add(new SpecialGroupFragment());
        titles.add("群组"); fragments.add(new ImGroupFragment());
        titles.add("家长请假"); fragments.add(new WatingForApprovedFragment());
    }

    /**
     * The count the server gives for an entry's screen; 0 for screens without one.
     */
    private int unreadCountOf(HomeMenuWrapper menu, NotifycationCountRes.NotifycationCount count) {
        // Only the teacher-approval entry has a server count. For example, teacher_leave_count 3
        // gives that entry a badge of 3, and every other entry gets 0. A new counted entry needs
        // its own branch here.
        if (menu.getTarget() == TeacherUnapprovedActivity.class) {
            return count.getTeacher_leave_count();
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume means a count that changed while another screen was open shows
        // up on return.
        loadUnreadCounts();
    }

    private void loadUnreadCounts() {
        // Both ids are read from SpApi as numbers and sent as strings.
        HttpApi.loadNotificationCount(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getSchoolId()),
                new ResponseListener<NotifycationCountRes>() {
                    @Override
                    public void onSuccess(NotifycationCountRes response) {
                        // On a failed or empty reply the badges keep their previous values, and no
                        // toast is shown.
                        if (response.isSuccess() && response.getData() != null) {
                            // Every entry is rewritten, so an entry without a count is reset to 0
                            // each time.
                            for (HomeMenuWrapper menu : menus) {
                                menu.setUnreadCount(unreadCountOf(menu, response.getData()));
                            }
                            menuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The badges keep their last counts until the next resume.
                    }
                });
    }

    private void loadBanners() {
        // Banners are per school, keyed by the stored school id.
        HttpApi.loadBanners(String.valueOf(SpApi.getSchoolId()), new ResponseListener<BannerListReq.BannerListRes>() {
            @Override
            public void onSuccess(BannerListReq.BannerListRes response) {
                // A reply without data is treated as a failure and shows result_desc; the old
                // banners remain.
                if (response.isSuccess() && response.getData() != null) {
                    // Clear then add replaces the contents in place, because BannerAdapter reads
                    // this same list object.
                    banners.clear();
                    banners.addAll(response.getData());
                    bannerAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click; any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_search_contact:
                startActivity(new Intent(this, ContactSearchListActivity.class));
                return true;
            case R.id.action_search_group:
                startActivity(new Intent(this, ContactSearchGroupListActivity.class));
                return true;
            case R.id.action_search_chat:
                startActivity(new Intent(this, ChatHistorySearchListActivity.class));
                return true;
            case R.id.action_logout:
                logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Signs out of the IM service, forgets the teacher and goes back to the login screen.
     */
    private void logout() {
        // Order: sign out of IM, clear the stored user, then open login and finish, so Back does
        // not return to this screen.
        HxHelper.getInstance().logout(true, null);
        SpApi.clearUserInfo();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * One page per banner, showing its title; a tap opens the banner's page.
     */
    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows banners. While the list is empty the pager shows nothing,
            // until loadBanners notifies.
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so each view matches only
            // its own object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Final so the click handler opens the banner of this page, even after the pager moves
            // on.
            final BannerInfo banner = banners.get(position);
            TextView page = (TextView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_home_banner, container, false);
            page.setText(banner.getTitle());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the captured banner and its title to the web screen.
                    startActivity(BannerWebActivity.createIntent(MainActivity.this, banner, banner.getTitle()));
                }
            });
            // PagerAdapter requires instantiateItem to add the view to the container itself;
            // destroyItem removes that same view when the page leaves.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
