// Stand-in for the IM SDK's entry point (com.easemob.chat.EMChat); the SDK is served by no
// registry. It answers whether a user is signed in to the in-memory chat service of EMChatManager.
package com.easemob.chat;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
