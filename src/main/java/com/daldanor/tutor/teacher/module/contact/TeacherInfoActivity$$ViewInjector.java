/*
 * Binds the views of TeacherInfoActivity's layout into its fields, looking up each one by id
 * through the ButterKnife Finder. findRequiredView fails when a view is missing. reset nulls all
 * ten fields again.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.CircleImageView;

public class TeacherInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TeacherInfoActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.avatar = (CircleImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.nameText = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.sexText = (TextView) finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        // The tv_phone view is bound to accountText, so that slot of the layout shows the
        // teacher's account.
        target.accountText = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.gradeText = (TextView) finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
        target.classText = (TextView) finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'");
        target.subjectText = (TextView) finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'");
        // The view that shows whether the teacher leads a class.
        target.leaderText = (TextView) finder.findRequiredView(source, R.id.tv_is_class_leader, "field 'mTvIsClassLeader'");
        target.signText = (TextView) finder.findRequiredView(source, R.id.tv_personal_sign, "field 'mTvPersonalSign'");
    }

    /**
     * Clears the ten fields set by inject.
     */
    public static void reset(TeacherInfoActivity target) {
        target.toolbar = null;
        target.avatar = null;
        target.nameText = null;
        target.sexText = null;
        target.accountText = null;
        target.gradeText = null;
        target.classText = null;
        target.subjectText = null;
        target.leaderText = null;
        target.signText = null;
    }
}
