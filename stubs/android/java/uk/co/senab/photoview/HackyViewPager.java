// Stand-in for the zoomable-image library's sample pager (uk.co.senab.photoview.HackyViewPager),
// which the served PhotoView AAR does not hold: a support ViewPager that ignores the
// IllegalArgumentException a zooming PhotoView's multi-touch can cause in onInterceptTouchEvent.
package uk.co.senab.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
