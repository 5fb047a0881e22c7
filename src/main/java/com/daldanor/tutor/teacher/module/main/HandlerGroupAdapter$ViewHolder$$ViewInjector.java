/*
 * Binds the checkbox, title and arrow views of a group header holder by resource id through
 * ButterKnife's finder, and reset sets the same three fields back to null.
 */
package com.daldanor.tutor.teacher.module.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class HandlerGroupAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking one of the three ids fails here rather than
   * later when the view is used.
   */
  public static void inject(ButterKnife.Finder finder, final HandlerGroupAdapter.ViewHolder target, Object source) {
    target.ivChecked = (ImageView) finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.tvClassName = (TextView) finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.ivArrow = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
  }

  public static void reset(HandlerGroupAdapter.ViewHolder target) {
    target.ivChecked = null;
    target.tvClassName = null;
    target.ivArrow = null;
  }
}
