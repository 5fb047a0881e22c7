// Stand-in for the IM SDK's message (com.easemob.chat.EMMessage); the SDK is served by no
// registry. A text message from the signed-in user to a user or a group, stamped when created.
package com.easemob.chat;

public class EMMessage {
    public enum ChatType { Chat, GroupChat }

    private final String to;
    private final String text;
    private final long msgTime;
    private ChatType chatType = ChatType.Chat;

    EMMessage(String to, String text, long msgTime) {
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    /** A text message from the signed-in user to toUser (a user name, or a group id for GroupChat). */
    public static EMMessage createTxtSendMessage(String text, String toUser) {
        return new EMMessage(toUser, text, System.currentTimeMillis());
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
