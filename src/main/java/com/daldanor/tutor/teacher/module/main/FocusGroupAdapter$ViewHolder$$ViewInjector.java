/*
 * Binds and clears the three view fields of FocusGroupAdapter.ViewHolder, the group row holder,
 * through ButterKnife's Finder. inject runs from the holder's constructor, and reset nulls the
 * same fields.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FocusGroupAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FocusGroupAdapter.ViewHolder target, Object source) {
    View view;
    // The lookup uses the same id as the child holder's ivChecked, so both row layouts must
    // contain that view.
    view = finder.findRequiredView(source, 2131493378, "field 'ivChecked'");
    target.ivChecked = (ImageView) view;
    view = finder.findRequiredView(source, 2131493075, "field 'tvClassName'");
    target.tvClassName = (TextView) view;
    view = finder.findRequiredView(source, 2131493377, "field 'ivArrow'");
    target.ivArrow = (ImageView) view;
  }

  public static void reset(FocusGroupAdapter.ViewHolder target) {
    target.ivChecked = null;
    target.tvClassName = null;
    target.ivArrow = null;
  }
}
