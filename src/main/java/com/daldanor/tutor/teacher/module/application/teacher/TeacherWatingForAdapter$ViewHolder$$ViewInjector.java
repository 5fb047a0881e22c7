/*
 * Binds the eight views of one adapter row into a TeacherWatingForAdapter.ViewHolder and clears
 * them again. inject looks each view up in source by resource id and casts it to the field's type,
 * and reset nulls the same eight fields.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TeacherWatingForAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source, so
   * the row layout must contain every one of these views. A view of the wrong class fails at the
   * cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final TeacherWatingForAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493117, "field 'tvUsername'");
    target.teacherName = (TextView) view;
    view = finder.findRequiredView(source, 2131493075, "field 'tvClassName'");
    target.gradeGroupName = (TextView) view;
    view = finder.findRequiredView(source, 2131493391, "field 'tvApplicationTypwe'");
    target.leaveType = (TextView) view;
    view = finder.findRequiredView(source, 2131493001, "field 'tvStartDate'");
    target.startDate = (TextView) view;
    view = finder.findRequiredView(source, 2131493002, "field 'tvEndDate'");
    target.endDate = (TextView) view;
    view = finder.findRequiredView(source, 2131493392, "field 'btnDeleteApplication'");
    target.deleteButton = (Button) view;
    view = finder.findRequiredView(source, 2131493410, "field 'btnTurnDown'");
    target.turnDownButton = (Button) view;
    view = finder.findRequiredView(source, 2131493390, "field 'tvDesc'");
    target.description = (TextView) view;
  }

  /**
   * Drops every view reference so the holder no longer points at the row's views.
   */
  public static void reset(TeacherWatingForAdapter.ViewHolder target) {
    target.teacherName = null;
    target.gradeGroupName = null;
    target.leaveType = null;
    target.startDate = null;
    target.endDate = null;
    target.deleteButton = null;
    target.turnDownButton = null;
    target.description = null;
  }
}
