// Stand-in for the share library's platform name holder (cn.sharesdk.sina.weibo.SinaWeibo); the library is
// served by no registry. Only the name the app passes to ShareSDK and OnekeyShare.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
