/*
 * Shows the current user's handlers as groups of an expandable list, each group holding that
 * handler's students, and lets the user pick students to chat with or text. initView builds the
 * adapter over handlerInfos and starts the first handler load. Expanding a group loads page 1 of
 * its students, and a bottom pull loads further pages of the last expanded group. The adapter
 * reports the selection through onHasSelected, which copies it into selectedStudents and updates
 * the option bar. The two buttons hand that list to the communication and message screens. page
 * and expandedGroup are shared by every group, so paging follows only the last expanded one.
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
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.main.HandlerGroupAdapter;
import com.daldanor.tutor.teacher.module.main.OnContactOptionListener;
import com.daldanor.tutor.teacher.module.main.OnHasSelectedListener;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 班主任分组界面
 */
public class HandlerGroupFragment extends BaseFragment implements OnContactOptionListener, OnHasSelectedListener, SwipyRefreshLayout.OnRefreshListener {

    /**
     * Holds the handler list and reports selection changes back through onHasSelected.
     */
    private HandlerGroupAdapter adapter;

    View rootView;

    /**
     * The view fields below are filled by the view injector in onCreateView and nulled in
     * onDestroyView, which is why several network callbacks check them for null.
     */
    ExpandableListView expandList;

    SwipyRefreshLayout refreshLayout;

    Button btnConnect;

    Button btnSend;

    LinearLayout layoutOptions;

    /**
     * Copy of the adapter's current selection, refilled by onHasSelected and emptied by
     * refreshSelectionButtons. The communicate and send screens receive this list.
     */
    private ArrayList<StudentInfo> selectedStudents = new ArrayList<>();

    /**
     * Index of the group expanded last. It is 0 until a group is expanded and is reset to 0 by a
     * top refresh.
     */
    private int expandedGroup;

    /**
     * Passed to the adapter in initView and only changed in place, never reassigned; each change
     * is followed by notifyDataSetChanged.
     */
    private List<IsHandlerRes.HanderInfo> handlerInfos = new ArrayList<>();

    /**
     * One page counter shared by all groups. It restarts at 1 on expand and on top refresh, and
     * advances after each successful student load of expandedGroup.
     */
    private int page = 1;

    /**
     * 是否已经被选中
     */
    private AtomicBoolean hasSelected = new AtomicBoolean(false);

    /**
     * initView runs here because it needs the views that onCreateView has already injected.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
    }

    /**
     * The response can arrive after onDestroyView has nulled refreshLayout, hence the check.
     */
    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 加载班主任列表
     */
    private void loadHandlers(final int mode) {
        // Mode 0 replaces the handler list, drops the selection and refills expanded groups; any
        // other mode appends. An unsuccessful response or a failure only stops the spinner.
        HttpApi.checkHandler(String.valueOf(SpApi.getUserId()), new ResponseListener<IsHandlerRes>() {

            @Override
            public void onSuccess(IsHandlerRes response) {
                stopRefresh();
                if (response.isSuccess()) {
                    if (mode == 0) {
                        handlerInfos.clear();
                        handlerInfos.addAll(response.getData());
                        // The old selection refers to students of the replaced list, so it is
                        // cleared before the list is redrawn.
                        adapter.clearSelection();
                        adapter.notifyDataSetChanged();

                        // Groups still expanded are refilled with mode 0, because their handler
                        // entries were just replaced by the response's. Each uses the current
                        // page, which is 1 after a top refresh.
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            if (expandList != null && expandList.isGroupExpanded(i)) {
                                loadStudents(i, 0);
                            }
                        }
                        // Empties selectedStudents and resets the option bar to match the cleared
                        // adapter selection.
                        refreshSelectionButtons();
                    } else {
                        handlerInfos.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String error_msg) {
                stopRefresh();
            }
        });
    }

    /**
     * 班主任下的学生
     */
    private void loadStudents(final int group_index, final int mode) {
        // group_index must be valid in handlerInfos when this is called, since get is used right
        // away. The request carries the handler's is_handle value and the shared page. Mode 0
        // replaces the group's students and any other mode appends.
        showLoading("正在加载...");
        HttpApi.loadStudentHandlers(String.valueOf(SpApi.getUserId()), String.valueOf(handlerInfos.get(group_index).getIs_handle()), String.valueOf(page), new ResponseListener<IsHandlerStudentRes>() {

            @Override
            public void onSuccess(IsHandlerStudentRes response) {
                stopRefresh();
                hideLoading();
                if (response.isSuccess()) {
                    // A handler entry may come without a student list, so one is created before it
                    // is cleared or appended to.
                    if (handlerInfos.get(group_index).getStudentInfos() == null) {
                        handlerInfos.get(group_index).setStudentInfos(new ArrayList<StudentInfo>());
                    }
                    if (mode == 0) {
                        handlerInfos.get(group_index).getStudentInfos().clear();
                    }
                    // Only the tracked group advances page. For example, expanding group 2 sets
                    // page to 1; the first load requests page 1 and sets page to 2, so a bottom
                    // pull then asks for page 2 of group 2. Refilling other expanded groups leaves
                    // page alone.
                    if (group_index == expandedGroup) {
                        page++;
                    }
                    handlerInfos.get(group_index).getStudentInfos().addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String error_msg) {
                stopRefresh();
                hideLoading();
                showToast(error_msg);
            }
        });
    }

    /**
     * selectedStudents is cleared before the null check, so the selection is dropped even when the
     * views are gone. Both labels then read a count of 0.
     */
    private void refreshSelectionButtons() {
        selectedStudents.clear();

        if (layoutOptions == null || btnConnect == null || btnSend == null) {
            return;
        }

        layoutOptions.setVisibility(View.GONE);
        btnConnect.setText("互动交流（" + selectedStudents.size() + "）");
        btnSend.setText("发送短信（" + selectedStudents.size() + "）");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_contact, null);

        // Besides filling the fields, injection wires btnConnect to startCommunicate and btnSend
        // to sendToSelected.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onCommunicate(StudentInfo student) {
        // Opens a one-to-one chat keyed by the student's IM account. chatType 1 here contrasts
        // with 2 for group chats in ImGroupFragment.
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", student.getIm_account());
        intent.putExtra("userName", student.getStudent_name());
        intent.putExtra("chatType", 1);
        intent.putExtra("focus_status", student.getIs_focus());
        intent.putExtra("student_id", String.valueOf(student.getId()));
        startActivity(intent);
    }

    @Override
    public void onHasSelected(List<StudentInfo> students) {
        // The views are used without null checks, so this expects the view to exist. The selection
        // is copied rather than kept, and a null or empty list falls back to
        // refreshSelectionButtons.
        if (students != null && students.size() > 0) {
            layoutOptions.setVisibility(View.VISIBLE);
            selectedStudents.clear();
            selectedStudents.addAll(students);
            btnConnect.setText("互动交流（" + selectedStudents.size() + "）");
            btnSend.setText("发送短信（" + selectedStudents.size() + "）");
        } else {
            refreshSelectionButtons();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Bottom loads the next page of the last expanded group. Top, or bottom before any group
        // has loaded, restarts paging, drops the selection and reloads the handlers.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM && !handlerInfos.isEmpty()) {
            // Mode 1 appends, and page already points past the group's last loaded page.
            loadStudents(expandedGroup, 1);
        } else {
            expandedGroup = 0;
            page = 1;
            // The selection is dropped now rather than waiting for the response, so the buttons
            // never act on students from the list being replaced.
            refreshSelectionButtons();
            loadHandlers(0);
        }
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // The cast requires the hosting activity to be a BaseActivity. This fragment receives both
        // contact-option and selection callbacks.
        adapter = new HandlerGroupAdapter((BaseActivity) getActivity(), handlerInfos);
        adapter.setContactOptionListener(this);
        adapter.setHasSelectedListener(this);
        expandList.setAdapter(adapter);
        expandList.setGroupIndicator(null);

        expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // page is shared by all groups, so each newly expanded group starts again from
                // page 1.
                page = 1;
                expandedGroup = groupPosition;
                loadStudents(groupPosition, 0);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        // The first load is posted so it runs on the UI thread after initView returns. The check
        // covers the view being destroyed before then.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    loadHandlers(0);
                }
            }
        });
    }

    @Override
    public void onFocus(final StudentInfo student) {
        showLoading("正在提交...");
        HttpApi.focusUser(String.valueOf(SpApi.getUserId()), String.valueOf(student.getId()), "1", new ResponseListener<FocusRes>() {

            @Override
            public void onSuccess(FocusRes response) {
                hideLoading();
                // Only a success whose data is "ok" counts. is_focus then flips: 1 becomes 0 and
                // any other value becomes 1, and the toast reports the new state.
                if (response.isSuccess() && "ok".equals(response.getData())) {
                    student.setIs_focus(student.getIs_focus() == 1 ? 0 : 1);
                    if (student.getIs_focus() == 1) {
                        showToast("关注成功");
                    } else {
                        showToast("取消关注");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onFailure(String error_msg) {
                // A failure only hides the loading indicator and shows no message.
                hideLoading();
            }
        });
    }

    public void startCommunicate() {
        // Passes selectedStudents as it stands, empty or not.
        startActivity(NewCommunicationActivity.createIntent(getActivity(), selectedStudents));
    }

    @Override
    public void sendMsgToStudent(StudentInfo student) {
        // A single student is wrapped in a list so SendMsgActivity gets the same student_info
        // extra type as from sendToSelected; msg_single is not set here.
        ArrayList<StudentInfo> students = new ArrayList<>();
        students.add(student);
        Intent intent = new Intent(getActivity(), SendMsgActivity.class);
        intent.putExtra("student_info", students);
        startActivity(intent);
    }

    public void sendToSelected() {
        // With no selection it only shows a toast and opens nothing.
        if (selectedStudents == null || selectedStudents.size() == 0) {
            showToast("请选择学生");
            return;
        }
        Intent intent = new Intent(getActivity(), SendMsgActivity.class);
        intent.putExtra("student_info", selectedStudents);
        intent.putExtra("msg_single", false);
        startActivity(intent);
    }

    /**
     * 选择某个孩子
     */
    public void selectStudent(StudentInfo studentInfo) {
        // Duplicates are found by IM account among selectedStudents, which only onHasSelected
        // fills. For example, if it holds accounts A and B and B is passed, the loop stops at i =
        // 1, which is below 2, so a toast is shown. If C is passed, i ends at 2 and C goes to the
        // adapter.
        hasSelected.set(true);

        int i = 0;
        for (; i < selectedStudents.size(); i++) {
            if (studentInfo.getIm_account().equals(selectedStudents.get(i).getIm_account())) {
                break;
            }
        }

        if (i >= selectedStudents.size()) {
            if (adapter != null) {
                adapter.addStudent(studentInfo);
            }
        } else {
            showToast("不能重复选择");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the flag that selectStudent sets.
        if (hasSelected.get()) {
            hasSelected.set(false);
        }
    }
}
