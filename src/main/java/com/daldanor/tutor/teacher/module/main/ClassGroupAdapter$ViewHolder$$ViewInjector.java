/*
 * Binds the three views of a class header row to ViewHolder fields by required id lookup and cast,
 * and reset nulls them again. The check icon is found by the same id as in student rows.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ClassGroupAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.main.ClassGroupAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493378, "field 'ivChecked'");
    target.checkedIcon = (ImageView) view;
    view = finder.findRequiredView(source, 2131493075, "field 'tvClassName'");
    target.classNameText = (TextView) view;
    view = finder.findRequiredView(source, 2131493377, "field 'ivArrow'");
    target.arrowIcon = (ImageView) view;
  }

  public static void reset(com.daldanor.tutor.teacher.module.main.ClassGroupAdapter.ViewHolder target) {
    target.checkedIcon = null;
    target.classNameText = null;
    target.arrowIcon = null;
  }
}
