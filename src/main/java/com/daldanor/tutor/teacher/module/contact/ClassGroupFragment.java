/*
 * Shows the teacher's classes as an expandable list and lets the teacher act on class members.
 * onCreateView injects the views, onActivityCreated wires the adapter and posts the first class
 * load, and a pull from the top reloads the classes. Expanding a class fetches its members, with
 * the other teachers placed ahead of the students. The adapter reports focus toggles, chats,
 * messages and selection changes back through the listener methods, and the selection drives the
 * option bar's group chat and SMS buttons.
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
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.main.ClassGroupAdapter;
import com.daldanor.tutor.teacher.module.main.OnContactOptionListener;
import com.daldanor.tutor.teacher.module.main.OnHasSelectedListener;
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupRes;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class ClassGroupFragment extends BaseFragment
        implements OnContactOptionListener, OnHasSelectedListener,
        SwipyRefreshLayout.OnRefreshListener {

    ExpandableListView expandList;
    SwipyRefreshLayout refreshLayout;

    Button btnConnect;
    Button btnSend;
    LinearLayout layoutOptions;

    View rootView;
    private ClassGroupAdapter classAdapter;
    /**
     * Copy of the adapter's current selection as last reported through onHasSelected; the option
     * buttons and btnSend read it.
     */
    private ArrayList<StudentInfo> selectedStudents = new ArrayList<StudentInfo>();
    /**
     * Shared with the adapter, which is built on this same list; it is only refilled in place, so
     * the adapter keeps seeing it.
     */
    private List<ClassInfo> classInfos = new ArrayList<ClassInfo>();
    /**
     * Set by selectStudent and only read in onResume.
     */
    private AtomicBoolean selectionChanged = new AtomicBoolean(false);



    /**
     * position indexes classInfos and is the adapter's group position; the member list is stored
     * on that ClassInfo when the request succeeds.
     */
    private void loadClassStudents(final int position) {
        showLoading("正在加载...");
        HttpApi.loadClassGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(classInfos.get(position).getClass_id()),
                new ResponseListener<ClassGroupStudentRes>() {

                    @Override
                    public void onSuccess(ClassGroupStudentRes response) {
                        dismissLoading();
                        // A rejected response only dismisses the dialog and leaves the class's
                        // members as they were.
                        if (response.isSuccess()) {
                            List<StudentInfo> studentInfos = response.getData().getList();
                            List<TeacherInfo> teacherInfos = response.getData().getTecher_list();
                            // Teachers other than the current user go to the front of the list
                            int insertAt = 0;
                            for (int i = 0; i < teacherInfos.size(); i++){
                                TeacherInfo teacher = teacherInfos.get(i);
                                if (teacher.getIm_user_name().equals(SpApi.getImUserName()))
                                    continue;
                                StudentInfo studentInfo = new StudentInfo();
                                studentInfo.setId(teacher.getId());
                                // Teachers are wrapped as StudentInfo: the role is appended to the
                                // name, focus is -1, outside the 0/1 values onFocus toggles, and
                                // isTeacher marks them.
                                studentInfo.setStudent_name(teacher.getTecher_name() + teacher.getRole());
                                studentInfo.setIm_account(teacher.getIm_user_name());
                                studentInfo.setUser_photo(teacher.getTecher_photo());
                                studentInfo.setIs_focus(-1);
                                studentInfo.setIsTeacher(true);
                                studentInfos.add(insertAt++,studentInfo);
                            }
                            classInfos.get(position).setStudentInfos(studentInfos);
                            classAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoading();
                        showToast(error);
                    }
                });
    }

    private void updateSelectionButtons() {
        // The selection is emptied before the null check, so it is cleared even when the views are
        // gone; with views present the bar hides and both counts read 0.
        selectedStudents.clear();
        if (layoutOptions == null || btnConnect == null || btnSend == null)
            return;

        layoutOptions.setVisibility(View.GONE);
        btnConnect.setText("互动交流（" + selectedStudents.size() + "）");
        btnSend.setText("发送短信（" + selectedStudents.size() + "）");
    }

    private void loadClasses() {
        HttpApi.loadClassGroup(String.valueOf(SpApi.getUserId()),
                new ResponseListener<ClassGroupRes>() {

                    @Override
                    public void onSuccess(ClassGroupRes response) {
                        // The refresh indicator stops on every outcome, success or failure.
                        stopRefreshing();
                        if (response.isSuccess()) {
                            classInfos.clear();
                            classInfos.addAll(response.getData());
                            classAdapter.clearSelection();
                            classAdapter.notifyDataSetChanged();

                            // 更新所有已经展开的班级的学生信息
                            for (int i = 0; i < classAdapter.getGroupCount(); ++i) {
                                if (expandList != null && expandList.isGroupExpanded(i)) {
                                    loadClassStudents(i);
                                }
                            }
                            // Resets the option bar to match the cleared adapter selection.
                            updateSelectionButtons();
                        } else {
                            showToast(response.getResult_desc());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        stopRefreshing();
                    }
                });
    }
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void onCommunicate(final StudentInfo studentInfo) {
        Intent intent = new Intent(getActivity(),ChatActivity.class);
        intent.putExtra("userId",studentInfo.getIm_account());
        intent.putExtra("userName",studentInfo.getStudent_name());
        intent.putExtra("chatType",1);
        intent.putExtra("focus_status",studentInfo.getIs_focus());
        intent.putExtra("student_id",String.valueOf(studentInfo.getId()));
        startActivity(intent);
    }

    @Override
    public void onHasSelected(List<StudentInfo> studentInfoList) {
        // A null or empty report is treated as no selection and resets the bar.
        if (studentInfoList == null || studentInfoList.size() <= 0) {
            updateSelectionButtons();
            return;
        }

        layoutOptions.setVisibility(View.VISIBLE);
        selectedStudents.clear();
        // Entries are copied into this fragment's own list, so later changes to the caller's list
        // do not alter it.
        selectedStudents.addAll(studentInfoList);
        btnConnect.setText("互动交流（" + selectedStudents.size() + "）");
        btnSend.setText("发送短信（" + selectedStudents.size() + "）");
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; other directions do nothing.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadClasses();
        }
    }

    public  void initViews(){
        refreshLayout.setOnRefreshListener(this);
        // The adapter is built on classInfos itself and reports back to this fragment through both
        // listener interfaces.
        classAdapter = new ClassGroupAdapter((BaseActivity)getActivity(),classInfos);
        classAdapter.setContactOptionListener(this);
        classAdapter.setOnHasSelectedListener(this);
        expandList.setAdapter(classAdapter);
        expandList.setGroupIndicator(null);
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick (ExpandableListView parent, View v,
                                         int groupPosition, long id){

                // The click arrives before the group toggles, so a collapsed group here is about
                // to expand and loads its members; returning false lets the list do the expand or
                // collapse.
                if (!parent.isGroupExpanded(groupPosition)) {
                    loadClassStudents(groupPosition);
                }
                return false;
            }
        });

        // Posting defers the first load until the layout has run so the spinner can show; the null
        // check covers a view destroyed before the runnable runs.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Loading.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    loadClasses();
                }
            }
        });
    }

    @Override
    public void onFocus(final StudentInfo studentInfo) {
        showLoading("正在提交...");
        // The request always sends "1"; on "ok" the local flag flips between 1 and 0, e.g. 0
        // becomes 1 with the followed toast and 1 becomes 0 with the unfollowed toast, and any
        // other value becomes 1.
        HttpApi.focusUser(String.valueOf(SpApi.getUserId()),
                String.valueOf(studentInfo.getId()),
                "1", new ResponseListener<FocusRes>() {

                    @Override
                    public void onSuccess(FocusRes response) {
                        dismissLoading();
                        if (response.isSuccess() && "ok".equals(response.getData())) {
                            studentInfo.setIs_focus(studentInfo.getIs_focus() == 1 ? 0 : 1);
                            if (studentInfo.getIs_focus() == 1) {
                                showToast("关注成功");
                            } else {
                                showToast("取消关注");
                            }
                            classAdapter.notifyDataSetChanged();
                        }else {
                            showToast(response.getResult_desc());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoading();
                        showToast(error);
                    }
                });
    }
    public void btnCommunicate(){
        startActivity(NewCommunicationActivity.createIntent(getActivity(), selectedStudents));
    }

    @Override
    public void sendMsgToStudent(StudentInfo studentInfo) {
        // A single student is wrapped in an ArrayList so it goes in the same serializable
        // student_info extra as the multi-student send.
        ArrayList<StudentInfo> students = new ArrayList<StudentInfo>();
        students.add(studentInfo);
        Intent intent = new Intent(getActivity(),SendMsgActivity.class);
        intent.putExtra("student_info",students);
        startActivity(intent);
    }
    public void btnSend() {
        // An empty selection shows a prompt instead of opening the SMS screen.
        if (selectedStudents == null || selectedStudents.size() == 0){
            showToast("请选择学生");
            return;
        }
        Intent intent = new Intent(getActivity(),SendMsgActivity.class);
        intent.putExtra("student_info",selectedStudents);
        intent.putExtra("msg_single",false); //不是单条短信
        startActivity(intent);
    }


    public void selectStudent(StudentInfo studentInfo) {
        selectionChanged.set(true);
        int i = 0;
        // The loop leaves i equal to the list size when no selected student has the same IM
        // account, e.g. size 3 and no match ends with i at 3, which means the student is new.
        for (i = 0; i < selectedStudents.size(); i++) {
            if (studentInfo.getIm_account().equals(selectedStudents.get(i).getIm_account())) {
                break;
            }
        }

        if (i >= selectedStudents.size()) {
            if (classAdapter != null) {
                // Adds through the adapter rather than to selectedStudents directly.
                classAdapter.addSelectedStudent(studentInfo);
            }
        } else {
            showToast("不能重复选择");
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the views are injected here so onActivityCreated can wire
        // them.
        rootView = inflater.inflate(R.layout.f_calss_group,null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so callbacks that finish after the view is gone hit the null
        // checks in stopRefreshing, updateSelectionButtons and the posted load.
        ButterKnife.reset(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectionChanged.get()) {
            selectionChanged.set(true);
        }
    }
}
