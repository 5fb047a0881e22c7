/*
 * Binds the search screen's views to ChatHistorySearchListActivity: inject looks up each required
 * view by numeric id, stores the search field and list in the activity's fields, and makes the
 * back and search buttons call back() and searchList() on click; reset clears the two stored
 * views.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

public class ChatHistorySearchListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatHistorySearchListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493155, "field 'editSearch'");
    target.editSearch = (EditText) view;
    view = finder.findRequiredView(source, 2131493157, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, 2131493025, "method 'back'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, 2131493156, "method 'searchList'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.searchList();
        }
      });
  }

  /**
   * Only the two view fields are cleared; the click listeners stay on their views.
   */
  public static void reset(ChatHistorySearchListActivity target) {
    target.editSearch = null;
    target.listView = null;
  }
}
