/*
 * Looks up the toolbar, tab strip and pager by id in the activity's content view and nulls all
 * three on reset.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class TeacherUnapprovedActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.application.teacher.TeacherUnapprovedActivity target, Object source) {
        // All three ids are required, so inject must run after setContentView has placed the
        // layout that holds them; a missing one fails with the quoted field text.
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.layout_tab, "field 'layoutTab'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    }

    public static void reset(com.daldanor.tutor.teacher.module.application.teacher.TeacherUnapprovedActivity target) {
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
