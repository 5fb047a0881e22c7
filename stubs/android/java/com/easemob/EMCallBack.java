// Stand-in for the IM SDK's callback interface (com.easemob.EMCallBack); the SDK is served by no
// registry. Only the members the app calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
