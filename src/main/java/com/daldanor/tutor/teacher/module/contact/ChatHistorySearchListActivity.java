/*
 * Searches the teacher's recent chat conversations by contact name and lists the matches. Each
 * search runs from the search button, the keyboard's search action or Enter key, and every
 * onResume. It gathers all conversations that have messages, newest first, and builds one
 * EmConversationInfo per conversation. It then asks the server for the names and photos of
 * single-chat accounts, then group accounts. Only after the last of these requests returns does it
 * filter by the trimmed search text and replace the list adapter. Tapping a result opens
 * ChatActivity as a single or group chat.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.EmConversationInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImUserFindReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

//在列表页,  搜索一个或多个历史聊天过的联系人,  返回聊天名字列表
public class ChatHistorySearchListActivity extends BaseActivity implements View.OnKeyListener, TextView.OnEditorActionListener {


    /**
     * Assigned by the view injector in onCreate, so both are null until ButterKnife.inject runs.
     */
    EditText editSearch;
    ListView listView;

    protected InputMethodManager inputMethodManager;
    /**
     * Replaced with a new adapter on each completed search; null until the first one completes,
     * and the item click handler reads positions from it.
     */
    private ChatHistoryAdapter chatAdapter ;
    protected List<EMConversation> conversations = new ArrayList<EMConversation>();
    /**
     * Working list for the current search: cleared and refilled by buildConversationInfos, then
     * filled in place by the server responses.
     */
    private List<EmConversationInfo> conversationInfos = new ArrayList<EmConversationInfo>();


    private void buildConversationInfos(List<EMConversation> recentConversations){
        // A null or empty list returns without clearing anything, so the previous results stay on
        // screen.
        if(recentConversations !=null && recentConversations.size()>0){
            conversationInfos.clear();

            // Each account is followed by a comma, e.g. single accounts a and b give "a,b,", which
            // the trim below turns into "a,b".
            StringBuffer singleAccounts = new StringBuffer();
            StringBuffer groupAccounts = new StringBuffer();
            EMConversation conversation = null;
            for (int i=0;i<recentConversations.size();i++){
                conversation = recentConversations.get(i);

                if(!conversation.isGroup()){
                    singleAccounts.append(recentConversations.get(i).getUserName()).append(",");
                }else{
                    groupAccounts.append(recentConversations.get(i).getUserName()).append(",");
                }

                EmConversationInfo emConversationInfo = new EmConversationInfo();
                emConversationInfo.setConversation(conversation);
                emConversationInfo.setIm_account(conversation.getUserName());
                conversationInfos.add(emConversationInfo);
            }
            String student_accounts = "";
            String class_accounts = "";
            if (singleAccounts.length() > 0)
                student_accounts = singleAccounts.substring(0, singleAccounts.length() - 1);
            else
                student_accounts = singleAccounts.toString();

            if (groupAccounts.length() > 0)
                class_accounts = groupAccounts.substring(0, groupAccounts.length() - 1);
            else
                class_accounts = groupAccounts.toString();
            // Type "1" queries single-chat accounts and chains to type "2" for groups if any
            // exist; with no single accounts the group query runs first and last, e.g. only groups
            // g1 and g2 sends "g1,g2" as type "2".
            if (student_accounts.length() > 0)
                queryImUsers(conversationInfos, student_accounts,class_accounts, "1");
            else if (class_accounts.length() > 0)
                queryImUsers(conversationInfos,class_accounts,class_accounts, "2");

        }

    }
    private void queryImUsers(final List<EmConversationInfo> conversationInfoList,
                              final String student_accounts,final String class_accounts,final String type) {
        // The type picks which joined string is sent: "1" sends the single accounts, anything else
        // the group accounts.
        String accounts = student_accounts;
        if (!type.equals("1"))
            accounts = class_accounts;

        HttpApi.findImUser(accounts,type, new ResponseListener<ImUserFindReq.ImUserFindRes>() {
            @Override
            public void onSuccess(ImUserFindReq.ImUserFindRes response) {
                if (response.isSuccess()) {
                    List<ImUserFindReq.ImUserInfo> imUserInfos = response.getData();
                    // Each returned user is matched to conversations by IM account and copies its
                    // id, focus flag, name and photo onto every matching entry; entries with no
                    // match keep a null user name.
                    for (int i = 0; i < imUserInfos.size(); i++) {
                        for (int j = 0; j < conversationInfoList.size(); j++) {
                            ImUserFindReq.ImUserInfo userInfo = imUserInfos.get(i);
                            if (userInfo.getIm_account().equals(conversationInfoList.get(j).getIm_account())) {
                                conversationInfoList.get(j).setId(userInfo.getId());
                                conversationInfoList.get(j).setIs_focus(userInfo.getIs_focus());
                                conversationInfoList.get(j).setUser_name(userInfo.getUser_name());
                                conversationInfoList.get(j).setUser_photo(userInfo.getUser_photo());
                            }
                        }
                    }
                    // After the single-chat stage, a second request for groups runs on the same
                    // list and this call stops, so filtering happens only once, at the final
                    // stage.
                    if (type.equals("1") && class_accounts.length() > 0) {
                        queryImUsers(conversationInfoList,student_accounts,class_accounts, "2");
                        return;
                    }
                    // An empty search text matches every named entry because contains("") is true,
                    // so onResume with an empty field lists all resolved conversations.
                    String Search_str = editSearch.getText().toString().trim();
                    List<EmConversationInfo> searchConversationList = new ArrayList<EmConversationInfo>();
                    for (int i = 0; i < conversationInfoList.size(); i++) {
                        EmConversationInfo info = conversationInfoList.get(i);
                        // Entries the server did not resolve have no name and are never shown.
                        if (info.getUser_name() == null) continue;
                        if (info.getUser_name().contains(Search_str)) {
                            searchConversationList.add(info);
                        }
                    }
                    chatAdapter = new ChatHistoryAdapter(searchConversationList);
                    listView.setAdapter(chatAdapter);
                } else {
                    // A rejected single-chat response still moves on to the group stage; a
                    // rejected final stage leaves the current adapter untouched.
                    if (type.equals("1") && class_accounts.length() > 0) {
                        queryImUsers(conversationInfoList,student_accounts,class_accounts, "2");
                        return;
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On a network failure, only the single-chat stage continues to the group query.
                if (type.equals("1") && class_accounts.length() > 0) {
                    queryImUsers(conversationInfoList,student_accounts,class_accounts, "2");
                }
            }
        });
    }





    // Sorts by last message time, newest first
    private void sortByLastMessage(List<Pair<Long, EMConversation>> conversationList) {
        // Returns 1 when con2 is later, placing later timestamps first; e.g. times 100 and 200
        // sort as 200, 100. The equality test unboxes with longValue because == on two Long
        // objects compares references.
        Collections.sort(conversationList,new Comparator<Pair<Long,EMConversation>>(){

            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                if(con1.first.longValue() == con2.first.longValue()){
                    return 0;
                }else if(con2.first > con1.first){
                    return 1;
                }else{
                    return -1;
                }

            }

        });
    }

    @Override
    public void initViews(){
        inputMethodManager = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        editSearch.setOnKeyListener(this);
        editSearch.setOnEditorActionListener(this);
        // Any touch on the list hides the keyboard; returning false lets the list still scroll and
        // handle clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmConversationInfo conversation = chatAdapter.getConversationInfo(position);
                EMConversation emConversation = conversation.getConversation();
                String username = emConversation.getUserName();
                // Selecting one's own IM account shows a toast instead of opening a chat.
                if (username.equals(SpApi.getImUserName())) {
                    showToast("不能与自己对话");
                } else {
                    // 进入聊天页面
                    if (emConversation.isGroup()) {
                        // it's group chat
                        Intent intent = new Intent(ChatHistorySearchListActivity.this, ChatActivity.class);
                        // Group chats pass chatType 2 with the server id as tutor_group_id; single
                        // chats below pass chatType 1 with the focus flag and the id as
                        // student_id.
                        intent.putExtra("userId", username);
                        intent.putExtra("userName", conversation.getUser_name());
                        intent.putExtra("tutor_group_id",""+conversation.getId());
                        intent.putExtra("chatType", 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ChatHistorySearchListActivity.this, ChatActivity.class);
                        intent.putExtra("userId", username);
                        intent.putExtra("userName", conversation.getUser_name());
                        intent.putExtra("focus_status", conversation.getIs_focus());
                        intent.putExtra("student_id", "" + conversation.getId());
                        intent.putExtra("chatType", 1);
                        startActivity(intent);
                        // it's single chat

                    }
                }
            }
        });

    }
    public void back(){
        onBackPressed();
    }
    public void searchList(){
        // Trimmed empty text shows a prompt and skips the search.
        if(TextUtils.isEmpty(editSearch.getText().toString().trim())){
            showToast("请输入关键字");
            return;
        }else{
            refreshSearch();
        }
    }
    protected void hideKeyboard() {
        // Skips hiding when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, and needs
        // a focused view to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void refreshSearch(){
        buildConversationInfos(getRecentConversations());
    }

    protected List<EMConversation> getRecentConversations(){
        // The conversation table is shared; iterating its values under its own lock keeps
        // Hashtable's synchronized writers from changing it mid-loop.
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Collect conversations that have messages while holding the table's lock
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are left out, so only ones with a last message
                // get a timestamp.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sort failure is printed and the pairs are returned in their current order rather than
        // failing the search.
        try {
            sortByLastMessage(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair< Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before injection, and injection must finish before initViews,
        // which uses editSearch and listView.
        setContentView(R.layout.a_chat_history_search_list);
        ButterKnife.inject(this);

        initViews();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action triggers a search; returning false in every case leaves the
        // editor's default handling in place.
        if(v.getId()==R.id.edit_search){
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    showToast("请输入关键字");
                } else {
                    refreshSearch();
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {
            case R.id.edit_search:
                // Reacts to Enter on key down only, so the key-up does not search again; it
                // consumes the event only when a search actually ran.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                        showToast("请输入关键字");
                    } else {

                        refreshSearch();
                        return true;
                    }
                }
        }
        return false;
    }
    @Override
    public void onResume(){
        super.onResume();
        // Every resume reruns the search with whatever text is in the field, picking up new
        // messages after returning from a chat.
        refreshSearch();
    }




}
