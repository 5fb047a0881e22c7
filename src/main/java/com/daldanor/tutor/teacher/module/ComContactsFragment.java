/*
 * Shows a teacher's contacts in three ways: by class, by handler group, and as one group of
 * specially followed people. A radio group switches between three list and refresh-layout pairs.
 * Both a checked change and every pull on a refresh layout go through refreshByCategory, which
 * toggles visibility and decides whether to reload from the start or fetch the next page. Server
 * callbacks fill classes, handlers and focusGroups, which the adapters hold by reference, and then
 * notify the matching adapter. Views are bound in onCreateView and wired in initViews from
 * onActivityCreated. onDestroyView clears them again, which is why the callbacks null-check views.
 */
package com.daldanor.tutor.teacher.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupRes;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class ComContactsFragment extends BaseFragment {

    /**
     * Lets the host receive the student tapped in any of the three lists; while no listener is
     * set, taps do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(StudentInfo item);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Package-private so the view injector can assign them; they are null between onDestroyView
     * and the next onCreateView.
     */
    RadioButton byClassRadio;
    RadioGroup categoryGroup;
    ExpandableListView classList;
    ExpandableListView handlerList;
    ExpandableListView focusList;

    SwipyRefreshLayout classRefresh;
    SwipyRefreshLayout handlerRefresh;
    SwipyRefreshLayout focusRefresh;

    private ComByClassAdapter classAdapter;
    private ComByIsHandlerAdapter handlerAdapter;
    private ComByFocusAdapter focusAdapter;
    /**
     * The adapters share these list instances, so they are only ever cleared and refilled here,
     * never reassigned; a new list would leave an adapter showing stale data.
     */
    private List<ClassInfo> classes = new ArrayList<>();
    private List<IsHandlerRes.HanderInfo> handlers = new ArrayList<>();
    /**
     * Index of the handler group most recently expanded, reset to 0 by a pull-down reload; pull-up
     * paging and the advance of handlerPage both follow it.
     */
    private int selectedGroup;
    /**
     * handlerPage and focusPage are the next page numbers sent to the server. Each advances by one
     * after a successful load, handlerPage only for selectedGroup's.
     */
    private int handlerPage = 1;
    private List<GroupFocusInfo> focusGroups = new ArrayList<>();
    private int focusPage = 1;
    private View rootView;

    /**
     * One listener serves all three refresh layouts. The checked radio id, not the layout that
     * fired, decides what reloads; only the visible layout can be pulled, because the other two
     * are GONE.
     */
    private SwipyRefreshLayout.OnRefreshListener refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            refreshByCategory(categoryGroup.getCheckedRadioButtonId(), direction);
        }
    };

    /**
     * Fetches the handler groups for the current user. The request carries no page, so the page
     * argument only chooses between replacing the groups and appending to them.
     */
    private void loadHandlers(final int page) {
        HttpApi.checkHandler(String.valueOf(SpApi.getUserId()), new ResponseListener<IsHandlerRes>() {
            @Override
            public void onSuccess(IsHandlerRes res) {
                if (handlerRefresh != null) {
                    handlerRefresh.setRefreshing(false);
                }
                if (res.isSuccess()) {
                    // A full reload discards the old group objects, which held the students loaded
                    // earlier, so every group that is still expanded has its students fetched
                    // again from page 0.
                    if (page == 0) {
                        handlers.clear();
                        handlers.addAll(res.getData());
                        handlerAdapter.notifyDataSetChanged();

                        for (int i = 0; i < handlerAdapter.getGroupCount(); i++) {
                            // handlerList is null once the view is destroyed; in that case no
                            // students are refetched.
                            if (handlerList != null) {
                                if (handlerList.isGroupExpanded(i)) {
                                    loadHandlerStudents(i, 0);
                                }
                            }
                        }
                    } else {
                        handlers.addAll(res.getData());
                        handlerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String res) {
                if (handlerRefresh != null) {
                    handlerRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The page number sent is the shared handlerPage, which grows by one per successful load of
     * selectedGroup. The page argument only decides whether the group's list is cleared before
     * appending.
     */
    private void loadHandlerStudents(final int index, final int page) {
        // Shows the loading indicator; both callbacks hide it again.
        showLoading("正在加载...");
        HttpApi.loadStudentHandlers(String.valueOf(SpApi.getUserId()),
                String.valueOf(handlers.get(index).getIs_handle()),
                String.valueOf(handlerPage),
                new ResponseListener<IsHandlerStudentRes>() {
                    @Override
                    public void onSuccess(IsHandlerStudentRes res) {
                        if (handlerRefresh != null) {
                            handlerRefresh.setRefreshing(false);
                        }
                        hideLoading();
                        if (res.isSuccess()) {
                            // Creates the list on the first load, so the clear and addAll below,
                            // and the adapter's getChildInfo, have a list to work on.
                            if (handlers.get(index).getStudentInfos() == null) {
                                handlers.get(index).setStudentInfos(new ArrayList<StudentInfo>());
                            }
                            // Page 0 replaces the group's students and any other page appends. For
                            // example, expanding a group sets handlerPage to 1 and loads with page
                            // 0; a pull-up then sends page 2 and appends.
                            if (page == 0) {
                                handlers.get(index).getStudentInfos().clear();
                            }
                            // Only the selected group's load moves the shared counter, so
                            // refetching another expanded group does not change the page that the
                            // next pull-up requests.
                            if (index == selectedGroup) {
                                handlerPage++;
                            }
                            handlers.get(index)
                                    .getStudentInfos()
                                    .addAll(res.getData().getList());
                            handlerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String res) {
                        hideLoading();
                        showToast(res);
                        if (handlerRefresh != null) {
                            handlerRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Shows only the list and refresh layout for checkedId, then loads that category; an id
     * matching no case changes nothing. The class layout pulls only from the top and always
     * reloads in full, while the other two also page on pull-up.
     */
    private void refreshByCategory(int checkedId, SwipyRefreshLayoutDirection direction) {
        switch (checkedId) {
            case R.id.rb_byclass:
                classRefresh.setVisibility(View.VISIBLE);
                handlerRefresh.setVisibility(View.GONE);
                focusRefresh.setVisibility(View.GONE);
                classList.setVisibility(View.VISIBLE);
                handlerList.setVisibility(View.GONE);
                focusList.setVisibility(View.GONE);
                classRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                loadClasses();
                break;
            case R.id.rb_ishandler:
                classRefresh.setVisibility(View.GONE);
                handlerRefresh.setVisibility(View.VISIBLE);
                focusRefresh.setVisibility(View.GONE);
                classList.setVisibility(View.GONE);
                handlerList.setVisibility(View.VISIBLE);
                focusList.setVisibility(View.GONE);
                handlerRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                // Pulling up loads the next page of the last expanded group; with no groups loaded
                // yet it fetches the groups as a pull-down does.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM && !handlers.isEmpty()) {
                    loadHandlerStudents(selectedGroup, 1);
                } else {
                    selectedGroup = 0;
                    handlerPage = 1;
                    loadHandlers(0);
                }
                break;
            case R.id.rb_focus:
                classRefresh.setVisibility(View.GONE);
                handlerRefresh.setVisibility(View.GONE);
                focusRefresh.setVisibility(View.VISIBLE);
                classList.setVisibility(View.GONE);
                handlerList.setVisibility(View.GONE);
                focusList.setVisibility(View.VISIBLE);
                focusRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                // Pull-up fetches the next focus page and appends it; a pull-down or a category
                // switch restarts at page 1 and rebuilds the group.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadFocus(1);
                } else {
                    focusPage = 1;
                    loadFocus(0);
                }
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Forwards a tapped student to the host's listener, if one is set.
     */
    private void openStudent(StudentInfo s) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(s);
        }
    }

    /**
     * Requests page focusPage; the page argument only picks replace or append. The results always
     * go into one group built here, whose header count comes from the response.
     */
    private void loadFocus(final int page) {
        HttpApi.loadFocusGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(focusPage),
                new ResponseListener<FocusGroupStudentRes>() {
                    @Override
                    public void onSuccess(FocusGroupStudentRes res) {
                        if (focusRefresh != null) {
                            focusRefresh.setRefreshing(false);
                        }
                        if (res.isSuccess()) {
                            // The group is also rebuilt when none exists yet, for example on a
                            // pull-up before any load, so index 0 below always exists.
                            if (page == 0 || focusGroups.size() == 0) {
                                focusGroups.clear();
                                GroupFocusInfo info = new GroupFocusInfo("特别关心的人", res.getData().getCount());
                                info.setStudentInfos(new ArrayList<StudentInfo>());
                                focusGroups.add(info);
                            }
                            // Advances on every successful load; for example, a reload sends page
                            // 1 and leaves 2 for the next pull-up.
                            focusPage++;
                            focusGroups.get(0)
                                    .getStudentInfos()
                                    .addAll(res.getData().getList());
                            focusAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String res) {
                        if (focusRefresh != null) {
                            focusRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Classes are always reloaded in full; class loads take no page.
     */
    private void loadClasses() {
        HttpApi.loadClassGroup(String.valueOf(SpApi.getUserId()), new ResponseListener<ClassGroupRes>() {
            @Override
            public void onSuccess(ClassGroupRes res) {
                stopRefreshing();
                if (res.isSuccess()) {
                    classes.clear();
                    classes.addAll(res.getData());
                    classAdapter.notifyDataSetChanged();

                    // Clearing classes discarded the objects that held loaded students, so
                    // expanded classes have their students fetched again; classList is skipped
                    // once the view is destroyed.
                    for (int i = 0; i < classAdapter.getGroupCount(); i++) {
                        if (classList != null) {
                            if (classList.isGroupExpanded(i)) {
                                loadClassStudents(i);
                            }
                        }
                    }
                } else {
                    // Only a response that is not successful is shown as a toast; onFailure just
                    // stops the refresh indicator.
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onFailure(String res) {
                stopRefreshing();
            }
        });
    }

    /**
     * Replaces the class's student list with the response list instead of appending to it, so
     * repeated expands do not duplicate students.
     */
    private void loadClassStudents(final int classIndex) {
        showLoading("正在加载...");
        HttpApi.loadClassGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(classes.get(classIndex).getClass_id()), new ResponseListener<ClassGroupStudentRes>() {
            @Override
            public void onSuccess(ClassGroupStudentRes res) {
                hideLoading();
                if (res.isSuccess()) {
                    classes.get(classIndex).setStudentInfos(res.getData().getList());
                    classAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String res) {
                hideLoading();
                showToast(res);
            }
        });
    }

    /**
     * Stops only the class layout; the handler and focus callbacks stop their own layouts.
     */
    private void stopRefreshing() {
        if (classRefresh != null) {
            classRefresh.setRefreshing(false);
        }
    }

    /**
     * Requires the views bound in onCreateView. The adapters are created over the shared lists
     * before any load. byClassRadio is checked last, after the change listener is set, which
     * starts the first class load when the radio was not already checked.
     */
    public void initViews() {
        classRefresh.setOnRefreshListener(refreshListener);
        handlerRefresh.setOnRefreshListener(refreshListener);
        focusRefresh.setOnRefreshListener(refreshListener);

        classAdapter = new ComByClassAdapter(classes);
        classList.setAdapter(classAdapter);
        classList.setGroupIndicator(null);
        classList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Every expand refetches that class's students.
                loadClassStudents(groupPosition);
            }
        });
        classList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Reads the student from the same shared list the adapter displays, so group and
                // child positions match what was tapped.
                openStudent(classes.get(groupPosition).getStudentInfos().get(childPosition));
                return false;
            }
        });

        handlerAdapter = new ComByIsHandlerAdapter(handlers);
        handlerList.setAdapter(handlerAdapter);
        handlerList.setGroupIndicator(null);
        handlerList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding a group makes it the paging target and restarts paging at page 1
                // before its first page loads.
                handlerPage = 1;
                selectedGroup = groupPosition;
                loadHandlerStudents(groupPosition, 0);
            }
        });
        handlerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                openStudent(handlers.get(groupPosition).getStudentInfos().get(childPosition));
                return false;
            }
        });

        // The focus list has no expand listener; its single group is filled entirely by loadFocus.
        focusAdapter = new ComByFocusAdapter(focusGroups);
        focusList.setAdapter(focusAdapter);
        focusList.setGroupIndicator(null);
        focusList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                openStudent(focusGroups.get(groupPosition).getStudentInfos().get(childPosition));
                return false;
            }
        });

        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshByCategory(checkedId, SwipyRefreshLayoutDirection.TOP);
            }
        });
        byClassRadio.setChecked(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wiring happens here, after onCreateView has bound the views.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        rootView = inflater.inflate(R.layout.fragment_com_contacts, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; network callbacks that arrive afterwards see null refresh
        // layouts and lists, which is why they check before use.
        ButterKnife.reset(this);
    }
}
