/*
 * Lets a teacher pick up to a given number of contacts from three tabs (by class, by handler group
 * and a special-attention focus list) and returns the picks to the caller. Each tab has an
 * expandable list inside a pull-to-refresh layout. Switching tabs or pulling calls refreshByTab,
 * which shows that tab's views and loads its groups; expanding a group loads that group's
 * students. The three adapters report the current selection through onHasSelected, which keeps
 * selectedStudents and the save button's remaining count in step. saveContacts puts the selection
 * into the launching intent and finishes with RESULT_OK.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.main.ClassGroupAdapter;
import com.daldanor.tutor.teacher.module.main.FocusGroupAdapter;
import com.daldanor.tutor.teacher.module.main.HandlerGroupAdapter;
import com.daldanor.tutor.teacher.module.main.OnContactOptionListener;
import com.daldanor.tutor.teacher.module.main.OnHasSelectedListener;
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupRes;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 联系人选择页
 */
public class ContactActivity extends BaseActivity implements OnContactOptionListener, OnHasSelectedListener {
    /**
     * Assigned by ButterKnife.inject in onCreate. They are package-private so the binder in the
     * same package can write them.
     */
    RadioButton rbByClass;
    RadioButton rbBySpecial;
    RadioButton rbByHandler;
    RadioGroup categoryGroup;
    ExpandableListView classList;
    ExpandableListView handlerList;
    ExpandableListView focusList;
    SwipyRefreshLayout classRefresh;
    SwipyRefreshLayout handlerRefresh;
    SwipyRefreshLayout focusRefresh;
    Button saveButton;
    Toolbar toolbar;

    private ClassGroupAdapter classAdapter;
    /**
     * Backing list shared with classAdapter. Loaders clear and refill it in place, so the adapter
     * sees the changes after notifyDataSetChanged.
     */
    private List<ClassInfo> classes = new ArrayList<>();
    private HandlerGroupAdapter handlerAdapter;
    private List<IsHandlerRes.HanderInfo> handlerInfos = new ArrayList<>();
    /**
     * Next page number to request for the expanded handler group. Expanding a group resets it to
     * 1, and each successful load for that group adds one.
     */
    private int handlerPage = 1;
    private FocusGroupAdapter focusAdapter;
    private List<GroupFocusInfo> focusGroups = new ArrayList<>();
    /**
     * Next page number for the focus list. A top refresh resets it to 1, and every successful load
     * adds one.
     */
    private int focusPage = 1;
    /* 支持最多选择多少个联系人 */
    private int maxSelectable;
    /**
     * Students picked before this screen opened, read from the launching intent and given to all
     * three adapters as excluded. It is static, so it is shared by every instance, and it is null
     * when the caller did not add the extra.
     */
    public static ArrayList<StudentInfo> alreadySelectedStudents;
    /* 已经选择的联系人 */
    private ArrayList<StudentInfo> selectedStudents = new ArrayList<>();
    // 用以标记，当前展开的是第几个联系人大组
    private int expandedHandlerGroup;
    // 用以决定班级学生列表要不要添加班级老师
    private boolean needTeacher;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.inject(this);
        // A missing student_size yields 0, so the save button then shows 0 remaining.
        maxSelectable = getIntent().getIntExtra("student_size", 0);
        alreadySelectedStudents = (ArrayList<StudentInfo>) getIntent().getSerializableExtra("student_list_has_selected");
        needTeacher = getIntent().getBooleanExtra("need_teacher", false);
        // Extras are read first because initViews hands maxSelectable and alreadySelectedStudents
        // to the adapters. inject must already have run because initViews uses every bound view.
        initViews();
    }

    /**
     * Builds the launch intent with only the limit. student_list_has_selected and need_teacher are
     * left for the caller to add; otherwise they read as null and false.
     */
    public static Intent createIntent(Activity activity, int max) {
        Intent intent = new Intent(activity, ContactActivity.class);
        intent.putExtra("student_size", max);
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<StudentInfo> readStudentList(Intent intent) {
        return (ArrayList<StudentInfo>) intent.getSerializableExtra("student_list");
    }

    @Override public void initViews() {
        initToolbar(toolbar, "通讯录");
        // One listener serves all three layouts and dispatches on the checked tab, not on which
        // layout fired.
        classRefresh.setOnRefreshListener(refreshListener);
        handlerRefresh.setOnRefreshListener(refreshListener);
        focusRefresh.setOnRefreshListener(refreshListener);

        classAdapter = new ClassGroupAdapter(this, classes);
        classAdapter.setMaxSelect(maxSelectable);
        classAdapter.setFilterEnabled(false);
        classAdapter.setExcludedStudents(alreadySelectedStudents);
        classAdapter.setContactOptionListener(this);
        classAdapter.setOnHasSelectedListener(this);
        classList.setAdapter(classAdapter);
        // Null removes the default expand arrow.
        classList.setGroupIndicator(null);
        classList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override public void onGroupExpand(int groupPosition) {
                // Each expand refetches that class's students from the server and replaces what
                // the group held.
                loadClassStudents(groupPosition);
            }
        });

        handlerAdapter = new HandlerGroupAdapter(this, handlerInfos);
        handlerAdapter.setMaxSelectable(maxSelectable);
        handlerAdapter.setExcludedStudents(alreadySelectedStudents);
        handlerAdapter.setShowOptions(false);
        handlerAdapter.setContactOptionListener(this);
        handlerAdapter.setHasSelectedListener(this);
        handlerList.setAdapter(handlerAdapter);
        handlerList.setGroupIndicator(null);
        handlerList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override public void onGroupExpand(int groupPosition) {
                // Expanding starts paging afresh. Page 1 is requested with pageIndex 0, which
                // clears the group's old students, and this group becomes the one that pull-up
                // pages.
                handlerPage = 1;
                expandedHandlerGroup = groupPosition;
                loadHandlerStudents(groupPosition, 0);
            }
        });

        focusAdapter = new FocusGroupAdapter(this, focusGroups);
        focusAdapter.setMaxCount(maxSelectable);
        focusAdapter.setExcludedStudents(alreadySelectedStudents);
        focusAdapter.setShowOptions(false);
        focusAdapter.setContactOptionListener(this);
        focusAdapter.setHasSelectedListener(this);
        focusList.setAdapter(focusAdapter);
        // The focus list needs no expand listener, because its single group's students arrive with
        // the group in loadFocusGroup.
        focusList.setGroupIndicator(null);

        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                // 在切换tab时，清除已经网络加载的数据中的已经选择的联系人
                classAdapter.clearSelection();
                classAdapter.notifyDataSetChanged();
                handlerAdapter.clearSelection();
                handlerAdapter.notifyDataSetChanged();
                focusAdapter.clearSelection();
                focusAdapter.notifyDataSetChanged();
                // selectedStudents is cleared here directly and the button recounted, so the count
                // matches the cleared adapters.
                selectedStudents.clear();
                updateSaveButton();
                refreshByTab(selectedId, SwipyRefreshLayoutDirection.TOP);
            }
        });
        // Checking the first tab after the listener is set fires onCheckedChanged, which performs
        // the initial load of class groups. Checked before the listener was attached, nothing
        // would load.
        rbByClass.setChecked(true);

        updateSaveButton();
    }

    /**
     * Shows the chosen tab's list and refresh layout, hides the other two, turns on that tab's
     * spinner and loads data; direction decides between reloading and paging. The class tab only
     * pulls from the top, while the other two allow both directions.
     */
    private void refreshByTab(int selectedId, SwipyRefreshLayoutDirection direction) {
        switch (selectedId) {
            case R.id.rb_by_class:
                classRefresh.setRefreshing(true);
                classRefresh.setVisibility(View.VISIBLE);
                handlerRefresh.setVisibility(View.GONE);
                focusRefresh.setVisibility(View.GONE);

                classList.setVisibility(View.VISIBLE);
                handlerList.setVisibility(View.GONE);
                focusList.setVisibility(View.GONE);
                classRefresh.setDirection(SwipyRefreshLayoutDirection.TOP); // 重置为下拉刷新的方向
                loadClassGroups();
                break;

            case R.id.rb_by_handler:
                classList.setVisibility(View.GONE);
                handlerList.setVisibility(View.VISIBLE);
                focusList.setVisibility(View.GONE);

                handlerRefresh.setRefreshing(true);
                classRefresh.setVisibility(View.GONE);
                handlerRefresh.setVisibility(View.VISIBLE);
                focusRefresh.setVisibility(View.GONE);
                handlerRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                // Appends to the remembered expanded group. With no groups loaded yet there is
                // nothing to page, so the groups are fetched as on a top refresh.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM && !handlerInfos.isEmpty()) {
                    // pageIndex 1 keeps the students already shown. The page actually requested is
                    // handlerPage, for example 2 after the group's first page has loaded.
                    loadHandlerStudents(expandedHandlerGroup, 1);
                } else {
                    expandedHandlerGroup = 0;
                    handlerPage = 1;
                    // On a top refresh the page counter goes back to 1 and group 0 is remembered
                    // as the paged one. loadHandlerGroups(0) then replaces the groups and
                    // collapses them all.
                    loadHandlerGroups(0);
                }
                break;

            case R.id.rb_by_special:
                classList.setVisibility(View.GONE);
                handlerList.setVisibility(View.GONE);
                focusList.setVisibility(View.VISIBLE);

                focusRefresh.setRefreshing(true);
                classRefresh.setVisibility(View.GONE);
                handlerRefresh.setVisibility(View.GONE);
                focusRefresh.setVisibility(View.VISIBLE);
                focusRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                // Unlike the handler tab, pull-up is allowed on an empty focus list, because
                // loadFocusGroup then builds the group itself.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadFocusGroup(1);
                } else {
                    focusPage = 1;
                    loadFocusGroup(0);
                }
                break;
        }
    }

    // 加载当前用户的所有班级
    private void loadClassGroups() {
        // On success the list is replaced and every group collapsed. A refused request shows the
        // server's description, and a network failure only stops the spinner.
        HttpApi.loadClassGroup(String.valueOf(SpApi.getUserId()), new ResponseListener<ClassGroupRes>() {
            @Override public void onSuccess(ClassGroupRes classGroupRes) {
                classRefresh.setRefreshing(false);
                if (classGroupRes.isSuccess()) {
                    classes.clear();
                    classes.addAll(classGroupRes.getData());
                    classAdapter.notifyDataSetChanged();
                    // 初始化，不默认展开列表项
                    for (int i = 0; i < classAdapter.getGroupCount(); i++) {
                        classList.collapseGroup(i);
                    }
                } else {
                    showToast(classGroupRes.getResult_desc());
                }
            }

            @Override public void onFailure(String failResult) {
                classRefresh.setRefreshing(false);
            }
        });
    }

    // 加载某个班级中的所有同学
    private void loadClassStudents(final int position) {
        // position indexes classes at call time and again in the callback, so classes must still
        // hold the same group when the answer arrives.
        showLoading("正在加载...");
        HttpApi.loadClassGroupStudents(String.valueOf(SpApi.getUserId()),
                String.valueOf(classes.get(position).getClass_id()), new ResponseListener<ClassGroupStudentRes>() {
                    @Override public void onSuccess(ClassGroupStudentRes classGroupStudentRes) {
                        hideLoading();
                        if (classGroupStudentRes.isSuccess()) {
                            /* 需要添加上老师类型*/
                            if (needTeacher) {
                                // Teachers are appended after the students in the response's own
                                // list. The entry whose IM user name equals the signed-in user's
                                // is skipped, so the current teacher never appears as a contact.
                                List<StudentInfo> list = classGroupStudentRes.getData().getList();
                                List<TeacherInfo> teacherList = classGroupStudentRes.getData().getTecher_list();
                                for (int i = 0; i < teacherList.size(); i++) {
                                    TeacherInfo teacherInfo = teacherList.get(i);
                                    if (!teacherInfo.getIm_user_name().equals(SpApi.getImUserName())) {
                                        StudentInfo studentInfo = new StudentInfo();
                                        studentInfo.setId(teacherInfo.getId());
                                        studentInfo.setStudent_name(teacherInfo.getTecher_name());
                                        studentInfo.setIm_account(teacherInfo.getIm_user_name());
                                        studentInfo.setUser_photo(teacherInfo.getTecher_photo());
                                        // -1 lies outside the 0/1 pair that onFocus flips
                                        // between. Together with isTeacher it tells these entries
                                        // apart from real students.
                                        studentInfo.setIs_focus(-1);
                                        studentInfo.setIsTeacher(true);
                                        list.add(studentInfo);
                                    }
                                }
                                classes.get(position).setStudentInfos(list);
                                classAdapter.notifyDataSetChanged();
                            } else {
                                classes.get(position).setStudentInfos(classGroupStudentRes.getData().getList());
                                classAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(classGroupStudentRes.getResult_desc());
                        }
                    }

                    @Override public void onFailure(String failResult) {
                        hideLoading();
                        showToast(failResult);
                    }
                });
    }

    // 加载处理人分组列表，也可以用作【下拉刷新】时重新拉取初始化数据
    private void loadHandlerGroups(final int page) {
        // The page argument does not reach the request. It only chooses between replacing
        // handlerInfos (0) and appending to it.
        HttpApi.checkHandler(String.valueOf(SpApi.getUserId()), new ResponseListener<IsHandlerRes>() {
            @Override public void onSuccess(IsHandlerRes handlerRes) {
                handlerRefresh.setRefreshing(false);
                if (handlerRes.isSuccess()) {
                    // 为0时重新初始化列表，非0时追加数据
                    if (page == 0) {
                        handlerInfos.clear();
                        handlerInfos.addAll(handlerRes.getData());
                        handlerAdapter.notifyDataSetChanged();
                        // 初始化，不默认展开列表项
                        for (int i = 0; i < handlerAdapter.getGroupCount(); i++) {
                            // Skips collapsing when the view binding has been cleared.
                            if (handlerList != null) {
                                handlerList.collapseGroup(i);
                            }
                        }
                    } else {
                        handlerInfos.addAll(handlerRes.getData());
                        handlerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override public void onFailure(String failResult) {
                handlerRefresh.setRefreshing(false);
            }
        });
    }

    // 分页加载某个处理人分组中的学生
    private void loadHandlerStudents(final int groupIndex, final int pageIndex) {
        showLoading("正在加载...");
        HttpApi.loadStudentHandlers(String.valueOf(SpApi.getUserId()),
                String.valueOf(handlerInfos.get(groupIndex).getIs_handle()), String.valueOf(handlerPage),
                new ResponseListener<IsHandlerStudentRes>() {
                    @Override public void onSuccess(IsHandlerStudentRes handlerRes) {
                        handlerRefresh.setRefreshing(false);
                        hideLoading();
                        if (handlerRes.isSuccess()) {
                            // 初始化这块儿信息
                            if (handlerInfos.get(groupIndex).getStudentInfos() == null) {
                                handlerInfos.get(groupIndex).setStudentInfos(new ArrayList<StudentInfo>());
                            }
                            // 分页，为0时，清除旧的信息
                            if (pageIndex == 0) {
                                handlerInfos.get(groupIndex).getStudentInfos().clear();
                            }
                            // Only the group that pull-up pages moves the counter on.
                            if (groupIndex == expandedHandlerGroup) {
                                handlerPage += 1;
                            }
                            handlerInfos.get(groupIndex).getStudentInfos().addAll(handlerRes.getData().getList());
                            handlerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override public void onFailure(String failResult) {
                        handlerRefresh.setRefreshing(false);
                        hideLoading();
                        showToast(failResult);
                    }
                });
    }

    /**
     * Loads one page of special-attention students into a single built group titled with the
     * response's count. The page sent is focusPage. Page 0, or a missing group or student list,
     * rebuilds the group before adding; anything else appends. Example: a top refresh sets
     * focusPage to 1, the answer rebuilds the group and focusPage becomes 2; a pull-up then sends
     * page 2 and appends.
     */
    private void loadFocusGroup(final int page) {
        HttpApi.loadFocusGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(focusPage),
                new ResponseListener<FocusGroupStudentRes>() {
                    @Override public void onSuccess(FocusGroupStudentRes focusGroupStudentRes) {
                        focusRefresh.setRefreshing(false);
                        if (focusGroupStudentRes.isSuccess()) {
                            if (page == 0 || focusGroups.size() == 0 || focusGroups.get(0).getStudentInfos() == null) {
                                focusGroups.clear();
                                // The group's count comes from the response of whichever page
                                // rebuilt it; appended pages do not update it.
                                GroupFocusInfo gf = new GroupFocusInfo("特别关心的人", focusGroupStudentRes.getData().getCount());
                                gf.setStudentInfos(new ArrayList<StudentInfo>());
                                focusGroups.add(gf);
                            }
                            focusPage += 1;
                            focusGroups.get(0).getStudentInfos().addAll(focusGroupStudentRes.getData().getList());
                            focusAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override public void onFailure(String failResult) {
                        // Failures leave the list and focusPage unchanged, so the next pull-up
                        // asks for the same page again.
                        focusRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Shared by all three refresh layouts. The direction is TOP for pull-down and BOTTOM for
     * pull-up.
     */
    private SwipyRefreshLayout.OnRefreshListener refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
        @Override public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
            refreshByTab(categoryGroup.getCheckedRadioButtonId(), swipyRefreshLayoutDirection);
        }
    };

    /* 更新保存按钮所显示的数值 */
    private void updateSaveButton() {
        // Remaining equals the limit minus the current selection; for example, student_size 5 with
        // 2 picked reads 3.
        saveButton.setText("保存（还可以选择" + (maxSelectable - selectedStudents.size()) + "个联系人）");
    }

    /**
     * Per-student callbacks are left empty. The selection is taken only from onHasSelected.
     */
    @Override public void sendMsgToStudent(StudentInfo studentInfo) {
    }

    /**
     * Takes the adapter's list as the whole current selection, replacing rather than merging, so
     * deselections are reflected too.
     */
    @Override public void onHasSelected(List<StudentInfo> studentInfos) {
        selectedStudents.clear();
        selectedStudents.addAll(studentInfos);
        updateSaveButton();
    }

    @Override public void onCommunicate(StudentInfo studentInfo) {
    }

    /**
     * Always sends "1" with the user's id. The local is_focus flag flips between 0 and 1 only when
     * the server answers data "ok", and the toast reflects the new state; for example, is_focus 1
     * becomes 0 and shows 取消关注.
     */
    @Override public void onFocus(final StudentInfo user) {
        showLoading("正在提交...");
        HttpApi.focusUser(String.valueOf(SpApi.getUserId()), String.valueOf(user.getId()), "1",
                new ResponseListener<FocusRes>() {
                    @Override public void onSuccess(FocusRes focusRes) {
                        hideLoading();
                        if (focusRes.isSuccess() && "ok".equals(focusRes.getData())) {
                            user.setIs_focus((user.getIs_focus() == 1) ? 0 : 1);
                            if (user.getIs_focus() == 1) {
                                showToast("关注成功");
                            } else {
                                showToast("取消关注");
                            }
                        } else {
                            showToast(focusRes.getResult_desc());
                        }
                    }

                    @Override public void onFailure(String failResult) {
                        // A network failure only closes the loading dialog and leaves the flag
                        // unchanged.
                        hideLoading();
                    }
                });
    }

    /**
     * Reuses the launching intent as the result, so its original extras go back alongside
     * student_list, the key that readStudentList reads.
     */
    public void saveContacts() {
        Intent intent = getIntent();
        intent.putExtra("student_list", selectedStudents);
        setResult(RESULT_OK, intent);
        finish();
    }
}
