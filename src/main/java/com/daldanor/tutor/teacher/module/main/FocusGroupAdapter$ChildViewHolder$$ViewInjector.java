/*
 * Binds the seven view fields of FocusGroupAdapter.ChildViewHolder from a row view through
 * ButterKnife's Finder, and clears them again. inject runs when ButterKnife.inject is called in
 * the holder's constructor, so getChildView can use every field right away. reset nulls the same
 * seven fields.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FocusGroupAdapter$ChildViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout that lacks any of these views makes injection fail
   * instead of leaving a null field. The cast to the field's type throws ClassCastException if the
   * view has another type.
   */
  public static void inject(ButterKnife.Finder finder, final FocusGroupAdapter.ChildViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493378, "field 'ivChecked'");
    target.ivChecked = (ImageView) view;
    view = finder.findRequiredView(source, 2131493108, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) view;
    view = finder.findRequiredView(source, 2131493183, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, 2131493379, "field 'btnFocus'");
    target.btnFocus = (TextView) view;
    view = finder.findRequiredView(source, 2131493380, "field 'btnSms'");
    target.btnSms = (TextView) view;
    view = finder.findRequiredView(source, 2131493381, "field 'btnCommunicate'");
    target.btnCommunicate = (TextView) view;
    view = finder.findRequiredView(source, 2131492981, "field 'layoutOption'");
    target.layoutOption = view;
  }

  /**
   * Nulls every field that inject bound, dropping the holder's references to the row's views.
   */
  public static void reset(FocusGroupAdapter.ChildViewHolder target) {
    target.ivChecked = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFocus = null;
    target.btnSms = null;
    target.btnCommunicate = null;
    target.layoutOption = null;
  }
}
