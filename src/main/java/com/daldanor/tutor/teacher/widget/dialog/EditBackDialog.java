/*
 * Collects one trimmed line of text. onCreate applies the labels once, so set them before the
 * first show. Confirm runs the listener first, which can read getInputText, and dismisses only
 * when that text is non-empty; on empty input the dialog stays open for another try.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.daldanor.tutor.teacher.R;

/**
 * Asks for a short text (a reason). Cancel closes it; confirm calls the listener, which reads
 * getInputText(), and closes it once some text was given.
 */
public class EditBackDialog extends Dialog {

    private String confirmText = "确定";
    private String cancelText = "取消";
    private View.OnClickListener confirmListener;
    private EditText editReason;

    public EditBackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_back);
        // Stretches the dialog window to full width and wraps it to its content's height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editReason = (EditText) findViewById(R.id.edit_reason);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button confirm = (Button) findViewById(R.id.btn_confirm);
        // The labels are set only here, so calling setConfirmText or setCancelText after the first
        // show changes nothing on screen.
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
                // The listener runs even when the text is empty, so it must check getInputText
                // itself if empty input matters to it.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                if (!TextUtils.isEmpty(getInputText())) {
                    dismiss();
                }
            }
        });
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    /**
     * The listener is read at click time, so unlike the labels it can be set after the dialog is
     * shown.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /** The typed text, trimmed ("" before the dialog shows). */
    public String getInputText() {
        return editReason == null ? "" : editReason.getText().toString().trim();
    }
}
