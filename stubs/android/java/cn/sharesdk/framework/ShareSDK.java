// Stand-in for the share library's entry point (cn.sharesdk.framework.ShareSDK); the library is
// served by no registry. It knows the platforms the app shares to and the phone app behind each.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The platform of that name ("Wechat", WechatMoments.NAME, QQ.NAME, QZone.NAME), or null. */
    public static Platform getPlatform(String name) {
        if (appContext == null) {
            throw new IllegalStateException("ShareSDK.initSDK was not called");
        }
        if ("Wechat".equals(name) || WechatMoments.NAME.equals(name)) {
            return new Platform(appContext, name, WECHAT_PACKAGE);
        }
        if (QQ.NAME.equals(name) || QZone.NAME.equals(name)) {
            return new Platform(appContext, name, QQ_PACKAGE);
        }
        return null;
    }
}
