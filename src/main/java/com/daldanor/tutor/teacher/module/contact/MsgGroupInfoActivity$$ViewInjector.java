/*
 * Binds MsgGroupInfoActivity's toolbar, member grid and save button to the views with matching ids
 * in the given source, and makes a click on the save button call saveAndReturn. reset clears the
 * three stored references again. inject must run after the layout is set, because each lookup
 * needs its view to exist.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.NestGridView;

public class MsgGroupInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MsgGroupInfoActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source and puts the quoted description
    // in its error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.gridContact, "field 'gridContact'");
    target.contactGrid = (NestGridView) view;
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'save'");
    target.saveButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.saveAndReturn();
        }
      });
  }

  public static void reset(MsgGroupInfoActivity target) {
    target.toolbar = null;
    target.contactGrid = null;
    target.saveButton = null;
  }
}
