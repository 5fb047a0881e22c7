/*
 * Binds the nine views of one leave-record row to its ViewHolder. It is called from the holder's
 * constructor once per inflated row, and reset nulls the same nine fields.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TeacherNoPassFragment$TeacherNoPassAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeacherNoPassFragment.TeacherNoPassAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493117, "field 'tvUsername'");
    target.tvUsername = (TextView) view;
    view = finder.findRequiredView(source, 2131493075, "field 'tvClassName'");
    target.tvClassName = (TextView) view;
    // The description text is only used in the error message for a missing view, so its spelling
    // does not have to match the field it fills.
    view = finder.findRequiredView(source, 2131493391, "field 'tvApplicationTypwe'");
    target.tvApplicationType = (TextView) view;
    view = finder.findRequiredView(source, 2131493001, "field 'tvStartDate'");
    target.tvStartDate = (TextView) view;
    view = finder.findRequiredView(source, 2131493002, "field 'tvEndDate'");
    target.tvEndDate = (TextView) view;
    view = finder.findRequiredView(source, 2131493366, "field 'ivDelete'");
    target.ivDelete = (ImageView) view;
    view = finder.findRequiredView(source, 2131493390, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, 2131493409, "field 'tvRefuseMark'");
    target.tvRefuseMark = (TextView) view;
    // This view is kept as a plain View with no cast, so any view type with that id is accepted.
    view = finder.findRequiredView(source, 2131493408, "field 'layoutRefuseMark'");
    target.layoutRefuseMark = view;
  }

  public static void reset(TeacherNoPassFragment.TeacherNoPassAdapter.ViewHolder target) {
    target.tvUsername = null;
    target.tvClassName = null;
    target.tvApplicationType = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.ivDelete = null;
    target.tvDesc = null;
    target.tvRefuseMark = null;
    target.layoutRefuseMark = null;
  }
}
