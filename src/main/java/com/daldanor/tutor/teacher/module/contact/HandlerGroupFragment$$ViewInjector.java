/*
 * Binds views of the inflated contact layout to five fields of a HandlerGroupFragment and wires
 * its two buttons to fragment methods. reset undoes the binding by nulling the same five fields.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HandlerGroupFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HandlerGroupFragment target, Object source) {
    View view;
    // findRequiredView looks the id up in source and fails with the quoted field description if
    // the view is absent.
    view = finder.findRequiredView(source, 2131492994, "field 'expandList'");
    target.expandList = (ExpandableListView) view;
    view = finder.findRequiredView(source, 2131493032, "field 'refreshLayout'");
    target.refreshLayout = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, 2131493342, "field 'btnConnect' and method 'btnCommunicate'");
    target.btnConnect = (Button) view;
    // A click on btnConnect runs startCommunicate, whatever name the description string gives.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.startCommunicate();
        }
      });
    view = finder.findRequiredView(source, 2131493165, "field 'btnSend' and method 'btnSend'");
    target.btnSend = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.sendToSelected();
        }
      });
    view = finder.findRequiredView(source, 2131493164, "field 'layoutOptions'");
    target.layoutOptions = (LinearLayout) view;
  }

  /**
   * HandlerGroupFragment calls this from onDestroyView, so it holds no views of a destroyed
   * layout.
   */
  public static void reset(HandlerGroupFragment target) {
    target.expandList = null;
    target.refreshLayout = null;
    target.btnConnect = null;
    target.btnSend = null;
    target.layoutOptions = null;
  }
}
