// Stand-in for the share library's platform name holder (cn.sharesdk.tencent.qq.QQ); the library is
// served by no registry. Only the name the app passes to ShareSDK and OnekeyShare.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
