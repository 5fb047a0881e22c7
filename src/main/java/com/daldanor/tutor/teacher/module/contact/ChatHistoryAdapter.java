/*
 * Adapts a caller-owned list of EmConversationInfo to rows. getView asks each conversation for its
 * last message each time the row is drawn, so a redrawn row shows the newest text.
 * getConversationInfo gives callers the info behind a row by its position.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.model.EmConversationInfo;
import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * The conversations found by the chat-history search, in the caller's order: each row shows the
 * name of the other side and the last message's text.
 */
public class ChatHistoryAdapter extends BaseAdapter {
    private List<EmConversationInfo> conversationInfos;

    public ChatHistoryAdapter(List<EmConversationInfo> conversationInfos) {
        this.conversationInfos = conversationInfos;
    }

    public EmConversationInfo getConversationInfo(int position) {
        return conversationInfos.get(position);
    }

    @Override
    public int getCount() {
        return conversationInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return getConversationInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history, parent, false);
        }
        EmConversationInfo info = getConversationInfo(position);
        // Every info must carry a conversation; one with no messages has no last message, and the
        // row then shows an empty string as its content.
        EMMessage last = info.getConversation().getLastMessage();
        ((TextView) convertView.findViewById(R.id.tvName)).setText(info.getUser_name());
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(last == null ? "" : last.getText());
        return convertView;
    }
}
