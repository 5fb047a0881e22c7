/*
 * Fills a ChildViewHolder with the views of one contact row, looking each up by resource id in the
 * row view passed as source; reset nulls all seven fields so the holder no longer references that
 * row.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContactSearchListActivity$ContactSearchListAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity.ContactSearchListAdapter.ChildViewHolder target, Object source) {
    // findRequiredView fails when an id is missing from the source view, so the row layout must
    // contain every one of these views.
    target.ivChecked = (ImageView) finder.findRequiredView(source, 2131493378, "field 'ivChecked'");
    target.ivAvatar = (ImageView) finder.findRequiredView(source, 2131493108, "field 'ivAvatar'");
    target.tvName = (TextView) finder.findRequiredView(source, 2131493183, "field 'tvName'");
    target.btnFocus = (TextView) finder.findRequiredView(source, 2131493379, "field 'btnFocus'");
    target.btnSms = (TextView) finder.findRequiredView(source, 2131493380, "field 'btnSms'");
    target.btnCommunicate = (TextView) finder.findRequiredView(source, 2131493381, "field 'btnCommunicate'");
    // layoutOption is stored as a plain View with no cast, so any view type at that id is
    // accepted.
    target.layoutOption = finder.findRequiredView(source, 2131492981, "field 'layoutOption'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity.ContactSearchListAdapter.ChildViewHolder target) {
    target.ivChecked = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFocus = null;
    target.btnSms = null;
    target.btnCommunicate = null;
    target.layoutOption = null;
  }
}
