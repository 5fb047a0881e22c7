package com.daldanor.tutor.teacher.module.ease;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's side of the IM service: the nick and avatar shown for each IM user name, and sign-out.
 */
public class HxHelper {
    private static final HxHelper instance = new HxHelper();

    private final Map<String, EaseUser> users = new HashMap<String, EaseUser>();

    public static HxHelper getInstance() {
        return instance;
    }

    /**
     * Never null: the first call for a name makes the user, later calls return the same object.
     */
    public synchronized EaseUser getUserInfo(String imName) {
        EaseUser user = users.get(imName);
        if (user == null) {
            user = new EaseUser(imName);
            users.put(imName, user);
        }
        return user;
    }

    /**
     * Sets the nick of the signed-in IM user; does nothing while nobody is signed in.
     */
    public void setCurrentUserNick(String nick) {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me != null) {
            getUserInfo(me).setNick(nick);
        }
    }

    /**
     * Sets the avatar url of the signed-in IM user; does nothing while nobody is signed in.
     */
    public void setCurrentUserAvatar(String avatar) {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me != null) {
            getUserInfo(me).setAvatar(avatar);
        }
    }

    /**
     * Signs out of the IM service and then reports success to callback, if there is one.
     * unbindDevice would also stop push messages to this device; no push binding is kept here.
     */
    public void logout(boolean unbindDevice, EMCallBack callback) {
        EMChatManager.getInstance().logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
