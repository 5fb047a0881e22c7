/*
 * Fills each view field of one list row's holder by id from that row's inflated view, and reset
 * sets all eight fields back to null.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class TeacherPassFragment$HasNotPassListAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.application.teacher.TeacherPassFragment.HasNotPassListAdapter.ViewHolder target, Object source) {
        // Every lookup is required, so the row layout must hold each id used here; a missing one
        // fails with the quoted field text.
        target.userName = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.className = (TextView) finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
        target.applicationType = (TextView) finder.findRequiredView(source, R.id.tv_applicationTypwe, "field 'tvApplicationTypwe'");
        target.startDate = (TextView) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
        target.endDate = (TextView) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
        target.deleteIcon = (ImageView) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.description = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        // refuseMarkLayout is kept as a plain View with no cast, since the adapter only changes
        // its visibility.
        target.refuseMarkLayout = finder.findRequiredView(source, R.id.layout_refuseMark, "field 'layoutRefuseMark'");
    }

    /**
     * Drops every view reference the holder took in inject, the same eight fields.
     */
    public static void reset(com.daldanor.tutor.teacher.module.application.teacher.TeacherPassFragment.HasNotPassListAdapter.ViewHolder target) {
        target.userName = null;
        target.className = null;
        target.applicationType = null;
        target.startDate = null;
        target.endDate = null;
        target.deleteIcon = null;
        target.description = null;
        target.refuseMarkLayout = null;
    }
}
