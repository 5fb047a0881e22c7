// Stand-in for the share library's platform (cn.sharesdk.framework.Platform); the library is
// served by no registry. A share goes to the platform's phone app by an ACTION_SEND intent; when
// that app is not installed the listener gets onError, as the library reports on such a phone.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final Context context;
    private final String name;
    private final String clientPackage;
    private PlatformActionListener listener;

    Platform(Context context, String name, String clientPackage) {
        this.context = context;
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Hands title, text and link to the platform's app and reports to the listener at once. */
    public void share(ShareParams params) {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, clientPackage.equals(ShareSDK.WECHAT_PACKAGE)
                        ? new WechatClientNotExistException()
                        : new Throwable(clientPackage + " is not installed"));
            }
            return;
        }
        String link = params.url != null ? params.url : params.titleUrl;
        String text = params.text == null ? "" : params.text;
        if (link != null && !text.contains(link)) {
            text = text.isEmpty() ? link : text + " " + link;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(clientPackage)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    @Override
    public String toString() {
        return name;
    }

    /** What to share. The site fields, the share type and the image are taken but not handed on. */
    public static class ShareParams {
        String title;
        String text;
        String titleUrl;
        String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setSite(String site) {
        }

        public void setShareType(int shareType) {
        }

        public void setImageData(Bitmap imageData) {
        }
    }
}
