/*
 * Binds one result row's avatar image, name text and communicate view into ChildViewHolder, each
 * looked up by id as a required view. A row layout lacking any of them fails at bind time; reset
 * nulls the three fields.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ContactSearchGroupListActivity$ImGroupAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity.ImGroupAdapter.ChildViewHolder target, Object source) {
    target.avatarView = (ImageView) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.nameView = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.communicateButton = (TextView) finder.findRequiredView(source, R.id.btnCommunicate, "field 'btnCommunicate'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity.ImGroupAdapter.ChildViewHolder target) {
    target.avatarView = null;
    target.nameView = null;
    target.communicateButton = null;
  }
}
