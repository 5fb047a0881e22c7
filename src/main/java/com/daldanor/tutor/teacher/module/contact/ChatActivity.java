package com.daldanor.tutor.teacher.module.contact;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with one user or one group over the IM service. Extras: "userId" (the IM account, or
 * the IM group id), "userName" (the title), "chatType" (1 single, 2 group). The callers also
 * put "focus_status", "student_id" or "tutor_group_id", which this screen does not need.
 */
public class ChatActivity extends BaseActivity {

    Toolbar toolbar;
    ListView listView;
    EditText editMessage;

    private String userId;
    private int chatType;
    private List<String> messages = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (ListView) findViewById(R.id.list_messages);
        editMessage = (EditText) findViewById(R.id.edit_message);
        userId = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType", 1);
        initViews();
    }

    @Override
    public void initViews() {
        initToolbar(toolbar, getIntent().getStringExtra("userName"));
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        showMessages();
    }

    /** Sends the typed text to the user or group. */
    private void send() {
        String text = editMessage.getText().toString();
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        message.setChatType(chatType == 2 ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        EMChatManager.getInstance().sendMessage(message);
        editMessage.setText("");
        showMessages();
    }

    /** The conversation's messages, oldest first (none while nothing has been sent). */
    private void showMessages() {
        messages.clear();
        EMConversation conversation = EMChatManager.getInstance().getConversation(userId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                messages.add(message.getText());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
