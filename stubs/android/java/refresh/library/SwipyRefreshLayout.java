// Stand-in for the pull-to-refresh library's layout (refresh.library.SwipyRefreshLayout); no
// registry serves that package. A container of one scrolling child: a pull down while the child is
// at its top calls onRefresh(TOP), a pull up while it is at its bottom calls onRefresh(BOTTOM), as
// setDirection or app:srl_direction allow (TOP by default). While refreshing, a spinner is drawn at that edge.
package refresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private final int touchSlop;
    private final float triggerDistance;
    private final CircularProgressDrawable spinner;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    private SwipyRefreshLayoutDirection pulling;
    private SwipyRefreshLayoutDirection spinnerEdge = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
        spinner = new CircularProgressDrawable(context);
        spinner.setStyle(CircularProgressDrawable.DEFAULT);
        spinner.setCallback(this);
        // app:srl_direction in the layout, as the library reads it.
        int attr = getResources().getIdentifier("srl_direction", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
            direction = SwipyRefreshLayoutDirection.values()[a.getInt(0, 0)];
            a.recycle();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    /** Shows or hides the spinner; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            spinner.start();
        } else {
            spinner.stop();
            spinnerEdge = SwipyRefreshLayoutDirection.TOP;
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A child that took no part in the touch leaves the DOWN here: keep the gesture to see a pull.
        return trackPull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN
                || pulling != null;
    }

    /** Returns true once a pull has started; on release past the trigger distance, refreshes. */
    private boolean trackPull(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (!isEnabled() || refreshing || child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == null && dy > touchSlop && allows(SwipyRefreshLayoutDirection.TOP)
                        && !child.canScrollVertically(-1)) {
                    pulling = SwipyRefreshLayoutDirection.TOP;
                } else if (pulling == null && dy < -touchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM)
                        && !child.canScrollVertically(1)) {
                    pulling = SwipyRefreshLayoutDirection.BOTTOM;
                }
                if (pulling != null) {
                    child.setTranslationY(Math.max(-triggerDistance, Math.min(triggerDistance, dy / 2)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SwipyRefreshLayoutDirection pulled = pulling;
                pulling = null;
                child.setTranslationY(0);
                float pulledBy = pulled == SwipyRefreshLayoutDirection.TOP ? ev.getY() - downY : downY - ev.getY();
                if (pulled != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && pulledBy >= triggerDistance) {
                    setRefreshing(true);
                    spinnerEdge = pulled;
                    if (listener != null) {
                        listener.onRefresh(pulled);
                    }
                }
                return pulled != null;
        }
        return pulling != null;
    }

    private boolean allows(SwipyRefreshLayoutDirection wanted) {
        return direction == SwipyRefreshLayoutDirection.BOTH || direction == wanted;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            int size = (int) (triggerDistance * 0.6f);
            int left = (getWidth() - size) / 2;
            int top = spinnerEdge == SwipyRefreshLayoutDirection.BOTTOM
                    ? getHeight() - size - size / 3 : size / 3;
            spinner.setBounds(left, top, left + size, top + size);
            spinner.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == spinner || super.verifyDrawable(who);
    }
}
