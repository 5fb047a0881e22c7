// Stand-in for the IM SDK's group manager (com.easemob.chat.EMGroupManager); the SDK is served by
// no registry. The stand-in keeps no groups of its own (the school server keeps them), so there is
// nothing to load.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void loadAllGroups() {
    }
}
