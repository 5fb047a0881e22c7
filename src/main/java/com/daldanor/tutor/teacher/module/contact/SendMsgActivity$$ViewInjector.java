/*
 * Binds SendMsgActivity's toolbar, list, comment field and send button to views found in the given
 * source, and routes send-button clicks to sendMsg; reset clears all four fields.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class SendMsgActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SendMsgActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.listView = (ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.editComment = (EditText) finder.findRequiredView(source, R.id.recomment, "field 'editRecomment'");
        // The send button view is looked up once, then both stored in btnSend and given the click
        // listener.
        View view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendMsg'");
        target.btnSend = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.sendMsg();
                    }
                }
        );
    }

    public static void reset(SendMsgActivity target) {
        target.toolbar = null;
        target.listView = null;
        target.editComment = null;
        target.btnSend = null;
    }
}
