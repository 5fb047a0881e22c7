/*
 * Binds the views of StudentInfoActivity's layout into its fields and connects the call button's
 * click to the activity's call method. inject looks up each view by id through the ButterKnife
 * Finder, which fails if a required view is missing. reset nulls the same fields afterwards.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.CircleImageView;

public class StudentInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final StudentInfoActivity target, Object source) {
        // The description strings name fields such as mToolbar, which differ from the fields
        // actually assigned. They only appear in the error when a view is missing.
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.avatar = (CircleImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.nameText = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.sexText = (TextView) finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        target.phoneText = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.gradeText = (TextView) finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
        target.classText = (TextView) finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'");
        target.studentNoText = (TextView) finder.findRequiredView(source, R.id.tv_student_no, "field 'mTvStudentNo'");
        target.personalSignText = (TextView) finder.findRequiredView(source, R.id.tv_personal_sign, "field 'mTvPersonalSign'");
        View view;
        // btn_call is looked up only to attach its listener. No field keeps it, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_call, "method 'call'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.call();
                    }
                });
    }

    /**
     * Clears the nine bound fields. The listener on btn_call stays on that view.
     */
    public static void reset(StudentInfoActivity target) {
        target.toolbar = null;
        target.avatar = null;
        target.nameText = null;
        target.sexText = null;
        target.phoneText = null;
        target.gradeText = null;
        target.classText = null;
        target.studentNoText = null;
        target.personalSignText = null;
    }
}
