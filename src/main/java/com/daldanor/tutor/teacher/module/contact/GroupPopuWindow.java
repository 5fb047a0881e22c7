/*
 * A small popup with two tappable options that forwards each tap to a listener its owner sets.
 * Every constructor funnels into initView, which styles the window, inflates the options layout
 * and makes the popup itself the click handler for both options. A tap first dismisses the popup,
 * then calls the listener matching the tapped view, if one is set.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;

public class GroupPopuWindow extends PopupWindow implements View.OnClickListener {
    TextView firstOption;

    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }

    TextView secondOption;

    private View.OnClickListener firstClickListener;

    private View.OnClickListener secondClickListener;

    public void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }

    public GroupPopuWindow(Context context) {
        super(context);

        initView(context);
    }

    public GroupPopuWindow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initView(context);
    }

    public GroupPopuWindow(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_contact_pop_bg));
        // Outside taps close the popup, and focusable lets it take key input such as Back while it
        // shows.
        setOutsideTouchable(true);
        setFocusable(true);

        View contactView = LayoutInflater.from(context).inflate(R.layout.layout_group_options, null);

        firstOption = (TextView) contactView.findViewById(R.id.tv_add_group);
        secondOption = (TextView) contactView.findViewById(R.id.tv_add_friend);
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);

        // Width is fixed at 110dp converted to pixels for the device density; height follows the
        // content.
        setWidth(DensityUtil.dip2px(context, 110.0F));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(contactView);
    }


    @Override
    public void onClick(View v) {
        // Dismissing before dispatch means listeners run with the popup already closed, and a null
        // listener just leaves it closed.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_add_friend:
                if (secondClickListener != null) {
                    secondClickListener.onClick(v);
                }
                break;
            case R.id.tv_add_group:
                if (firstClickListener != null) {
                    firstClickListener.onClick(v);
                }
                break;
        }
    }
}
