/*
 * Sets the inquiry screen's toolbar field from the given source in inject and sets it back to null
 * in reset.
 */
package com.daldanor.tutor.teacher.module.consume;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

/**
 * Binds the activity's toolbar by resource id, so inject must follow setContentView.
 */
public class ConsumeInquiryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.consume.ConsumeInquiryActivity target, Object source) {
    // The text "field 'toolbar'" names the field in the error findRequiredView raises when the id
    // is missing.
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.consume.ConsumeInquiryActivity target) {
    target.toolbar = null;
  }
}
