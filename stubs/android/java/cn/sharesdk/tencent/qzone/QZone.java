// Stand-in for the share library's platform name holder (cn.sharesdk.tencent.qzone.QZone); the library is
// served by no registry. Only the name the app passes to ShareSDK and OnekeyShare.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
