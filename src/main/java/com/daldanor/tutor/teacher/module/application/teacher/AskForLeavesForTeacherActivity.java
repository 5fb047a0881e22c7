/*
 * Hosts three leave-list pages for a teacher behind a tab strip and a ViewPager, and opens a leave
 * form from an options-menu item. setupTabs builds the titles and fragments in matching order and
 * hands both lists to one pager adapter, relying on the views bound in onCreate.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.module.application.HasPassPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class AskForLeavesForTeacherActivity extends BaseActivity {
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private TeacherWatingForApprovedFragment waitingFragment;
    private TeacherNoPassFragment noPassFragment;
    private TeacherPassFragment passFragment;

    private void setupTabs() {
        // Titles and fragments are added in the same order, so indexes 0, 1 and 2 pair each title
        // with its page.
        titles.add("待审批");
        titles.add("未通过");
        titles.add("已通过");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        waitingFragment = new TeacherWatingForApprovedFragment();
        noPassFragment = new TeacherNoPassFragment();
        passFragment = new TeacherPassFragment();
        fragments.add(waitingFragment);
        fragments.add(noPassFragment);
        fragments.add(passFragment);
        FragmentManager fm = getSupportFragmentManager();
        HasPassPageAdapter adapter = new HasPassPageAdapter(fm, titles, fragments);
        // With three pages, a limit of 3 keeps every page alive while switching, so their lists
        // are not rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public void initView() {
        initToolbar(toolbar, "教师请假");
        setupTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_leave);
        // The layout must be set before injection, and injection must come before initView,
        // because setupTabs uses the bound toolbar, tabs and pager.
        ButterKnife.inject(this);
        initView();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ask_leave, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the leave menu item starts the form, but every item is still passed on to the
        // superclass.
        if (item.getItemId() == R.id.menu_ask_leave) {
            startActivity(new Intent(this, TeacherFillLeaveAloneActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

}
