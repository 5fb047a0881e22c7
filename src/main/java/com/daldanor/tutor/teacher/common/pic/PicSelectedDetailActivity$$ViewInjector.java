/*
 * Fills the detail screen's page indicator, pager and toolbar fields by resource id from the given
 * source in inject, and sets them back to null in reset.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import uk.co.senab.photoview.HackyViewPager;

public class PicSelectedDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PicSelectedDetailActivity target, Object source) {
        // findRequiredView raises an error when the id is not found, so the source must already
        // hold the inflated layout when inject runs.
        target.pageIndicator = (TextView) finder.findRequiredView(source, R.id.page_index, "field 'pageIndicator'");
        target.viewPager = (HackyViewPager) finder.findRequiredView(source, R.id.image_pager, "field 'viewPager'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    }

    public static void reset(PicSelectedDetailActivity target) {
        target.pageIndicator = null;
        target.viewPager = null;
        target.toolbar = null;
    }
}
