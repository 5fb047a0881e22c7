/*
 * Binds each view of a student row to its ChildViewHolder field by looking up a required view by
 * id in the source and casting it to the field's type. reset sets the same seven fields back to
 * null so the holder no longer refers to the views.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ClassGroupAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.main.ClassGroupAdapter.ChildViewHolder target, Object source) {
    View view;
    // The quoted field name is used in the error findRequiredView raises when the id is absent, so
    // a layout missing any of these views fails at binding time instead of leaving a null field.
    view = finder.findRequiredView(source, 2131493378, "field 'ivChecked'");
    target.checkedIcon = (ImageView) view;
    view = finder.findRequiredView(source, 2131493108, "field 'ivAvatar'");
    target.avatarImage = (ImageView) view;
    view = finder.findRequiredView(source, 2131493183, "field 'tvName'");
    target.nameText = (TextView) view;
    view = finder.findRequiredView(source, 2131493379, "field 'btnFocus'");
    target.focusButton = (TextView) view;
    view = finder.findRequiredView(source, 2131493380, "field 'btnSms'");
    target.smsButton = (TextView) view;
    view = finder.findRequiredView(source, 2131493381, "field 'btnCommunicate'");
    target.communicateButton = (TextView) view;
    // optionLayout is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, 2131492981, "field 'layoutOption'");
    target.optionLayout = view;
  }

  public static void reset(com.daldanor.tutor.teacher.module.main.ClassGroupAdapter.ChildViewHolder target) {
    target.checkedIcon = null;
    target.avatarImage = null;
    target.nameText = null;
    target.focusButton = null;
    target.smsButton = null;
    target.communicateButton = null;
    target.optionLayout = null;
  }
}
