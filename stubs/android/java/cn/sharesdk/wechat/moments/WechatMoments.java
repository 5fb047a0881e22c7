// Stand-in for the share library's platform name holder (cn.sharesdk.wechat.moments.WechatMoments); the library is
// served by no registry. Only the name the app passes to ShareSDK and OnekeyShare.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
