/*
 * Shows a banner's detail page in the inherited web view and lets the user share it. Callers build
 * the launch Intent with createIntent, which stores a title and a serializable BannerInfo as
 * extras, and initToolbar and loadBannerData read them back through the static getters.
 * loadBannerData also fills the single ShareContent with the banner's URL and text, using fixed
 * defaults when either is empty. showShareDialog creates the dialog once and shows the same
 * instance on later taps.
 */
package com.daldanor.tutor.teacher.module.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.WebModuleActivity;
import com.daldanor.tutor.teacher.module.common.ShareDialog;
import com.daldanor.tutor.teacher.share.ShareContent;

public class BannerWebActivity extends WebModuleActivity{
    /**
     * Created lazily on the first share tap and then reused, so it is bound to shareContent only
     * once.
     */
    ShareDialog shareDialog;
    /**
     * Created with the activity so the one instance exists before both loadBannerData fills it and
     * the dialog receives it.
     */
    ShareContent shareContent = new ShareContent();
    BannerInfo bannerInfo;

    /**
     * The extra keys written here must match the ones read by getBannerTitle and getBannerInfo.
     */
    public static Intent createIntent(Context context,BannerInfo bannerInfo,String title){
        Intent intent = new Intent(context,BannerWebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("banner_info",bannerInfo);
        return intent;
    }

    public static String getBannerTitle(Intent intent){
        return intent.getStringExtra("title");
    }

    public static BannerInfo getBannerInfo(Intent intent){
        return (BannerInfo) intent.getSerializableExtra("banner_info");
    }


    private void showShareDialog(){
        if(shareDialog == null){
            shareDialog = new ShareDialog(this);
            shareDialog.setShareContent(shareContent);
        }
        shareDialog.show();
    }

    @Override
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar,getBannerTitle(getIntent()));
        // Returning false reports the click as not consumed; the share action still runs first.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.action_share){
                    showShareDialog();
                }
                return false;
            }
        });
    }

    @Override
    protected void loadBannerData(){
        bannerInfo = getBannerInfo(getIntent());
        // TextUtils.isEmpty treats null and "" alike, so a banner without a URL or content still
        // gets a fixed default value to share.
        shareContent.setUrl(TextUtils.isEmpty(bannerInfo.getUrl())?"http://apk.hiapk.com/":bannerInfo.getUrl());
        shareContent.setText(TextUtils.isEmpty(bannerInfo.getContent())?"\u5bb6\u6821\u4e92\u8054\u6559\u5e08\u7aef":bannerInfo.getContent());
        // The page is requested by banner id alone; the URL and content from BannerInfo are used
        // only for sharing.
        webView.loadUrl("http://school.example/wap/views/module/banner/bannerDetails.html?banner_id=" + bannerInfo.getId());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_share item that the toolbar listener matches by id.
        getMenuInflater().inflate(R.menu.menu_white_share,menu);
        return true;
    }
}
