/*
 * Fills each view field of one pending-application row's holder by id from its inflated view, and
 * reset sets all eight fields back to null.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class TeacherUnApprovedAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.application.teacher.TeacherUnApprovedAdapter.ViewHolder target, Object source) {
        // Every lookup is required, so the row layout must hold all eight ids; a missing one fails
        // with the quoted field text.
        target.userName = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.className = (TextView) finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
        target.applicationType = (TextView) finder.findRequiredView(source, R.id.tv_applicationTypwe, "field 'tvApplicationTypwe'");
        target.startDate = (TextView) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
        target.endDate = (TextView) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
        // The view under btn_delete_application goes into deleteButton and btn_turn_down into
        // turnDownButton; the adapter wires these two buttons to approve and refuse respectively.
        target.deleteButton = (Button) finder.findRequiredView(source, R.id.btn_delete_application, "field 'btnDeleteApplication'");
        target.turnDownButton = (Button) finder.findRequiredView(source, R.id.btn_turn_down, "field 'btnTurnDown'");
        target.description = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    }

    /**
     * Drops each reference taken by inject.
     */
    public static void reset(com.daldanor.tutor.teacher.module.application.teacher.TeacherUnApprovedAdapter.ViewHolder target) {
        target.userName = null;
        target.className = null;
        target.applicationType = null;
        target.startDate = null;
        target.endDate = null;
        target.deleteButton = null;
        target.turnDownButton = null;
        target.description = null;
    }
}
