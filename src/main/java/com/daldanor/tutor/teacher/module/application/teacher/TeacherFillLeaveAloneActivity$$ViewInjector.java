/*
 * Binds the leave-request screen's views and click handlers to an activity through ButterKnife's
 * Finder. inject looks up each required view by resource id in the source. It stores seven of them
 * in the activity's fields and gives six others click listeners that forward to the activity's
 * handler methods. reset later clears the stored fields. inject must run after the activity's
 * layout is set, because every lookup needs its view to exist.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TeacherFillLeaveAloneActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes a description that ButterKnife puts in the exception it
   * throws when the id is absent, so a layout lacking any of these views fails here rather than
   * later with a null field. The target parameter is final because the anonymous listeners below
   * capture it.
   */
  public static void inject(ButterKnife.Finder finder, final TeacherFillLeaveAloneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, 2131493043, "field 'tvApplicationType'");
    target.tvApplicationType = (TextView) view;
    view = finder.findRequiredView(source, 2131493047, "field 'tvApplicationStartDate'");
    target.tvApplicationStartDate = (TextView) view;
    view = finder.findRequiredView(source, 2131493055, "field 'tvApplicationEndDate'");
    target.tvApplicationEndDate = (TextView) view;
    view = finder.findRequiredView(source, 2131493061, "field 'editDesc'");
    target.editDesc = (EditText) view;
    view = finder.findRequiredView(source, 2131493051, "field 'tvApplicationStartTime'");
    target.tvApplicationStartTime = (TextView) view;
    view = finder.findRequiredView(source, 2131493059, "field 'tvApplicationEndTime'");
    target.tvApplicationEndTime = (TextView) view;
    // From here on the looked-up views are not stored; each only receives a listener that calls
    // the activity method named in its description and ignores the clicked view.
    view = finder.findRequiredView(source, 2131493045, "method 'startDate'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.startDate();
        }
      });
    view = finder.findRequiredView(source, 2131493053, "method 'endDate'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.endDate();
        }
      });
    view = finder.findRequiredView(source, 2131493041, "method 'applicationType'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.applicationType();
        }
      });
    view = finder.findRequiredView(source, 2131493049, "method 'startTime'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.startTime();
        }
      });
    view = finder.findRequiredView(source, 2131493057, "method 'endTime'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.endTime();
        }
      });
    view = finder.findRequiredView(source, 2131493040, "method 'commit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.commit();
        }
      });
  }

  /**
   * Nulls only the seven stored fields; the click listeners set by inject stay on their views.
   */
  public static void reset(TeacherFillLeaveAloneActivity target) {
    target.toolbar = null;
    target.tvApplicationType = null;
    target.tvApplicationStartDate = null;
    target.tvApplicationEndDate = null;
    target.editDesc = null;
    target.tvApplicationStartTime = null;
    target.tvApplicationEndTime = null;
  }
}
