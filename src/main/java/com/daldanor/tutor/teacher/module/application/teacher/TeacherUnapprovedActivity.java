/*
 * Hosts three application lists in a pager under a tab strip: pending, not passed and passed.
 * setupTabs builds the fragments, sets their endpoint flags before they load, and hands titles and
 * fragments to the pager adapter in matching order. Selecting the second or third page asks that
 * fragment to reload page one.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.module.application.HasPassPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师的审批申请
 */
public class TeacherUnapprovedActivity extends BaseActivity {

    private TeacherUnApprovedFragment unApprovedFragment;
    private TeacherNoPassFragment noPassFragment;
    private TeacherPassFragment passFragment;
    Toolbar toolbar;


    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Index i of titles labels index i of fragments; setupTabs fills both in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private void setupTabs() {
        titles.add("未审批");
        titles.add("未通过");
        titles.add("已通过");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));


        unApprovedFragment = new TeacherUnApprovedFragment();
        noPassFragment = new TeacherNoPassFragment();
        // Both flags are set before the pager attaches the fragments, so they are in place for the
        // first load.
        noPassFragment.setUsePermissionApi(true);
        passFragment = new TeacherPassFragment();
        passFragment.setPermissionMode(true);
        fragments.add(unApprovedFragment);
        fragments.add(noPassFragment);
        fragments.add(passFragment);


        FragmentManager fragmentManager = getSupportFragmentManager();
        HasPassPageAdapter pagerAdapter = new HasPassPageAdapter(fragmentManager, titles, fragments);
        // A limit of 3 with three pages keeps every fragment's view alive while switching, so
        // their lists are not rebuilt.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets no call here; it reloads through its own onResume and pulls.
                if (position == 1) {
                    noPassFragment.refresh();
                } else if (position == 2) {
                    passFragment.refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void init() {
        setupToolbar(toolbar, "教师审批");
        setupTabs();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager's fragments are made anew in setupTabs, with their flags, so none is restored.
        super.onCreate(null);
        setContentView(R.layout.activity_teacher_unapproved);
        ButterKnife.inject(this);
        // init needs the views bound by inject, so it must follow it.
        init();
    }
}
