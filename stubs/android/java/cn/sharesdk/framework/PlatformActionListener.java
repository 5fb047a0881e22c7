// Stand-in for the share library's listener (cn.sharesdk.framework.PlatformActionListener); the
// library is served by no registry. Only the members the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
