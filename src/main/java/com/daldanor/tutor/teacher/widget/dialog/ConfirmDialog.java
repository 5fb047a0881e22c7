/*
 * Shows a message with cancel and confirm buttons. onCreate reads the message and both labels
 * once, so set them before the first show. Either button dismisses the dialog, and confirm then
 * runs the listener with the clicked view. The listener is read at click time, so it can be set
 * later.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;

/**
 * Asks a yes/no question. Either button closes it; confirm then calls the listener.
 */
public class ConfirmDialog extends Dialog {

    private String message;
    private String confirmText = "确定";
    private String cancelText = "取消";
    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button confirm = (Button) findViewById(R.id.btn_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs while it is already closing.
                // With a null listener, confirm only closes the dialog.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    /**
     * This has no effect once onCreate has run, because the message view is not updated here.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
}
