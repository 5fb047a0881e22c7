/*
 * Bottom sheet dialog that offers share targets for a ShareContent set by the caller. The
 * constructor inflates the layout, registers this dialog as the click listener of each share
 * button, pins the window to the bottom at full screen width, and loads the slide-in and slide-out
 * animations. show plays the slide-in after the dialog appears, while dismiss plays the slide-out
 * and closes the dialog only when it ends. A click dismisses the dialog and passes shareContent to
 * the matching ShareSdkManager call, so setShareContent should be called before show.
 */
package com.daldanor.tutor.teacher.module.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.share.ShareContent;
import com.daldanor.tutor.teacher.share.ShareSdkManager;
import com.daldanor.tutor.teacher.util.ScreenUtils;

public class ShareDialog extends Dialog implements View.OnClickListener{
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Every id here must exist in the dlg_share layout, or initViews fails on a null view.
     */
    private int[] shareButtonIds = {R.id.btn_share_timeline, R.id.btn_share_wechat, R.id.btn_share_qq, R.id.btn_share_qzone, R.id.btn_share_more};
    private View contentView;
    ShareContent shareContent;
    Activity activity;

    public ShareDialog(Context context) {
        super(context, R.style.FullDialog);
        // The context must be an Activity, or this cast fails; several of the share calls take the
        // activity.
        activity = (Activity) context;
        initViews(context);
    }

    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_share, null);
        for(int i = 0; i < shareButtonIds.length; i++) {
            contentView.findViewById(shareButtonIds[i]).setOnClickListener(this);
        }
        getWindow().setGravity(Gravity.BOTTOM);//显示在底部
        // Width is the screen width so the sheet spans the display, and height wraps the buttons.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_anim_in_down_to_top);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_anim_out_top_to_down);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls Dialog's own dismiss to close the window; calling this.dismiss would only
                // start the animation again.
                ShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public void dismiss() {
        // The window stays open until hideAnimation ends and its listener closes it.
        contentView.startAnimation(hideAnimation);
    }

    @Override
    public void show() {
        super.show();
        // Started after super.show so the animation runs in a window that is already showing.
        contentView.startAnimation(showAnimation);
    }

    @Override
    public void onClick(View v) {
        // The slide-out starts here, but the share call below runs at once while it plays.
        // shareContent is passed as it stands, which is null if setShareContent was never called.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_share_timeline:
                ShareSdkManager.getInstance().shareToWechatMoments(activity, shareContent);
                break;
            case R.id.btn_share_wechat:
                ShareSdkManager.getInstance().shareToWechat(activity, shareContent);
                break;
            case R.id.btn_share_qq:
                ShareSdkManager.getInstance().shareToQQ(shareContent);
                break;
            case R.id.btn_share_qzone:
                ShareSdkManager.getInstance().shareToQZone(shareContent);
                break;
            case R.id.btn_share_more:
                ShareSdkManager.getInstance().shareViaOneKeyShare(activity, shareContent);
                break;
            default:
                break;
        }
    }
}
