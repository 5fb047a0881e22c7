// Stand-in for the share library's error (cn.sharesdk.wechat.utils.WechatClientNotExistException);
// the library is served by no registry. Reported when the Wechat app is not on the phone.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("Wechat client is not installed");
    }
}
