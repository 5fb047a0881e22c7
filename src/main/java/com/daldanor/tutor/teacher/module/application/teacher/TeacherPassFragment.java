/*
 * Shows a paged, pull-to-refresh list of teacher applications loaded from one of two endpoints
 * chosen by permissionMode, and lets each row be deleted. onCreateView binds the views,
 * onActivityCreated builds the adapter over the shared applications list, and each onResume
 * reloads page one. A top pull reloads from page one, a bottom pull appends the next page, and
 * each successful load advances page. Callbacks change the shared list and then notify the
 * adapter; a deletion drops its row only after the server replies ok.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveDelRes;
import com.daldanor.tutor.teacher.net.res.TeacherLeaveListRes;
import com.daldanor.tutor.teacher.net.res.TeacherPermissionListRes;
import com.daldanor.tutor.teacher.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 老师的审批结果 (已通过)
 */
public class TeacherPassFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    ListView listView;
    SwipyRefreshLayout refreshLayout;

    /**
     * Handed by reference to the adapter, so changing this list and then calling
     * notifyDataSetChanged is how rows change.
     */
    List<TeacherApplicationInfo> applications = new ArrayList<>();
    private HasNotPassListAdapter adapter;
    /**
     * Next page to request: it starts at 1, is reset to 1 for a reload and goes up by one after
     * each successful reply, so a failed request asks for the same page again.
     */
    private int page = 1;
    /**
     * Read on every load, so a change takes effect from the next request.
     */
    private boolean permissionMode = false;
    View rootView;

    /**
     * Needs the views injected in onCreateView, hence its call from onActivityCreated; loadPage
     * relies on the adapter made here.
     */
    public void setupList() {
        adapter = new HasNotPassListAdapter(applications);
        adapter.setOnDeleteListener(new HasNotPassListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(TeacherApplicationInfo application) {
                deleteApplication(application);
            }
        });
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * mode 0 replaces the list and mode 1 appends. Example: a top pull sets page to 1, the reply
     * fills the list and page becomes 2; a bottom pull then asks for page 2, appends it and leaves
     * page at 3.
     */
    private void loadPage(final int mode) {
        if (permissionMode) {
            // The permission endpoint takes school id, user id, page and the fixed "1"; the leave
            // endpoint below takes user id, school id, "1" and then page.
            HttpApi.loadTeacherPermissionList(String.valueOf(SpApi.getSchoolId()), String.valueOf(SpApi.getUserId()),
                    String.valueOf(page), "1", new ResponseListener<TeacherPermissionListRes>() {
                        @Override
                        public void onSuccess(TeacherPermissionListRes res) {
                            // A reply can arrive after onDestroyView, when reset has nulled
                            // refreshLayout, so the spinner is stopped only while the view exists.
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                            if (res.isSuccess()) {
                                // The list is cleared only on a successful reply, so a failed
                                // reload keeps the old rows.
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

                            // A failure leaves the list and page as they were.
                            showToast(message);
                        }
                    });
        } else {
            HttpApi.loadTeacherLeaveList(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getSchoolId()), "1", String.valueOf(page),
                    new ResponseListener<TeacherLeaveListRes>() {
                        @Override
                        public void onSuccess(TeacherLeaveListRes res) {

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

    }

    /**
     * Uses the leave delete endpoint in both modes, sending the application id and its teacher id,
     * behind a progress dialog that each callback dismisses.
     */
    private void deleteApplication(final TeacherApplicationInfo info) {
        showProgress("正在删除...");
        HttpApi.deleteTeacherLeave(String.valueOf(info.getId()), String.valueOf(info.getTeacher_id()), new ResponseListener<TeacherLeaveDelRes>() {
            @Override
            public void onSuccess(TeacherLeaveDelRes res) {
                dismissProgress();
                // Only a success flag together with data exactly "ok" counts; any other reply
                // shows the server's result description and keeps the row.
                if (res.isSuccess() && "ok".equals(res.getData())) {
                    // A reload may have replaced the rows while the request was out; contains and
                    // remove match by equals, and the adapter is notified only when a row is
                    // dropped.
                    if (applications.contains(info)) {
                        applications.remove(info);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure hides the progress dialog and shows the error; the row stays.
                dismissProgress();
                showToast(message);
            }
        });
    }

    private void reloadFirstPage() {
        page = 1;
        loadPage(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teacher_pass, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page drops any appended pages; unlike the
        // pending list it does not turn the spinner on.
        reloadFirstPage();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadPage(1);
        } else if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadPage(0);
        }
    }


    public void setPermissionMode(boolean permissionMode) {
        this.permissionMode = permissionMode;
    }

    /**
     * Called by the hosting activity when this page is selected.
     */
    public void refresh() {
        reloadFirstPage();
    }

    /**
     * Binds each application to an item_teacher_leave row with a delete icon, reading the list it
     * was given directly.
     */
    public static class HasNotPassListAdapter extends BaseAdapter {

        List<TeacherApplicationInfo> applications;


        OnDeleteListener deleteListener;

        public interface OnDeleteListener {
            void onDelete(TeacherApplicationInfo application);
        }

        public HasNotPassListAdapter(List<TeacherApplicationInfo> applications) {
            this.applications = applications;
        }

        public TeacherApplicationInfo getApplication(int position) {
            return applications.get(position);
        }

        public void setOnDeleteListener(OnDeleteListener listener) {
            this.deleteListener = listener;
        }

        @Override
        public int getCount() {
            return applications.size();
        }

        @Override
        public Object getItem(int position) {
            return getApplication(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        static class ViewHolder {
            TextView userName;
            TextView className;
            TextView applicationType;
            TextView startDate;
            TextView endDate;
            ImageView deleteIcon;
            TextView description;
            View refuseMarkLayout;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their holder in the view tag, so view lookups run once per
            // inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_leave, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final TeacherApplicationInfo info = getApplication(position);
            holder.userName.setText(info.getTeacher_name());
            holder.applicationType.setText(info.getLeave_type());
            holder.className.setText(info.getGrade_group_name());
            holder.startDate.setText(DateUtils.formatDate("" + info.getStart_time()));
            holder.endDate.setText(DateUtils.formatDate("" + info.getEnd_time()));
            holder.description.setText(info.getRemarks());

            // Hidden on every bind, so no row of this list shows the mark, recycled or not.
            holder.refuseMarkLayout.setVisibility(View.GONE);

            // Set again on each bind so it captures the application now in this row rather than
            // one the recycled view showed before; with no listener set a tap does nothing.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(info);
                    }
                }
            });


            return convertView;
        }
    }
}
