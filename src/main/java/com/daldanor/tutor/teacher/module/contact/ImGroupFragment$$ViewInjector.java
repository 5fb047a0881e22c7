/*
 * Binds the same five view ids as the handler fragment's injector into an ImGroupFragment but
 * attaches no click listeners to the buttons. reset nulls the same five fields.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ImGroupFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImGroupFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492994, "field 'expandList'");
    target.expandList = (ExpandableListView) view;
    view = finder.findRequiredView(source, 2131493032, "field 'refreshLayout'");
    target.refreshLayout = (SwipyRefreshLayout) view;
    // btnConnect is bound for its field only; ImGroupFragment hides layoutOptions in initView.
    view = finder.findRequiredView(source, 2131493342, "field 'btnConnect'");
    target.btnConnect = (Button) view;
    view = finder.findRequiredView(source, 2131493165, "field 'btnSend'");
    target.btnSend = (Button) view;
    view = finder.findRequiredView(source, 2131493164, "field 'layoutOptions'");
    target.layoutOptions = (LinearLayout) view;
  }

  /**
   * Called from ImGroupFragment.onDestroyView, after which callbacks find refreshLayout null.
   */
  public static void reset(ImGroupFragment target) {
    target.expandList = null;
    target.refreshLayout = null;
    target.btnConnect = null;
    target.btnSend = null;
    target.layoutOptions = null;
  }
}
