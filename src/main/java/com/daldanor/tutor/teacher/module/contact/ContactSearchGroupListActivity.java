/*
 * Lets the user search IM groups by name and open a group chat from the results. A search starts
 * from the search button, the keyboard's search action or the Enter key. Each path rejects a blank
 * query with a toast and otherwise calls searchGroups, which replaces the contents of the shared
 * groups list with the server's answer. ImGroupAdapter holds that same list object, so it shows
 * the new results once notified, and each row's communicate view starts ChatActivity for its
 * group.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchGroupListActivity extends BaseActivity implements View.OnKeyListener, TextView.OnEditorActionListener {
    EditText searchInput;
    ListView resultList;
    Button searchButton;

    private ImGroupAdapter groupAdapter;
    private List<ImGroupRes.ImGroupInfo> groups = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_group_search);
        ButterKnife.inject(this);
        initViews();
        readExtras();
    }

    private void readExtras() {
    }

    @Override public void initViews() {
        // The adapter keeps this exact list instance, so groups must be refilled in place rather
        // than reassigned, or the list view would keep showing the old object.
        groupAdapter = new ImGroupAdapter(groups);
        resultList.setAdapter(groupAdapter);
        searchInput.setOnKeyListener(this);
        searchInput.setOnEditorActionListener(this);
    }

    /* 返回 */
    public void back() {
        onBackPressed();
    }

    /* 搜索按钮 */
    public void onSearchClicked() {
        // Trimming means a query of only spaces counts as empty and sends no request.
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            showToast("请输入关键字");
        } else {
            searchGroups();
        }
    }

    private void searchGroups() {
        String groupName = searchInput.getText().toString().trim();
        showLoading("正在查找...");
        HttpApi.searchImGroup(String.valueOf(SpApi.getUserId()), groupName, new ResponseListener<ImGroupRes>() {
            @Override public void onSuccess(ImGroupRes imGroupRes) {
                hideLoading();
                // On a refused request the old results stay on screen beside the toast. On a
                // network failure only the loading dialog is closed.
                if (imGroupRes.isSuccess()) {
                    groups.clear();
                    groups.addAll(imGroupRes.getData());
                    groupAdapter.notifyDataSetChanged();
                } else {
                    showToast(imGroupRes.getResult_desc());
                }
            }

            @Override public void onFailure(String failResult) {
                hideLoading();
            }
        });
    }

    @Override public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        boolean handle = false;
        switch (textView.getId()) {
            case R.id.edit_search:
                // 输入法的“搜索”键
                if ((action == EditorInfo.IME_ACTION_SEARCH)) {
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        showToast("请输入关键字");
                    } else {
                        searchGroups();
                        handle = true;
                    }
                }
                break;
        }
        return handle;
    }

    @Override public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        switch (view.getId()) {
            case R.id.edit_search:
                // 判断是否是回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        showToast("请输入关键字");
                    } else {
                        searchGroups();
                        handled = true;
                    }
                }
                break;
        }
        return handled;
    }

    /**
     * Static nested adapter over the list passed in. getItemId is just the position, so ids are
     * not stable across searches.
     */
    public static class ImGroupAdapter extends BaseAdapter {
        private List<ImGroupRes.ImGroupInfo> groupInfos;

        public ImGroupAdapter(List<ImGroupRes.ImGroupInfo> groupInfos) {
            this.groupInfos = groupInfos;
        }

        public ImGroupRes.ImGroupInfo getGroupInfo(int position) {
            return groupInfos.get(position);
        }

        @Override public int getCount() {
            return groupInfos.size();
        }

        @Override public Object getItem(int position) {
            return getGroupInfo(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View view, final ViewGroup parent) {
            ChildViewHolder holder;
            // Rows are recycled: a new view is inflated and its holder stored as the tag only when
            // none is offered; otherwise the holder is read back from the tag.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_group_contact, null);
                holder = new ChildViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ChildViewHolder) view.getTag();
            }

            final ImGroupRes.ImGroupInfo groupInfo = getGroupInfo(position);

            holder.nameView.setText(groupInfo.getGroup_name());
            holder.avatarView.setImageResource(R.drawable.small_head);
            // A new listener is set on every bind, capturing this position's groupInfo, so a
            // recycled row opens the chat for the group it now shows rather than the one it showed
            // before.
            holder.communicateButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(parent.getContext(), ChatActivity.class);
                    intent.putExtra("userId", groupInfo.getIm_gourp_id());
                    intent.putExtra("userName", groupInfo.getGroup_name());
                    // Concatenating with an empty string turns the id into a String extra.
                    intent.putExtra("tutor_group_id", "" + groupInfo.getId());
                    intent.putExtra("chatType", 2);
                    parent.getContext().startActivity(intent);
                }
            });

            return view;
        }

        static class ChildViewHolder {
            ImageView avatarView;
            TextView nameView;
            TextView communicateButton;

            ChildViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
