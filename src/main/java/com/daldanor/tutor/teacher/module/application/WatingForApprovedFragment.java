/*
 * Shows a paged list of leave applications fetched for the stored user and school, and lets a
 * row's delete button remove one on the server and then from the list. The fragment and its
 * adapter share one list object: the network callbacks change it and then call
 * notifyDataSetChanged so the ListView redraws. A pull from the top, and every onResume, reset the
 * page to 1 and replace the list, while a pull from the bottom appends the next page. Views are
 * bound in onCreateView, wired in onActivityCreated and unbound in onDestroyView, so callbacks can
 * arrive after the views are gone.
 */
package com.daldanor.tutor.teacher.module.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.LeaveDelReq;
import com.daldanor.tutor.teacher.net.res.LeaveListRes;
import com.daldanor.tutor.teacher.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class WatingForApprovedFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
    SwipyRefreshLayout refreshLayout;
    ListView listView;
    private WaitingForApprovedAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be changed in place with clear,
     * addAll or remove, never reassigned.
     */
    List<HasApplicationInfo> applications = new ArrayList<>();
    /**
     * Number of the next page to request; set to 1 before a full reload and raised by one after
     * each successful load.
     */
    private int page = 1;

    View rootView;

    // type 0 replaces the list with the loaded page, any other value appends it
    private void loadApplications( final int type) {
        HttpApi.loadLeaveList(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getSchoolId()), "0", String.valueOf(page), new ResponseListener<LeaveListRes>() {
            @Override
            public void onSuccess(LeaveListRes leaveListRes) {
                // The spinner is stopped before the success check, so it ends whether or not the
                // response reports success. The view is gone if the answer comes after onDestroyView.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (leaveListRes.isSuccess()) {
                    if (type == 0) {
                        applications.clear();
                    }
                    // Raised only on success, so after a failure the next bottom pull asks for the
                    // same page again. Example: a refresh loads page 1 and leaves 2 here, then a
                    // bottom pull loads page 2 and leaves 3.
                    page++;
                    applications.addAll(leaveListRes.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                showToast(msg);
            }
        });
    }

    private void deleteApplication(final HasApplicationInfo application) {
        // The dialog is dismissed first in both callbacks, so it closes whatever the outcome.
        showProgressDialog("正在删除...");
        HttpApi.deleteLeave(String.valueOf(application.getId()), new ResponseListener<LeaveDelReq.LeaveDelRes>() {
            @Override
            public void onSuccess(LeaveDelReq.LeaveDelRes leaveDelRes) {
                dismissProgressDialog();
                // Deletion counts only when the response is marked successful and its data is
                // exactly the string "ok"; any other answer shows the server's result description
                // instead.
                if (leaveDelRes.isSuccess() && "ok".equals(leaveDelRes.getData())) {
                    // The row is removed only if contains still finds it, since a reload may have
                    // cleared the list while the request ran; otherwise nothing changes and no
                    // success toast appears.
                    if (applications.contains(application)) {
                        applications.remove(application);
                        adapter.notifyDataSetChanged();
                        showToast("删除成功");
                    }
                } else {
                    showToast(leaveDelRes.getResult_desc());
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Adapter that keeps the caller's list rather than a copy and reads it on every getCount and
     * getView, so the owner must call notifyDataSetChanged after each change.
     */
    public static class WaitingForApprovedAdapter extends BaseAdapter {
        List<HasApplicationInfo> applications;

        public WaitingForApprovedAdapter(List<HasApplicationInfo> applications) {
            this.applications = applications;
        }

        public HasApplicationInfo getApplication(int location) {
            return applications.get(location);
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
            // The position serves as the id, so an item's id shifts when rows before it are
            // removed.
            return position;
        }

        public void setOnHandlerListener(OnHandlerListener handlerListener) {
            this.handlerListener = handlerListener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a row is inflated and given a ViewHolder, stored as its tag, only
            // when no old view is passed in.
            if (convertView == null) {
                convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_application_info, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final HasApplicationInfo application = getApplication(position);
            holder.userName.setText(application.getStudent_name());
            holder.leaveType.setText(application.getLeave_type());
            holder.className.setText(application.getClass_name());
            holder.startDate.setText(DateUtils.formatDate("" + application.getStart_time()));
            holder.endDate.setText(DateUtils.formatDate("" + application.getEnd_time()));
            holder.descView.setText(application.getRemarks());
            // Listeners are set on every bind so a recycled row acts on the item it now shows;
            // while no handler is set, clicks do nothing.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handlerListener != null) {
                        handlerListener.onDelete(application);
                    }
                }
            });
            holder.turnDownButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handlerListener != null) {
                        handlerListener.onTurnDown(application);
                    }
                }
            });
            // Text and visibility are reset on each bind because a recycled row keeps what was set
            // last; in this list delete is always shown and turn-down always hidden.
            holder.deleteButton.setText("删除");
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.turnDownButton.setVisibility(View.GONE);
            return convertView;
        }

        static class ViewHolder {
            TextView userName;
            TextView className;
            TextView leaveType;
            TextView startDate;
            TextView endDate;
            Button deleteButton;
            Button turnDownButton;
            TextView descView;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        OnHandlerListener handlerListener;

        public static interface OnHandlerListener {
            void onTurnDown(HasApplicationInfo application);
            void onDelete(HasApplicationInfo application);
        }
    }


    private void refreshData() {
        // Posting defers the work to the layout's message queue, so it runs after the current call
        // returns; it then shows the spinner, resets the page and replaces the list.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                page = 1;
                loadApplications( 0);
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A bottom pull appends the page held in page; a top pull starts again at page 1 and
        // replaces the list; any other direction does nothing.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadApplications( 1);
        } else if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadApplications( 0);
        }
    }

    public void initListView() {
        adapter = new WaitingForApprovedAdapter(applications);
        // Delete taps go to deleteApplication; turn-down taps have no effect here.
        adapter.setOnHandlerListener(new WaitingForApprovedAdapter.OnHandlerListener() {
            @Override
            public void onTurnDown(HasApplicationInfo application) {

            }

            @Override
            public void onDelete(HasApplicationInfo application) {
                deleteApplication(application);
            }
        });
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound ListView and refresh layout exist when the adapter
        // and refresh listener are set.
        initListView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hasnot_pass, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the bound view fields, which is why the load callbacks check refreshLayout for
        // null.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1.
        refreshData();
    }
}
