/*
 * Fills a MsgAdapter row holder's avatar and content fields from the ivAvatar and tvContent views
 * in the given row view; reset sets both back to null.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class SendMsgActivity$MsgAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, SendMsgActivity.MsgAdapter.ViewHolder target, Object source) {
        target.avatar = (ImageView) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
        target.content = (TextView) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    }

    public static void reset(SendMsgActivity.MsgAdapter.ViewHolder target) {
        target.avatar = null;
        target.content = null;
    }
}
