/*
 * Binds a child row's name text and avatar image from its inflated row into a ChildViewHolder, and
 * clears both again on reset; ButterKnife.inject in the holder's constructor leads here.
 */
package com.daldanor.tutor.teacher.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ComByIsHandlerAdapter$ChildViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ComByIsHandlerAdapter.ChildViewHolder target, Object source) {
        View view;
        // findRequiredView fails when the row has no view with that id, so a missing view shows up
        // at bind time rather than as a later null field; the quoted name is used only in that
        // failure message.
        view = finder.findRequiredView(source, 2131493376, "field 'tvStudentName'");
        target.nameView = (TextView) view;
        view = finder.findRequiredView(source, 2131493108, "field 'ivAvatar'");
        target.avatarView = (ImageView) view;
    }

    public static void reset(ComByIsHandlerAdapter.ChildViewHolder target) {
        target.nameView = null;
        target.avatarView = null;
    }
}
