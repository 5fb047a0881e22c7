// Stand-in for the IM SDK's chat manager (com.easemob.chat.EMChatManager); the SDK is served by no
// registry. A plain sign-in and chat service held in memory: login succeeds for any non-empty user
// name and reports on the main looper; sent messages are kept, for each signed-in user, in a
// conversation per user or group, which exists once a message is in it.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
    /** Error code reported to login for an empty user name. */
    public static final int ERROR_INVALID_USER_NAME = 101;

    private static final EMChatManager INSTANCE = new EMChatManager();

    /** Each user's conversations, by the signed-in user's name. */
    private final Map<String, Hashtable<String, EMConversation>> conversationsByUser =
            new HashMap<String, Hashtable<String, EMConversation>>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Signs userName in (the password is not checked) and reports to callback on the main looper. */
    public void login(final String userName, String password, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.trim().isEmpty()) {
                    if (callback != null) {
                        callback.onError(ERROR_INVALID_USER_NAME, "invalid user name");
                    }
                    return;
                }
                currentUser = userName;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout() {
        currentUser = null;
    }

    /** The signed-in user's name, or null when nobody is signed in. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** The conversations are held in memory already, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The stand-in shows no nick to others (HxHelper keeps it); false when nobody is signed in. */
    public boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    /**
     * The signed-in user's conversations by user name or group id (empty while nobody is signed
     * in); callers lock on the table while iterating.
     */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> conversations = conversationsByUser.get(currentUser);
        if (conversations == null) {
            conversations = new Hashtable<String, EMConversation>();
            if (currentUser != null) {
                conversationsByUser.put(currentUser, conversations);
            }
        }
        return conversations;
    }

    /** The signed-in user's conversation with a user or group, or null while no message is in it. */
    public EMConversation getConversation(String userName) {
        return getAllConversations().get(userName);
    }

    /** Stores message in the signed-in user's conversation with its receiver (made on the first message). */
    public void sendMessage(EMMessage message) {
        Hashtable<String, EMConversation> conversations = getAllConversations();
        EMConversation conversation;
        synchronized (conversations) {
            conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new EMConversation(message.getTo(),
                        message.getChatType() == EMMessage.ChatType.GroupChat);
                conversations.put(message.getTo(), conversation);
            }
        }
        conversation.addMessage(message);
    }
}
