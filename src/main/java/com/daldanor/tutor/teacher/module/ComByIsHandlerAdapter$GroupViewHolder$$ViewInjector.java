/*
 * Binds a group row's class-name text and arrow image from its inflated row into a
 * GroupViewHolder, and clears both again on reset; ButterKnife.inject in the holder's constructor
 * leads here.
 */
package com.daldanor.tutor.teacher.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ComByIsHandlerAdapter$GroupViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ComByIsHandlerAdapter.GroupViewHolder target, Object source) {
        View view;
        // Each lookup fails if the row lacks the id, so both views must exist in the group layout;
        // the quoted name serves only to label that failure.
        view = finder.findRequiredView(source, 2131493075, "field 'tvClassName'");
        target.classNameView = (TextView) view;
        view = finder.findRequiredView(source, 2131493377, "field 'ivArrow'");
        target.arrowView = (ImageView) view;
    }

    public static void reset(ComByIsHandlerAdapter.GroupViewHolder target) {
        target.classNameView = null;
        target.arrowView = null;
    }
}
