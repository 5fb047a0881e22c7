/*
 * Binds the search screen's input box, result list and search button to
 * ContactSearchGroupListActivity. It wires the search button's click to onSearchClicked and the
 * back button's click to back; reset nulls the three fields.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ContactSearchGroupListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity target, Object source) {
    target.searchInput = (EditText) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.resultList = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'search'");
    target.searchButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onSearchClicked();
        }
      });
    // The back button is needed only for its click. It is looked up as a required view but stored
    // in no field, so reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity target) {
    target.searchInput = null;
    target.resultList = null;
    target.searchButton = null;
  }
}
