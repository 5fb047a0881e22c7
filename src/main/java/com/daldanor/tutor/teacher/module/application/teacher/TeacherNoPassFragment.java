/*
 * Shows a paged, pull-to-refresh list of teacher leave records and lets the user delete one.
 * Records come from one of two server endpoints, chosen by the usePermissionApi flag, and both are
 * queried with the fixed value "2". A top swipe or a resume reloads from page 1 and replaces the
 * list, while a bottom swipe appends the next page. The fragment and its adapter share one list
 * instance, so every change is made to applicationList and followed by notifyDataSetChanged.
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

public class TeacherNoPassFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    ListView listView;
    SwipyRefreshLayout refreshLayout;

    private TeacherNoPassAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    List<TeacherApplicationInfo> applicationList = new ArrayList<>();
    View rootView;
    /**
     * Next page to request: it is reset to 1 before a replacing load and incremented only after a
     * successful one.
     */
    private int page = 1;
    /**
     * Read at each load, so a change made through setUsePermissionApi applies from the next load.
     */
    private boolean usePermissionApi = false;

    // type 0 replaces the list, any other value appends the next page
    private void loadApplications(final int type) {
        // The two endpoints take their arguments in different orders: school id, user id, page,
        // then "2" here, but user id, school id, "2", then page below.
        if (usePermissionApi) {
            HttpApi.loadTeacherPermissionList(String.valueOf(SpApi.getSchoolId()),
                    String.valueOf(SpApi.getUserId()),
                    String.valueOf(page),
                    "2",
                    new ResponseListener<TeacherPermissionListRes>() {
                        @Override
                        public void onSuccess(TeacherPermissionListRes res) {
                            // The null check is needed because a reply can arrive after
                            // onDestroyView has reset the bound views.
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                            if (res.isSuccess()) {
                                // Paging example: a refresh sets page to 1 and loads it, leaving
                                // page at 2. A bottom swipe then loads page 2, clears nothing and
                                // appends, leaving page at 3. A failed or unsuccessful reply
                                // leaves both page and list as they were.
                                if (type == 0) {
                                    applicationList.clear();
                                }
                                page++;
                                applicationList.addAll(res.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }

                            showToast(error);
                        }
                    });
        } else {
            HttpApi.loadTeacherLeaveList(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getSchoolId()),
                    "2",
                    String.valueOf(page),
                    new ResponseListener<TeacherLeaveListRes>() {
                        @Override
                        public void onSuccess(TeacherLeaveListRes res) {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                            if (res.isSuccess()) {
                                if (type == 0) {
                                    applicationList.clear();
                                }
                                page++;
                                applicationList.addAll(res.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }

                            showToast(error);
                        }
                    });
        }
    }

    /**
     * The row is removed locally only after the server answers success with data "ok". The
     * contains check, which matches by equals, skips the removal and the toast if a reload has
     * already replaced the list.
     */
    private void deleteApplication(final TeacherApplicationInfo application) {
        showLoading("正在删除...");
        HttpApi.deleteTeacherLeave(String.valueOf(application.getId()), String.valueOf(application
                .getTeacher_id()),
                new ResponseListener<TeacherLeaveDelRes>() {
                    @Override
                    public void onSuccess(TeacherLeaveDelRes res) {
                        hideLoading();
                        if (res.isSuccess() && "ok".equals(res.getData())) {
                            if (applicationList.contains(application)) {
                                applicationList.remove(application);
                                adapter.notifyDataSetChanged();
                                showToast("删除成功");
                            }
                        } else {
                            showToast(res.getResult_desc());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoading();
                        showToast(error);
                    }
                });
    }

    /**
     * Posting to the layout's queue runs the reload on the UI thread after pending layout work.
     * setRefreshing(true) shows the spinner that the load callbacks hide again.
     */
    private void refreshList() {
        refreshLayout.post(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(true);
                page = 1;
                loadApplications(0);
            }
        });

    }

    /**
     * Other directions are ignored. A bottom swipe keeps the current page value; a top swipe
     * resets it to 1 and replaces the list.
     */
    @Override public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadApplications(1);
        } else if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadApplications(0);
        }
    }

    public void setUsePermissionApi(boolean usePermissionApi) {
        this.usePermissionApi = usePermissionApi;
    }

    public void refresh() {
        refreshList();
    }

    /**
     * Needs listView and refreshLayout already injected, so it runs from onActivityCreated, after
     * onCreateView. The adapter must exist before any load reply calls notifyDataSetChanged.
     */
    public void initAdapter() {
        adapter = new TeacherNoPassAdapter(applicationList);
        adapter.setOnDeleteListener(new TeacherNoPassAdapter.OnDeleteListener() {
            @Override
            public void onDelete(TeacherApplicationInfo application) {
                deleteApplication(application);
            }
        });
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflating without a parent returns the layout root itself, which then serves as the
        // injection source.
        rootView = inflater.inflate(R.layout.fragment_teacher_no_pass, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * Resetting nulls listView and refreshLayout; callbacks that outlive the view rely on the null
     * check for refreshLayout.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The list is refetched from the first page each time the fragment resumes.
     */
    @Override public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Reads directly from the list passed in, so once notified it shows whatever the fragment has
     * put in that list.
     */
    public static class TeacherNoPassAdapter extends BaseAdapter {

        List<TeacherApplicationInfo> items;
        OnDeleteListener deleteListener;

        public TeacherNoPassAdapter(List<TeacherApplicationInfo> items) {
            this.items = items;
        }

        public TeacherApplicationInfo getApplicationAt(int position) {
            return items.get(position);
        }

        public void setOnDeleteListener(OnDeleteListener listener) {
            this.deleteListener = listener;
        }

        @Override public int getCount() {
            return items.size();
        }

        @Override public Object getItem(int position) {
            return getApplicationAt(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled. A new row gets a ViewHolder stored as its tag, and a reused row gets
         * its holder back from the tag; the texts and the delete listener are then rewritten for
         * the current position.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_leave,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final TeacherApplicationInfo application = getApplicationAt(position);
            holder.tvUsername.setText(application.getTeacher_name());
            holder.tvApplicationType.setText(application.getLeave_type());
            holder.tvClassName.setText(application.getGrade_group_name());
            // Prepending an empty string turns the start and end values into strings for
            // DateUtils.formatTime, whatever their declared type.
            holder.tvStartDate.setText(DateUtils.formatTime("" + application.getStart_time()));
            holder.tvEndDate.setText(DateUtils.formatTime("" + application.getEnd_time()));
            holder.tvDesc.setText(application.getRemarks());
            holder.tvRefuseMark.setText(application.getRefund_remarks());
            // A new listener is set on every bind and captures this position's record, so a
            // recycled row never deletes the record it showed before.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(application);
                    }
                }
            });

            return convertView;
        }

        static class ViewHolder {
            TextView tvUsername;
            TextView tvClassName;
            TextView tvApplicationType;
            TextView tvStartDate;
            TextView tvEndDate;
            ImageView ivDelete;
            TextView tvDesc;
            TextView tvRefuseMark;
            View layoutRefuseMark;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        public interface OnDeleteListener {
            void onDelete(TeacherApplicationInfo application);
        }
    }
}
