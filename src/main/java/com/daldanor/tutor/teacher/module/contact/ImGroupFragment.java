/*
 * Lists the current user's IM groups in an expandable list and opens a group chat when the adapter
 * reports a chosen group. It inflates the same contact layout as the handler screen, with the
 * option bar hidden. initView, run from onActivityCreated, wires the adapter over groups. onResume
 * posts a full reload every time the fragment resumes, and a top pull reloads too. Each successful
 * response replaces groups in place.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.main.ImGroupAdapter;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * IM群组
 */
public class ImGroupFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    private ImGroupAdapter adapter;

    View rootView;

    ExpandableListView expandList;

    SwipyRefreshLayout refreshLayout;

    Button btnConnect;

    Button btnSend;

    LinearLayout layoutOptions;

    /**
     * Given to the adapter in initView and only cleared and refilled, never reassigned.
     */
    private List<ImGroupRes.ImGroupInfo> groups = new ArrayList<>();

    /**
     * 加载群组列表
     */
    private void loadGroups() {
        HttpApi.searchImGroup(String.valueOf(SpApi.getUserId()), "", new ResponseListener<ImGroupRes>() {

            @Override
            public void onSuccess(ImGroupRes response) {
                // The response can arrive after onDestroyView has nulled refreshLayout.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (response.isSuccess()) {
                    // The whole list is replaced, so a reload never duplicates groups.
                    groups.clear();
                    groups.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onFailure(String error_msg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                showToast(error_msg);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_contact, null);

        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a top pull reloads; other directions are ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadGroups();
        }
    }

    /**
     * 初始化界面
     */
    public void initView() {
        refreshLayout.setOnRefreshListener(this);

        adapter = new ImGroupAdapter(groups);
        adapter.setOnOptionListener(new ImGroupAdapter.OnOptionListener() {
            @Override
            public void onOptionSelected(ImGroupRes.ImGroupInfo group) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // userId carries the IM group id, and tutor_group_id carries the group's own id as
                // a string. chatType 2 contrasts with 1 for one-to-one chats in
                // HandlerGroupFragment.
                intent.putExtra("userId", group.getIm_gourp_id());
                intent.putExtra("userName", group.getGroup_name());
                intent.putExtra("tutor_group_id", group.getId() + "");
                intent.putExtra("chatType", 2);
                startActivity(intent);
            }
        });
        expandList.setAdapter(adapter);
        expandList.setGroupIndicator(null);
        // This screen has no student selection, so the option bar stays hidden.
        layoutOptions.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView needs the fields injected in onCreateView, which has already run.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume refreshes the list after returning from a chat. The post defers
        // the load, and the null check covers a view destroyed in between.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    loadGroups();
                }
            }
        });
    }
}
