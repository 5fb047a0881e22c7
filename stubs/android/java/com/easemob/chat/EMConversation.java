// Stand-in for the IM SDK's conversation (com.easemob.chat.EMConversation); the SDK is served by
// no registry. The messages exchanged with one user or one group, oldest first, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String userName;
    private final boolean group;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.group = group;
    }

    /** The other user's name, or the group id for a group conversation. */
    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return group;
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }
}
