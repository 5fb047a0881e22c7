package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that, once started, counts the seconds down on its text and stays disabled until the
 * count ends or is cancelled; then its own text comes back.
 */
public class CountdownButton extends Button {

    private static final int SECONDS = 60;

    private CharSequence normalText;
    private CountDownTimer timer;

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        cancel();
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                CountdownButton.this.cancel();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }
}
