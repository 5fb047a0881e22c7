/*
 * Binds the fragment's list view and refresh layout from source by resource id, and reset clears
 * both fields again; a missing or mistyped view fails inside inject.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TeacherWatingForApprovedFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeacherWatingForApprovedFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492977, "field 'listviewAlumni'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, 2131492976, "field 'listrefreshAlumni'");
    target.refreshLayout = (SwipyRefreshLayout) view;
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView, so neither field keeps a
   * destroyed view.
   */
  public static void reset(TeacherWatingForApprovedFragment target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
