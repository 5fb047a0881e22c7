/*
 * Shows one expandable group of followed students, loaded from the server page by page, and lets
 * the teacher select students to chat with or to text in bulk. initView wires the adapter and the
 * refresh listeners, then starts the first load. loadFocusStudents either rebuilds groups[0] or
 * appends to it, and advances page. The adapter reports selections through onHasSelected, which
 * copies them into students and updates the counts on the bottom buttons. onFocus toggles a
 * student's follow state and removes an unfollowed student from both the group and the selection.
 * Views are bound in onCreateView and nulled in onDestroyView, which is why the asynchronous
 * callbacks check them for null.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.main.FocusGroupAdapter;
import com.daldanor.tutor.teacher.module.main.OnContactOptionListener;
import com.daldanor.tutor.teacher.module.main.OnHasSelectedListener;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 特别关心的组
 */
public class SpecialGroupFragment extends BaseFragment implements OnContactOptionListener, OnHasSelectedListener, SwipyRefreshLayout.OnRefreshListener {
    ExpandableListView expandList;
    SwipyRefreshLayout refreshLayout;
    Button btnConnect;
    Button btnSend;
    LinearLayout layoutOptions;
    View rootView;

    private FocusGroupAdapter adapter;
    /**
     * The current selection. It supplies the counts on both buttons and is what btnCommunicate and
     * btnSend pass on.
     */
    private ArrayList<StudentInfo> students = new ArrayList<>();
    /**
     * Holds at most one group, because loadFocusStudents clears the list before adding it. The
     * adapter reads this same list.
     */
    private List<GroupFocusInfo> groups = new ArrayList<>();
    /**
     * The next page to request. Every full reload sets it back to 1, and every successful response
     * increments it.
     */
    private int page = 1;
    /**
     * Set by selectStudent and consumed by onResume. It only decides which branch onResume takes.
     */
    private AtomicBoolean refreshSelected = new AtomicBoolean(false);

    /**
     * refreshType 0 replaces the list with a fresh group, and any other value appends the next
     * page. Example: with page at 1, a top pull requests page 1 with type 0, the group is rebuilt
     * and page becomes 2. A later bottom pull then requests page 2 with type 1 and appends that
     * list.
     */
    private void loadFocusStudents(final int refreshType) {
        HttpApi.loadFocusGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(page), new ResponseListener<FocusGroupStudentRes>() {
            @Override
            public void onSuccess(FocusGroupStudentRes data) {
                // The spinner stops whether or not the server reported success.
                stopRefreshing();
                if (data.isSuccess()) {
                    // An append also rebuilds when no group exists yet or the group has no student
                    // list, so the addAll below always has a list to add to.
                    if (refreshType == 0 || groups.size() == 0 || groups.get(0).getStudentInfos() == null) {
                        groups.clear();
                        // The header count comes from the response's count field, not from the
                        // size of the list.
                        GroupFocusInfo info = new GroupFocusInfo("特别关心的人", data.getData().getCount());
                        info.setStudentInfos(new ArrayList<StudentInfo>());
                        groups.add(info);
                        // A rebuild clears both the adapter's selection and the fragment's own
                        // copy, so both start empty alongside the new list.
                        adapter.clearSelection();
                        clearStudents();
                    }
                    // page advances only on success, so a failed request asks for the same page
                    // again next time.
                    page++;
                    groups.get(0).getStudentInfos().addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {
                stopRefreshing();
            }
        });
    }

    /**
     * Empties the selection, hides the option bar and resets both button labels to a count of 0.
     * The view updates are skipped once the views have been reset.
     */
    private void clearStudents() {
        students.clear();
        if (layoutOptions != null && btnConnect != null && btnSend != null) {
            layoutOptions.setVisibility(View.GONE);
            btnConnect.setText("互动交流（" + students.size() + "）");
            btnSend.setText("发送短信（" + students.size() + "）");
        }
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens a one-to-one chat, passing the student's IM account, name, follow state and id as
     * extras. The id is passed as a string.
     */
    @Override
    public void onCommunicate(StudentInfo studentInfo) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", studentInfo.getIm_account());
        intent.putExtra("userName", studentInfo.getStudent_name());
        intent.putExtra("chatType", 1);
        intent.putExtra("focus_status", studentInfo.getIs_focus());
        intent.putExtra("student_id", String.valueOf(studentInfo.getId()));
        startActivity(intent);
    }

    /**
     * The adapter calls this with its current selection. A non-empty list replaces students and
     * shows the bar with the new count. A null or empty list clears everything.
     */
    @Override
    public void onHasSelected(List<StudentInfo> studentList) {
        if (studentList != null && studentList.size() > 0) {
            layoutOptions.setVisibility(View.VISIBLE);
            students.clear();
            students.addAll(studentList);
            btnConnect.setText("互动交流（" + students.size() + "）");
            btnSend.setText("发送短信（" + students.size() + "）");
        } else {
            clearStudents();
        }
    }

    /**
     * A bottom pull appends the next page to the existing group. Any other direction clears the
     * selection and reloads from page 1.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadFocusStudents(1);
        } else {
            clearStudents();
            page = 1;
            loadFocusStudents(0);
        }
    }

    /**
     * Dereferences the bound views, so it must run after onCreateView. onActivityCreated calls it.
     */
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        adapter = new FocusGroupAdapter((BaseActivity) getActivity(), groups);
        adapter.setContactOptionListener(this);
        adapter.setHasSelectedListener(this);
        expandList.setAdapter(adapter);
        expandList.setGroupIndicator(null);
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Expanding a collapsed group reloads from page 1. Returning false lets the list
                // expand or collapse the group itself.
                if (!parent.isGroupExpanded(groupPosition)) {
                    page = 1;
                    loadFocusStudents(0);
                }
                return false;
            }
        });
        // Posted so the spinner and the first load start once the layout is attached. The null
        // check covers views that were reset before the runnable runs.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    page = 1;
                    loadFocusStudents(0);
                }
            }
        });
    }

    /**
     * Sends the request and, only when the answer is success with data "ok", updates the local
     * state.
     */
    @Override
    public void onFocus(final StudentInfo studentInfo) {
        showLoading("正在提交...");
        HttpApi.focusUser(String.valueOf(SpApi.getUserId()), String.valueOf(studentInfo.getId()), "1", new ResponseListener<FocusRes>() {
            @Override
            public void onSuccess(FocusRes data) {
                hideLoading();
                if (data.isSuccess() && "ok".equals(data.getData())) {
                    // A value of 1 becomes 0, and any other value becomes 1.
                    studentInfo.setIs_focus(studentInfo.getIs_focus() == 1 ? 0 : 1);
                    if (studentInfo.getIs_focus() == 1) {
                        showToast("关注成功");
                    } else {
                        showToast("取消关注");
                        GroupFocusInfo groupInfo = groups.get(0);
                        if (groupInfo != null) {
                            // The count drops by one but never below 0. For example, a count of 0
                            // stays 0 and a count of 3 becomes 2.
                            groups.get(0).setPeopleCount((groups.get(0).getPeopleCount() - 1) < 0 ? 0 : (groups.get(0).getPeopleCount() - 1));
                            groupInfo.getStudentInfos().remove(studentInfo);
                            adapter.notifyDataSetChanged();
                        }
                        // The student also leaves the selection. The bar then shows the new count,
                        // or is hidden when no students remain.
                        if (students.contains(studentInfo)) {
                            students.remove(studentInfo);
                            if (students != null && students.size() > 0) {
                                // The views are gone if the answer comes after onDestroyView.
                                if (layoutOptions != null) {
                                    layoutOptions.setVisibility(View.VISIBLE);
                                    btnConnect.setText("互动交流（" + students.size() + "）");
                                    btnSend.setText("发送短信（" + students.size() + "）");
                                }
                            } else {
                                clearStudents();
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(data.getResult_desc());
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
            }
        });
    }

    /**
     * Passes the whole current selection to the communication screen, even when it is empty.
     */
    public void btnCommunicate() {
        startActivity(NewCommunicationActivity.createIntent(getActivity(), students));
    }

    /**
     * Wraps the single student in a list, so SendMsgActivity receives the same extra type as on
     * the bulk path.
     */
    @Override
    public void sendMsgToStudent(StudentInfo studentInfo) {
        ArrayList<StudentInfo> sendStudents = new ArrayList<>();
        sendStudents.add(studentInfo);
        Intent intent = new Intent(getActivity(), SendMsgActivity.class);
        intent.putExtra("student_info", sendStudents);
        startActivity(intent);
    }

    /**
     * Bulk path. It refuses an empty selection and adds msg_single false, which the single-student
     * path leaves out.
     */
    public void btnSend() {
        if (students == null || students.size() == 0) {
            showToast("请选择学生");
        } else {
            Intent intent = new Intent(getActivity(), SendMsgActivity.class);
            intent.putExtra("student_info", students);
            intent.putExtra("msg_single", false);
            startActivity(intent);
        }
    }

    /**
     * 选中学生，已选中的学生不能重复选择
     */
    public void selectStudent(StudentInfo studentInfo) {
        refreshSelected.set(true);
        Log.i("########", "refreshSelected###########");
        // Duplicates are matched by IM account, not by object identity. The loop stops at the
        // first match, so i reaching students.size() means no match was found.
        int i = 0;
        while (i < students.size()) {
            if (studentInfo.getIm_account().equals(students.get(i).getIm_account())) {
                break;
            }
            i++;
        }
        if (i >= students.size()) {
            // Only the adapter is told here; students itself is not changed in this method.
            if (adapter != null) {
                adapter.addSelectedStudent(studentInfo);
            }
        } else {
            showToast("不能重复选择");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_special_group, null);
        // Fills the fields through the view injector. This must happen before initView runs in
        // onActivityCreated.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why stopRefreshing, clearStudents and the other
        // callbacks check them.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag set by selectStudent. Neither branch does more than clear the flag or
        // log.
        if (refreshSelected.get()) {
            refreshSelected.set(false);
        } else {
            Log.i("########", "onRsume###########");
        }
    }
}
