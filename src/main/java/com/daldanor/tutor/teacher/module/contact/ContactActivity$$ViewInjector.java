/*
 * Binds the views of ContactActivity's layout to that activity's fields, and detaches them again.
 * inject looks up each view by id in source, casts it to the field's type and assigns it. It also
 * attaches a click listener that calls saveContacts on the save button. reset sets the same twelve
 * fields back to null. inject has to run after the layout is set and before any code reads the
 * fields.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ContactActivity$$ViewInjector {
  /**
   * findRequiredView fails with an exception when the id is absent from source, so every one of
   * these views must exist in the layout. The quoted text only names the binding in that error
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.ContactActivity target, Object source) {
    target.rbByClass = (RadioButton) finder.findRequiredView(source, R.id.rb_by_class, "field 'rbByClass'");
    target.rbBySpecial = (RadioButton) finder.findRequiredView(source, R.id.rb_by_special, "field 'rbBySpecial'");
    target.rbByHandler = (RadioButton) finder.findRequiredView(source, R.id.rb_by_handler, "field 'rbByHandler'");
    target.categoryGroup = (RadioGroup) finder.findRequiredView(source, R.id.rg_student_category, "field 'rgStudentCategory'");
    target.classList = (ExpandableListView) finder.findRequiredView(source, R.id.expand_list, "field 'expandList'");
    target.handlerList = (ExpandableListView) finder.findRequiredView(source, R.id.expand_list_handler, "field 'expandListHandler'");
    target.focusList = (ExpandableListView) finder.findRequiredView(source, R.id.expand_list_focus, "field 'expandListFocus'");
    target.classRefresh = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.handlerRefresh = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout2, "field 'refreshLayout2'");
    target.focusRefresh = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout3, "field 'refreshLayout3'");
    View view;
    // The save button is fetched once into a plain View, so the same reference serves both the
    // field and the click listener.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveContacts'");
    target.saveButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.saveContacts();
        }
      });
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactActivity target) {
    target.rbByClass = null;
    target.rbBySpecial = null;
    target.rbByHandler = null;
    target.categoryGroup = null;
    target.classList = null;
    target.handlerList = null;
    target.focusList = null;
    target.classRefresh = null;
    target.handlerRefresh = null;
    target.focusRefresh = null;
    target.saveButton = null;
    target.toolbar = null;
  }
}
