/*
 * Binds the fragment's list view and its swipe refresh container by resource id, and reset clears
 * both fields when the fragment's view is destroyed.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TeacherNoPassFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeacherNoPassFragment target, Object source) {
    View view;
    // These description strings name fields that differ from the real ones; they only appear in
    // the error thrown for a missing view.
    view = finder.findRequiredView(source, 2131492977, "field 'listviewAlumni'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, 2131492976, "field 'listrefreshAlumni'");
    target.refreshLayout = (SwipyRefreshLayout) view;
  }

  public static void reset(TeacherNoPassFragment target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
