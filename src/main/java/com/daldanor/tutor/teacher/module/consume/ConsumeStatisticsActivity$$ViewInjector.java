/*
 * Binds all seventeen view fields of ConsumeStatisticsActivity by id and routes clicks on the
 * start-date and end-date views to selectStartDate and selectEndDate. reset nulls the same
 * seventeen fields.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.view.View;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ConsumeStatisticsActivity$$ViewInjector {
  /**
   * Every lookup is required. If an id is missing from the layout, inject stops at that point, and
   * the fields bound before it stay set while the later ones stay null.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.consume.ConsumeStatisticsActivity target, Object source) {
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The local view is reused for the two clickable lookups, because each one needs both a field
    // assignment and a listener on the same view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'selecteStartDate'");
    target.tvStartDate = (android.widget.TextView) view;
    // The listener ignores the clicked view and just calls the activity method. target is final so
    // that this anonymous class can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.selectStartDate();
        }
      });
    // This repeats the start-date pattern: it assigns the field and forwards each click to
    // selectEndDate.
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'selectEndDate'");
    target.tvEndDate = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.selectEndDate();
        }
      });
    // The remaining fields only display values and get no listeners.
    target.tvBalance = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvQueryTimeTotal = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_query_time_total, "field 'tvQueryTimeTotal'");
    target.tvTimeCunkuanTotal = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_time_cunkuan_total, "field 'tvTimeCunkuanTotal'");
    target.tvQuncun = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_quncun, "field 'tvQuncun'");
    target.tvBuzhu = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_buzhu, "field 'tvBuzhu'");
    target.tvKoukuan = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_koukuan, "field 'tvKoukuan'");
    // The quoted text only names the field in the error raised when the view is missing. The
    // binding itself comes from the R.id value, so spelling differences between an id and its
    // field name do not matter.
    target.tvPeridDayAverage = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_peride_day_average, "field 'tvPeridDayAverage'");
    target.tvClassDayAverage = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_class_day_average, "field 'tvClassDayAverage'");
    target.tvClassDayAverageHigher = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_class_day_average_higher, "field 'tvClassDayAverageHigher'");
    target.tvTotalConsume = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_total_consume, "field 'tvTotalConsume'");
    target.tvClassBoyAverage = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_class_boy_average, "field 'tvClassBoyAverage'");
    target.tvClassBoyAverageHigher = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_class_boy_average_higher, "field 'tvClassBoyAverageHigher'");
    target.tvClassSexAveargeTip = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_class_sex_averge_tip, "field 'tvClassSexAveargeTip'");
    target.tvClassSexAveargeHigherTip = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_class_sex_averge_higher_tip, "field 'tvClassSexAveargeHigherTip'");
  }

  /**
   * The click listeners set in inject stay attached to the views and still reference target. Only
   * the activity's fields are cleared.
   */
  public static void reset(com.daldanor.tutor.teacher.module.consume.ConsumeStatisticsActivity target) {
    target.toolbar = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvBalance = null;
    target.tvQueryTimeTotal = null;
    target.tvTimeCunkuanTotal = null;
    target.tvQuncun = null;
    target.tvBuzhu = null;
    target.tvKoukuan = null;
    target.tvPeridDayAverage = null;
    target.tvClassDayAverage = null;
    target.tvClassDayAverageHigher = null;
    target.tvTotalConsume = null;
    target.tvClassBoyAverage = null;
    target.tvClassBoyAverageHigher = null;
    target.tvClassSexAveargeTip = null;
    target.tvClassSexAveargeHigherTip = null;
  }
}
