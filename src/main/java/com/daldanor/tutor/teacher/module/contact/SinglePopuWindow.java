/*
 * A dropdown of three text options (a first option, a follow toggle and a last option) that
 * reports taps through OnMenuListener. Each constructor runs initView, which inflates
 * popuwindow_single_menu and makes the window focusable and closable by an outside touch. initView
 * also fixes the width at 110 dp and lets the height wrap the content. Callers set the follow
 * label with setFollowState and register a listener. A tap dismisses the window first, then calls
 * the matching callback if a listener is set.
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

public class SinglePopuWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Optional; with no listener set, a tap only closes the popup.
     */
    private OnMenuListener listener;
    TextView tvOptionFirst;
    TextView tvFollow;
    TextView tvOptionLast;

    public SinglePopuWindow(Context context) {
        super(context);
        initView(context);
    }

    public SinglePopuWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SinglePopuWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // A background drawable is set so that outside touches dismiss the window on older
        // platform versions, which do not do this without one.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popuwindow));
        setOutsideTouchable(true);
        setFocusable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popuwindow_single_menu, null);
        tvOptionFirst = (TextView) contentView.findViewById(R.id.tvOptionFirst);
        tvFollow = (TextView) contentView.findViewById(R.id.tvFollow);
        tvOptionLast = (TextView) contentView.findViewById(R.id.tvOptionLast);
        tvOptionFirst.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvOptionLast.setOnClickListener(this);
        // dip2px turns 110 dp into pixels for the device density, so the menu keeps the same
        // physical width on every screen.
        setWidth(DensityUtil.dip2px(context, 110.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
    }

    /**
     * A state of 0 shows the add-follow label; any other value, including negatives, shows the
     * cancel-follow label.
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
        // The popup closes whichever view was tapped, before the callback runs.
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
     * Implementers must supply all three callbacks, one for each option row.
     */
    public interface OnMenuListener {
        void onFirstOptionClick();

        void onFollowClick();

        void onLastOptionClick();
    }
}
