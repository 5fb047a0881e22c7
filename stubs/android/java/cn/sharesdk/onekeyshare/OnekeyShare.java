// Stand-in for the share library's one-key share page (cn.sharesdk.onekeyshare.OnekeyShare); the
// library is served by no registry. show() hands the text and link to Android's own share chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String text;
    private String url;

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        if (url == null) {
            url = titleUrl;
        }
    }

    /** The site fields, the image, the preset platform and silent mode have no chooser equivalent. */
    public void setSiteUrl(String siteUrl) {
    }

    public void setSite(String site) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setPlatform(String platform) {
    }

    public void setSilent(boolean silent) {
    }

    public void show(Context context) {
        String shared = text == null ? "" : text;
        if (url != null && !shared.contains(url)) {
            shared = shared.isEmpty() ? url : shared + " " + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shared);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
