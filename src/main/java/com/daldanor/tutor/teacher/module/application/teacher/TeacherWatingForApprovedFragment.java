/*
 * Shows the current teacher's pending leave applications in a pull-to-refresh list and lets the
 * teacher delete one. onCreateView binds the views, onActivityCreated connects the adapter to the
 * shared applications list and registers the refresh listener, and onResume starts a first-page
 * load. A top pull reloads page one, and a bottom pull appends the next page. Each successful load
 * changes applications and notifies the adapter, and a delete removes the entry locally once the
 * server confirms it.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.os.Bundle;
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
import com.daldanor.tutor.teacher.net.res.TeacherLeaveDelRes;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveListRes;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class TeacherWatingForApprovedFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    SwipyRefreshLayout refreshLayout;

    ListView listView;

    private TeacherWatingForAdapter adapter;
    /**
     * Shared with the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    List<TeacherApplicationInfo> applications = new ArrayList<>();

    View rootView;

    /**
     * Next page to request, counted from 1. It advances only when a load succeeds.
     */
    private int page = 1;

    /**
     * A loadType of 0 replaces the list and any other value appends to it. The request reads page
     * when it is sent, so callers reset page to 1 before a replacing load.
     */
    private void loadPage(final int loadType) {
        HttpApi.loadTeacherLeaveList(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getSchoolId()), "0", String.valueOf(page), new ResponseListener<TeacherLeaveListRes>() {
            @Override
            public void onSuccess(TeacherLeaveListRes response) {
                // Guards a reply that arrives after onDestroyView has reset the bound views to
                // null.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // A reply that reports failure leaves the list unchanged and shows no message.
                if (response.isSuccess()) {
                    if (loadType == 0)
                        applications.clear();
                    // For example, after page 1 succeeds, page becomes 2, so the next bottom pull
                    // asks for page 2.
                    page++;
                    applications.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                showToast(errorMsg);
            }
        });
    }

    private void refreshList() {
        // post runs the block later on the UI thread, so the spinner is started on the attached
        // view rather than inside onResume itself.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                page = 1;
                loadPage(0);
            }
        });
    }

    private void deleteApplication(final TeacherApplicationInfo application) {
        // Each callback calls hideLoading, so the indicator closes whether the request succeeds or
        // fails.
        showLoading("正在删除...");
        HttpApi.deleteTeacherLeave(String.valueOf(application.getId()), String.valueOf(application.getTeacher_id()), new ResponseListener<TeacherLeaveDelRes>() {
            @Override
            public void onSuccess(TeacherLeaveDelRes response) {
                hideLoading();
                // Success needs both the response flag and a data value of "ok"; otherwise the
                // server's result description is shown.
                if (response.isSuccess() && "ok".equals(response.getData())) {
                    // contains and remove rely on TeacherApplicationInfo's equals. If a refresh
                    // replaced the list while the request was pending, the entry may be absent,
                    // and then nothing is removed or shown.
                    if (applications.contains(application)) {
                        applications.remove(application);
                        adapter.notifyDataSetChanged();
                        showToast("删除成功");
                    }
                } else
                    showToast(response.getResult_desc());
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A bottom pull appends using the current page. A top pull resets to page 1 and replaces
        // the list. Any other direction does nothing.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadPage(1);
        } else if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadPage(0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound listView and refreshLayout, which initAdapter uses
        // directly.
        initAdapter();
    }

    public void initAdapter() {
        adapter = new TeacherWatingForAdapter(applications);
        adapter.setListener(new TeacherWatingForAdapter.OnHandlerListener() {
            @Override
            public void onDelete(TeacherApplicationInfo application) {
                deleteApplication(application);
            }

            @Override
            public void onTurnDown(TeacherApplicationInfo application) {

            }
        });
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows inflation so listView and refreshLayout are set before onActivityCreated
        // calls initAdapter.
        rootView = inflater.inflate(R.layout.fragment_alumni, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so callbacks that arrive later see a null refreshLayout.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 and replaces the list each time the fragment resumes.
        refreshList();
    }
}
