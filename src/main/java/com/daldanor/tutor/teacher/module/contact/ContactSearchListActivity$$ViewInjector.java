/*
 * Connects ContactSearchListActivity to its layout: inject looks up each view by resource id
 * through the Finder, stores the search field and list in fields, and routes two click handlers to
 * the activity's back and trySearch methods; reset drops the two stored views.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

public class ContactSearchListActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity target, Object source) {
    target.editSearch = (EditText) finder.findRequiredView(source, 2131493155, "field 'editSearch'");
    target.listView = (ListView) finder.findRequiredView(source, 2131493157, "field 'listView'");
    finder.findRequiredView(source, 2131493025, "method 'back'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // Only clicks on this view reach trySearch; key presses in the search field go through the
    // activity's own key and editor listeners instead.
    finder.findRequiredView(source, 2131493156, "method 'search'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.trySearch();
        }
      });
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity target) {
    target.editSearch = null;
    target.listView = null;
  }
}
