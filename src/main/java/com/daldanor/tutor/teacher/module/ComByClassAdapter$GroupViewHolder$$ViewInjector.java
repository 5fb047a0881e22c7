/*
 * Binds a group row's class-name text and arrow image onto its holder, and clears them again; each
 * lookup fails, naming the quoted field, when the view is absent.
 */
package com.daldanor.tutor.teacher.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ComByClassAdapter$GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComByClassAdapter.GroupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493075, "field 'tvClassName'");
    target.className = (TextView) view;
    view = finder.findRequiredView(source, 2131493377, "field 'ivArrow'");
    target.arrow = (ImageView) view;
  }

  /**
   * Nulls both fields so the holder stops pointing at the row.
   */
  public static void reset(ComByClassAdapter.GroupViewHolder target) {
    target.className = null;
    target.arrow = null;
  }
}
