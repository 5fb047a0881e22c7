/*
 * Binds a child row's avatar image and name text onto its holder, and clears them again; a lookup
 * fails, naming the quoted field, when the row lacks that view.
 */
package com.daldanor.tutor.teacher.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ComByFocusAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComByFocusAdapter.ChildViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493108, "field 'ivAvatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, 2131493376, "field 'tvStudentName'");
    target.studentName = (TextView) view;
  }

  /**
   * Drops both references so the holder keeps no views alive.
   */
  public static void reset(ComByFocusAdapter.ChildViewHolder target) {
    target.avatar = null;
    target.studentName = null;
  }
}
