/*
 * Wraps ShareSDK for sharing to QZone, QQ, Wechat friends, Wechat Moments and the OnekeyShare
 * panel. One lazily created instance holds a single PlatformActionListener, which every
 * direct-share method attaches before calling share, so results show the same toasts and reach the
 * same optional completion callback. shareViaOneKeyShare also keeps a cached icon path on the
 * instance. initSdk passes a context to ShareSDK.initSDK.
 */
package com.daldanor.tutor.teacher.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.CacheFileHandler;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public class ShareSdkManager {
	/**
	 * Created on the first getInstance call, so the cached imagePath carries over from one share
	 * to the next.
	 */
	private static ShareSdkManager instance;
	private PlatformActionListener platformListener;
	private final String homeUrl = "http://www.share-home.example/index.php";
	/**
	 * Path of the JPEG made from the bundled logo. It stays empty until shareViaOneKeyShare writes
	 * the file once.
	 */
	private String imagePath;// 分享图标
	
	/**
	 * Optional; onComplete notifies it only when it is non-null.
	 */
	private OnShareCompleteListener shareCompleteListener;

	public ShareSdkManager() {
		platformListener = new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				Log.e("onError", "分享失败");
				if (action == Platform.ACTION_SHARE) {
					TeacherApplication.showToast("分享失败");
				}
				if (throwable instanceof WechatClientNotExistException) {
					TeacherApplication.showToast("微信客户端未安装或版本太旧");
				}
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> result) {
				Log.e("onComplete", "分享成功:" + platform + ":" + action);
				if (action == Platform.ACTION_SHARE) {
					TeacherApplication.showToast("分享成功");
				}
				if (shareCompleteListener != null) {
					shareCompleteListener.onShareComplete();
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				Log.e("onCancel", "分享取消");
			}
		};
	}
	
	public static ShareSdkManager getInstance(){
		if(instance == null){
			instance = new ShareSdkManager();
		}
		return instance;
	}
	
	/**
	 * 调起onekeyshare
	 * 没有图标时从assets生成默认图标
	 */
	public void shareViaOneKeyShare(Activity context, ShareContent content) {
		OnekeyShare qsOks = new OnekeyShare();
		qsOks.setText(content.getText() + content.getUrl());
		qsOks.setSiteUrl(content.getUrl());
		qsOks.setTitleUrl(content.getUrl());
		qsOks.setUrl(content.getUrl());
		qsOks.setSite(content.getUrl());
		// Builds the icon only when no path is cached. The logo asset is decoded and recompressed
		// as a JPEG at quality 100, and try-with-resources closes both streams.
		if(TextUtils.isEmpty(imagePath)){
			File file = new File(CacheFileHandler.getInstance().getCacheDirPath() + File.separator + "jiajiao.jpg");
			try (InputStream is = context.getAssets().open("logo_new.png");
					FileOutputStream out = new FileOutputStream(file)) {
				BitmapFactory.decodeStream(is)
						.compress(Bitmap.CompressFormat.JPEG, 100, out);
				// Kept only once written, so a failed write is tried again on the next share.
				imagePath = file.getPath();
			} catch (Exception e) {
				// On failure imagePath stays empty, and that empty value goes to setImagePath.
				e.printStackTrace();
			}
		}
		qsOks.setImagePath(imagePath);
		// Sets the panel's platform to SinaWeibo with silent mode off, then shows it over the
		// given activity.
		qsOks.setPlatform(SinaWeibo.NAME);
		qsOks.setSilent(false);
		qsOks.show(context);
	}
	
	public void initSdk(Context context){
		ShareSDK.initSDK(context);
	}

	/**
	 * 分享到QZone
	 */
	public void shareToQZone(ShareContent content) {
		// Sets the URL three ways (title URL, site URL and site) and attaches no image; the result
		// comes back through platformListener.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(content.getTitle());
		sp.setText(content.getText());
		sp.setTitleUrl(content.getUrl());
		sp.setSiteUrl(content.getUrl());
		sp.setSite(content.getUrl());

		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(platformListener);
		qzone.share(sp);
	}

	/**
	 * 分享到微信好友
	 */
	public void shareToWechat(Activity context, ShareContent content) {
		// Sends a webpage share with title, text and url. The platform is looked up by the literal
		// name "Wechat" rather than a NAME constant.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(content.getTitle());
		sp.setText(content.getText());
		sp.setUrl(content.getUrl());

		Platform wechat = ShareSDK.getPlatform("Wechat");
		wechat.setPlatformActionListener(platformListener);
		wechat.share(sp);
	}

	/**
	 * 分享到qq
	 */
	public void shareToQQ(ShareContent content) {
		// Uses the same parameters as shareToQZone, but sends them to the QQ platform.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(content.getTitle());
		sp.setText(content.getText());
		sp.setTitleUrl(content.getUrl());
		sp.setSiteUrl(content.getUrl());
		sp.setSite(content.getUrl());

		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(platformListener);
		qq.share(sp);
	}

	/**
	 * 微信朋友圈
	 */
	public void shareToWechatMoments(Activity context, ShareContent content) {
		// Unlike shareToWechat, this attaches the launcher icon as a Bitmap image, read through
		// the activity's resources.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(content.getTitle());
		sp.setText(content.getText());
		sp.setImageData(ImageUtils.drawableToBitmap(context.getResources().getDrawable(
				R.drawable.ic_launcher)));
		sp.setUrl(content.getUrl());

		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
		wechat.setPlatformActionListener(platformListener);
		wechat.share(sp);
	}
	
	/**
	 * Called from the shared listener's onComplete after any completed platform action.
	 */
	public interface OnShareCompleteListener{
		public void onShareComplete();
	}

}
