/*
 * A one-option dropdown built from the same three-option layout: initView hides the follow and
 * last rows and the line1 and line2 views. The window is focusable, closes on an outside touch, is
 * 110 dp wide and wraps its height. A tap dismisses it and forwards to OnMenuListener when a
 * listener is set. With the other rows hidden, onFirstOptionClick is the only callback a user can
 * trigger.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;

public class SingleTeacherPopuWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Optional; with no listener set, a tap only closes the popup.
     */
    private OnMenuListener listener;
    TextView tvOptionFirst;
    TextView tvFollow;
    TextView tvOptionLast;

    public SingleTeacherPopuWindow(Context context) {
        super(context);
        initView(context);
    }

    public SingleTeacherPopuWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleTeacherPopuWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The background drawable lets outside touches dismiss the window on older platform
        // versions.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popuwindow));
        setOutsideTouchable(true);
        setFocusable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popuwindow_single_menu, null);
        tvOptionFirst = (TextView) contentView.findViewById(R.id.tvOptionFirst);
        tvFollow = (TextView) contentView.findViewById(R.id.tvFollow);
        tvOptionLast = (TextView) contentView.findViewById(R.id.tvOptionLast);
        // GONE removes these rows from both layout and touch input. Their listeners are still
        // registered below, but only tvOptionFirst can be tapped.
        tvOptionLast.setVisibility(View.GONE);
        tvFollow.setVisibility(View.GONE);
        contentView.findViewById(R.id.line1).setVisibility(View.GONE);
        contentView.findViewById(R.id.line2).setVisibility(View.GONE);
        tvOptionFirst.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvOptionLast.setOnClickListener(this);
        // dip2px converts 110 dp into pixels for the device density.
        setWidth(DensityUtil.dip2px(context, 110.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
    }

    /**
     * tvFollow is hidden by initView, but its text is still set: 0 gives the add-follow label, any
     * other value the cancel-follow label.
     */
    public void setFollowState(int state) {
        if (state == 0) {
            tvFollow.setText("加为关注");
        } else {
            tvFollow.setText("取消关注");
        }
    }

    public void setOnMenuListener(OnMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the callback runs, whichever view was tapped.
        dismiss();
        switch (v.getId()) {
            case R.id.tvOptionFirst:
                if (listener != null) {
                    listener.onFirstOptionClick();
                }
                break;
            case R.id.tvFollow:
                if (listener != null) {
                    listener.onFollowClick();
                }
                break;
            case R.id.tvOptionLast:
                if (listener != null) {
                    listener.onLastOptionClick();
                }
                break;
        }
    }

    /**
     * A separate type from SinglePopuWindow.OnMenuListener with the same three methods. A listener
     * class must implement each interface to be passed to both popups.
     */
    public interface OnMenuListener {
        void onFirstOptionClick();

        void onFollowClick();

        void onLastOptionClick();
    }
}
