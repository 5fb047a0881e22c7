/*
 * Sends a text message to the recipients listed in the launching intent and shows each sent
 * message in a list. The recipients come from the "student_info" extra. When more than one
 * recipient is allowed, a toolbar action opens MsgGroupInfoActivity to edit them, and
 * onActivityResult swaps in the edited list. sendMsg validates the text and recipients, joins
 * recipient ids into a comma-separated string and calls HttpApi.sendGroupMessage. On a confirmed
 * success it clears the input and appends a MsgItem to msgItems, which MsgAdapter reads directly.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.GroupSendMsgReq;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.List;

public class SendMsgActivity extends BaseActivity {

    Toolbar toolbar;
    ListView listView;
    EditText editComment;
    Button btnSend;

    /**
     * Null when the extra is absent; sendMsg treats null or empty as no recipient chosen.
     */
    ArrayList<StudentInfo> students;
    MsgAdapter adapter;
    Menu menu;
    /**
     * From the "msg_single" extra, defaulting to true; while true, the toolbar's edit-recipients
     * item stays hidden.
     */
    private boolean singleMsg = true;
    /**
     * Held by reference by the adapter, so appending here and calling notifyDataSetChanged shows
     * the new message.
     */
    List<MsgItem> msgItems = new ArrayList<>();
    /**
     * Set to true just before the request and back to false in both callbacks; while true, the
     * recipient editor cannot be opened.
     */
    private boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_msg);
        ButterKnife.inject(this);
        students = (ArrayList<StudentInfo>) getIntent().getSerializableExtra("student_info");
        singleMsg = getIntent().getBooleanExtra("msg_single", true);
        if (menu != null) {
            menu.findItem(R.id.toolbar_right).setVisible(!singleMsg);
        }
        initViews();
    }

    @Override
    public void initViews() {
        initToolbar(toolbar, "发送短信");
        adapter = new MsgAdapter(msgItems);
        listView.setAdapter(adapter);
    }

    /**
     * An empty trimmed text, no recipients, or any recipient whose im_account starts with t or T
     * stops the send with a toast. In each of these cases no request is made.
     */
    public void sendMsg() {
        final String content = editComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
        } else {
            if (students != null && students.size() > 0) {
                String sender_id = String.valueOf(SpApi.getUserId());
                String sender_type = "家长";
                if ("2".equals("2")) {
                    sender_type = "教师";
                }
                String universityId = String.valueOf(SpApi.getSchoolId());
                String receiverType = "教师";
                if ("2".equals("2")) {
                    receiverType = "家长";
                }
                StringBuilder receiverIds = new StringBuilder();
                for (StudentInfo info : students) {
                    // A single such account aborts the whole send, not just that one recipient.
                    if (info.getIm_account().startsWith("t") || info.getIm_account().startsWith("T")) {
                        showToast("您只能给家长发送短信哟！");
                        return;
                    } else {
                        receiverIds.append(info.getId() + "");
                        receiverIds.append(",");
                    }
                }
                if (receiverIds.length() <= 0) {
                    showToast("您只能给家长发送短信哟！");
                    return;
                }
                // Drops the trailing comma: ids 5 and 8 build "5,8," and become "5,8".
                receiverIds.delete(receiverIds.length() - 1, receiverIds.length());
                showProgressDialog("正在发送...");
                sending = true;
                HttpApi.sendGroupMessage(sender_type, sender_id, universityId, receiverType, receiverIds.toString(), content, new ResponseListener<GroupSendMsgReq.GroupSendMsgRes>() {
                    @Override
                    public void onSuccess(GroupSendMsgReq.GroupSendMsgRes data) {
                        sending = false;
                        dismissProgressDialog();
                        // The message is recorded only when the response succeeds and its data is
                        // exactly "ok". Otherwise the dialog closes and the text stays in the
                        // field.
                        if (data.isSuccess()) {
                            if ("ok".equals(data.getData())) {
                                showToast("发送成功");
                                editComment.setText("");
                                // The sent bubble shows the current teacher photo from SpApi and
                                // the trimmed text captured before the request.
                                MsgItem item = new MsgItem(SpApi.getTecherPhoto(), content);
                                msgItems.add(item);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        sending = false;
                        // The input is not cleared here, so the same text can be sent again.
                        showToast("未发送成功,请重试");
                        dismissProgressDialog();
                    }
                });
            } else {
                showToast("未选择收信人");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_del_menu, menu);
        this.menu = menu;
        // The menu exists only once this runs, so the edit item's visibility is set here from
        // singleMsg.
        if (singleMsg) {
            menu.findItem(R.id.toolbar_right).setVisible(false);
        } else {
            menu.findItem(R.id.toolbar_right).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_right) {
            // Editing is refused while a send is in flight, so the recipient list is not replaced
            // before the request's callbacks run.
            if (sending) {
                showToast("正在发送短信,请稍后再编辑...");
            } else {
                Intent intent = new Intent(this, MsgGroupInfoActivity.class);
                intent.putExtra("student_info", students);
                // Passes the current recipients; the edited list comes back in onActivityResult
                // under request code 17041.
                startActivityForResult(intent, 17041);
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 17041) {
                if (data != null) {
                    // The edited list is read from the "student_info_result" extra.
                    ArrayList<StudentInfo> students = (ArrayList<StudentInfo>) data.getSerializableExtra("student_info_result");
                    if (this.students == null) {
                        this.students = new ArrayList<>();
                    }
                    // The contents are replaced in place, creating the list first if none was
                    // given, so later sends use the edited recipients.
                    this.students.clear();
                    this.students.addAll(students);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Renders msgItems in the order they were sent, recycling rows through a ViewHolder kept as
     * each view's tag.
     */
    static class MsgAdapter extends BaseAdapter {
        List<MsgItem> items;

        public MsgAdapter(List<MsgItem> items) {
            this.items = items;
        }

        public MsgItem getMsgItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getMsgItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_send, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MsgItem item = getMsgItem(position);
            // The photo path is appended to a fixed image host prefix.
            ImageNetHelper.displayImage("http://img.example/" + item.getPhoto(), holder.avatar);
            holder.content.setText(item.getContent());
            return convertView;
        }

        static class ViewHolder {
            ImageView avatar;
            TextView content;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Pairs a sender photo path with a message text; both are set once in the constructor and
     * never changed.
     */
    static class MsgItem {
        private String photo;
        private String content;

        public MsgItem(String photo, String content) {
            this.photo = photo;
            this.content = content;
        }

        public String getPhoto() {
            return photo;
        }

        public String getContent() {
            return content;
        }
    }
}
