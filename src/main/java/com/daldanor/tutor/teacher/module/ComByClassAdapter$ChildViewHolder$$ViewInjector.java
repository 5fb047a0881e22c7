/*
 * Binds a child row's name text and avatar image onto its holder, and clears them again; each
 * lookup fails, naming the quoted field, when the row lacks that view.
 */
package com.daldanor.tutor.teacher.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ComByClassAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComByClassAdapter.ChildViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493376, "field 'tvStudentName'");
    target.studentName = (TextView) view;
    view = finder.findRequiredView(source, 2131493108, "field 'ivAvatar'");
    target.avatar = (ImageView) view;
  }

  /**
   * Drops both view references so the holder no longer keeps the row's views alive.
   */
  public static void reset(ComByClassAdapter.ChildViewHolder target) {
    target.studentName = null;
    target.avatar = null;
  }
}
