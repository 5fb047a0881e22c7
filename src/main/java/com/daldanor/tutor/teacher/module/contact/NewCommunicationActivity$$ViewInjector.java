/*
 * Binds NewCommunicationActivity's toolbar, group-name field and member grid to the views with
 * matching ids, and makes a click on the btnSave view call submit. The button itself is not
 * stored, so reset clears only the three stored references. Each lookup requires its view to
 * exist, so inject must run after the layout is set.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.NestGridView;

public class NewCommunicationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewCommunicationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.editCommuName, "field 'editCommuName'");
    target.groupNameEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.gridContact, "field 'gridContact'");
    target.contactGrid = (NestGridView) view;
    view = finder.findRequiredView(source, R.id.btnSave, "method 'save'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.submit();
        }
      });
  }

  public static void reset(NewCommunicationActivity target) {
    target.toolbar = null;
    target.groupNameEdit = null;
    target.contactGrid = null;
  }
}
