/*
 * Binds ClassGroupFragment's views: inject finds each required view by numeric id in the given
 * source, casts it into the fragment's fields, and makes the two buttons call btnCommunicate() and
 * btnSend() on click; reset nulls all five fields.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ClassGroupFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassGroupFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492994, "field 'expandList'");
    target.expandList = (ExpandableListView) view;
    view = finder.findRequiredView(source, 2131493032, "field 'refreshLayout'");
    target.refreshLayout = (SwipyRefreshLayout) view;
    // This view serves both as the btnConnect field and as the click target, so one lookup covers
    // both bindings.
    view = finder.findRequiredView(source, 2131493342, "field 'btnConnect' and method 'btnCommunicate'");
    target.btnConnect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.btnCommunicate();
        }
      });
    view = finder.findRequiredView(source, 2131493165, "field 'btnSend' and method 'btnSend'");
    target.btnSend = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.btnSend();
        }
      });
    view = finder.findRequiredView(source, 2131493164, "field 'layoutOptions'");
    target.layoutOptions = (LinearLayout) view;
  }

  /**
   * Clearing every field lets callbacks that check for null, such as stopRefreshing, skip work
   * once the view is gone.
   */
  public static void reset(ClassGroupFragment target) {
    target.expandList = null;
    target.refreshLayout = null;
    target.btnConnect = null;
    target.btnSend = null;
    target.layoutOptions = null;
  }
}
