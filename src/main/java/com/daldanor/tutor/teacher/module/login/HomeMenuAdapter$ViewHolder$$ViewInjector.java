/*
 * Binds the three views of one home-menu row, the icon, name and unread badge, to a
 * HomeMenuAdapter.ViewHolder. inject runs from the holder's constructor against the row view, and
 * reset nulls the same three fields.
 */
package com.daldanor.tutor.teacher.module.login;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class HomeMenuAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeMenuAdapter.ViewHolder target, Object source) {
    target.icon = (ImageView) finder.findRequiredView(source, R.id.mIvMenu, "field 'mIvMenu'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.mTvMenuName, "field 'mTvMenuName'");
    target.unreadText = (TextView) finder.findRequiredView(source, R.id.mTvUnRead, "field 'mTvUnRead'");
  }

  public static void reset(HomeMenuAdapter.ViewHolder target) {
    target.icon = null;
    target.nameText = null;
    target.unreadText = null;
  }
}
