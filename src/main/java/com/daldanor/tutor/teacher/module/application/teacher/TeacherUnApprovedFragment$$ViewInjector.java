/*
 * Looks up the list and the pull-to-refresh layout by id in the pending-applications fragment's
 * inflated root and nulls both on reset.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TeacherUnApprovedFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.application.teacher.TeacherUnApprovedFragment target, Object source) {
        // Both ids are required, and a missing one fails with the quoted field text; they are the
        // same ids the pass fragment binds.
        target.listView = (ListView) finder.findRequiredView(source, R.id.listview_alumni, "field 'listviewAlumni'");
        target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.listrefresh_alumni, "field 'listrefreshAlumni'");
    }

    public static void reset(com.daldanor.tutor.teacher.module.application.teacher.TeacherUnApprovedFragment target) {
        target.listView = null;
        target.refreshLayout = null;
    }
}
