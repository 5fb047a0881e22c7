/*
 * Binds the seven views of a student row holder from the given source by resource id, and clears
 * them again. inject fills each field through ButterKnife's finder, which fails with the quoted
 * field name when the layout lacks that id; reset nulls the same fields so the holder no longer
 * references the views.
 */
package com.daldanor.tutor.teacher.module.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class HandlerGroupAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HandlerGroupAdapter.ChildViewHolder target, Object source) {
    target.ivChecked = (ImageView) finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.btnFocus = (TextView) finder.findRequiredView(source, R.id.btn_focus, "field 'btnFocus'");
    target.btnSms = (TextView) finder.findRequiredView(source, R.id.btn_sms, "field 'btnSms'");
    target.btnCommunicate = (TextView) finder.findRequiredView(source, R.id.btn_communicate, "field 'btnCommunicate'");
    // layoutOption is held as a plain View, so this lookup needs no cast.
    target.layoutOption = finder.findRequiredView(source, R.id.layout_option, "field 'layoutOption'");
  }

  public static void reset(HandlerGroupAdapter.ChildViewHolder target) {
    target.ivChecked = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFocus = null;
    target.btnSms = null;
    target.btnCommunicate = null;
    target.layoutOption = null;
  }
}
