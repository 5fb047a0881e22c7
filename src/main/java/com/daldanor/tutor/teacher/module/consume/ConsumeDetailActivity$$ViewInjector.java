/*
 * Binds ConsumeDetailActivity's toolbar, list and refresh layout to views looked up by id in the
 * given source, and reset sets all three fields back to null. onCreate calls inject right after
 * setContentView, so the ids can be found.
 */
package com.daldanor.tutor.teacher.module.consume;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ConsumeDetailActivity$$ViewInjector {
  /**
   * Each lookup is required, so if the layout lacks one of these ids, inject fails at that line
   * and the fields after it are not assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.consume.ConsumeDetailActivity target, Object source) {
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.listConsumeDetail = (android.widget.ListView) finder.findRequiredView(source, R.id.list_consume_detail, "field 'listConsumeDetail'");
    target.refresh = (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.consume.ConsumeDetailActivity target) {
    target.toolbar = null;
    target.listConsumeDetail = null;
    target.refresh = null;
  }
}
