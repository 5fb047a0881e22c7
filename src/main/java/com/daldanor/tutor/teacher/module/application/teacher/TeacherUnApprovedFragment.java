/*
 * Lists teacher applications still awaiting a decision and lets the user approve or reject each
 * one. onCreateView binds the views, onActivityCreated wires the adapter to the shared
 * applications list, and every onResume shows the spinner and reloads page one from the permission
 * endpoint. Approve sends action "1" at once, while reject first asks for a reason in a dialog and
 * sends action "2"; a row leaves the list only after the server answers ok.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveUpdateRes;
import com.daldanor.tutor.teacher.net.res.TeacherPermissionListRes;
import com.daldanor.tutor.teacher.widget.dialog.EditBackDialog;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 未审批的老师申请
 */
public class TeacherUnApprovedFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    ListView listView;
    SwipyRefreshLayout refreshLayout;

    List<TeacherApplicationInfo> applications = new ArrayList<>();
    private TeacherUnApprovedAdapter adapter;
    /**
     * Next page to request: reset to 1 for a reload and raised by one after each successful reply,
     * so a failed bottom pull retries the same page.
     */
    private int page = 1;
    View rootView;

    public void setupList() {
        adapter = new TeacherUnApprovedAdapter(applications);
        adapter.setOnHandlerListener(new TeacherUnApprovedAdapter.OnHandlerListener() {
            @Override
            public void onRefuse(TeacherApplicationInfo application) {
                showRejectDialog(application);
            }

            @Override
            public void onApprove(TeacherApplicationInfo application) {
                handleApplication(application, "1", "");
            }
        });
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Always the permission endpoint with the fixed "0" argument; mode 0 replaces the rows on
     * success and mode 1 appends them, and a failure leaves rows and page unchanged.
     */
    private void loadPage(final int mode) {
        HttpApi.loadTeacherPermissionList(String.valueOf(SpApi.getSchoolId()), String.valueOf(SpApi.getUserId()),
                String.valueOf(page), "0", new ResponseListener<TeacherPermissionListRes>() {
                    @Override
                    public void onSuccess(TeacherPermissionListRes res) {
                        // refreshLayout is nulled by reset in onDestroyView, and a reply may come
                        // after that.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (res.isSuccess()) {
                            if (mode == 0) {
                                applications.clear();
                            }
                            page++;
                            applications.addAll(res.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        showToast(message);
                    }
                });
    }

    private void showRejectDialog(final TeacherApplicationInfo info) {
        final EditBackDialog dialog = new EditBackDialog(getActivity());
        dialog.setConfirmText("确定");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null reason only shows a prompt and sends nothing; a filled one goes
                // out with action "2".
                String reason = dialog.getInputText();
                if (TextUtils.isEmpty(reason)) {
                    showToast("请输入驳回理由");
                } else {
                    handleApplication(info, "2", reason);
                }
            }
        });
        dialog.setCancelText("取消");
        dialog.show();
    }


    private void handleApplication(final TeacherApplicationInfo info, final String action, String reason) {
        showProgress("正在处理...");
        // Sends the current user's id, the application id, the action and the reason (empty for
        // approve) behind a progress dialog that both callbacks dismiss.
        HttpApi.updateTeacherLeave(String.valueOf(SpApi.getUserId()), String.valueOf(info.getId()), action, reason,
                new ResponseListener<TeacherLeaveUpdateRes>() {
                    @Override
                    public void onSuccess(TeacherLeaveUpdateRes res) {
                        dismissProgress();
                        // Success needs both the success flag and data equal to "ok"; otherwise
                        // the server's result description is shown and the row stays.
                        if (res.isSuccess() && "ok".equals(res.getData())) {
                            if (action.equals("2")) {
                                showToast("请假条已经被驳回");
                            } else {
                                showToast("请假条已经被通过");
                            }
                            // remove matches by equals and does nothing if a reload has already
                            // dropped the row.
                            applications.remove(info);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(res.getResult_desc());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teacher_unapproved, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void startRefresh() {
        // post queues the work on the UI thread to run after onResume returns; page is reset
        // inside the posted task so the reload starts from page one.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Unlike a pull, this turns the spinner on itself; the load callbacks turn it off.
                refreshLayout.setRefreshing(true);
                page = 1;
                loadPage(0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the first load, which only starts from the task queued in onResume.
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefresh();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A bottom pull appends the next page, a top pull reloads page one; other directions
        // request nothing.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadPage(1);
        } else if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadPage(0);
        }
    }
}
