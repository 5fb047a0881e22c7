/*
 * Feeds an expandable list in which each group is a GroupFocusInfo and its children are its
 * StudentInfo entries, and tracks a tick selection capped at maxCount. A child's tick adds or
 * removes one student. A group's tick goes through toggleGroup, which first loads the students
 * over HTTP when the group's list is null. selectedStudents and selectedGroups hold the shared
 * selection state. Adding a student, a child tick or a group toggle passes the live selection list
 * to hasSelectedListener and then redraws. With showOptions false the contact buttons are hidden,
 * and students in excludedStudents show as ticked and disabled.
 */
package com.daldanor.tutor.teacher.module.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.contact.StudentInfoActivity;
import com.daldanor.tutor.teacher.module.contact.TeacherInfoActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Kept as passed, not copied, so loadGroupStudents fills the caller's GroupFocusInfo objects
     * in place.
     */
    private List<GroupFocusInfo> groups;
    /**
     * Selection in tick order. Students are matched by im_account plus id, not by equals, and
     * hasSelectedListener receives this same list object.
     */
    private List<StudentInfo> selectedStudents ;
    private BaseActivity activity;
    /**
     * Key presence alone decides a group's tick image. The stored position is never read in this
     * class.
     */
    private Map<GroupFocusInfo, Integer> selectedGroups = new HashMap<>();
    /**
     * Checked on child ticks and group ticks. addSelectedStudent does not check it.
     */
    private int maxCount = 100;
    private boolean showOptions = true;
    /**
     * Consulted only when showOptions is false, and null means nobody is excluded.
     */
    private List<StudentInfo> excludedStudents;
    OnContactOptionListener contactOptionListener;
    OnHasSelectedListener hasSelectedListener;

    public FocusGroupAdapter(BaseActivity activity, List<GroupFocusInfo> groups) {
        this.selectedStudents = new ArrayList<>();
        this.groups = groups;
        this.activity = activity;
    }

    /**
     * Positions must stay within getGroupCount and getChildrenCount, and a group whose student
     * list is null throws NullPointerException here.
     */
    public StudentInfo getStudentAt(int group, int position) {
        return groups.get(group).getStudentInfos().get(position);
    }

    /**
     * Neither notifies hasSelectedListener nor redraws, so callers need notifyDataSetChanged
     * before the ticks change on screen.
     */
    public void clearSelection() {
        if(selectedStudents != null) {
            selectedStudents.clear();
        }
        if(selectedGroups != null) {
            selectedGroups.clear();
        }
    }
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setContactOptionListener(OnContactOptionListener contactOptionListener) {
        this.contactOptionListener = contactOptionListener;
    }

    public void setHasSelectedListener(OnHasSelectedListener hasSelectedListener) {
        this.hasSelectedListener = hasSelectedListener;
    }

    /**
     * Skips both the maxCount check and the duplicate check, so adding the same student twice
     * gives two entries.
     */
    public void addSelectedStudent(StudentInfo studentInfo) {
        selectedStudents.add(studentInfo);
        if(hasSelectedListener != null) {
            hasSelectedListener.onHasSelected(selectedStudents);
        }
        notifyDataSetChanged();
    }

    /**
     * Affects only later redraws and group toggles, and triggers no redraw itself.
     */
    public void setExcludedStudents(List<StudentInfo> excludedStudents) {
        this.excludedStudents = excludedStudents;
    }

    public void setShowOptions(boolean showOptions) {
        this.showOptions = showOptions;
    }

    public GroupFocusInfo getGroupInfo(int position) {
        return groups.get(position);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //返回子节点对象
        return getStudentAt(groupPosition, childPosition);
    }

    /**
     * Ids are positions, so a child's id is unique only within its group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        //子节点Id
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        //绘制子节点视图
        final ChildViewHolder holder;
        // A recycled row keeps its holder in the view tag, so inflating and injecting happen once
        // per row view.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_student_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final StudentInfo studentInfo = getStudentAt(groupPosition, childPosition);
        // Listeners are set again on every bind so that a recycled row acts on its current
        // student, not the one it showed before.
        holder.btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contactOptionListener != null) {
                    contactOptionListener.sendMsgToStudent(studentInfo);
                }
            }
        });
        holder.btnCommunicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contactOptionListener != null) {
                    contactOptionListener.onCommunicate(studentInfo);
                }
            }
        });
        holder.btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contactOptionListener != null) {
                    contactOptionListener.onFocus(studentInfo);
                }
            }
        });

        // Only 0 shows the not-followed label, and any other value shows followed.
        if(studentInfo.getIs_focus() == 0) {
            holder.btnFocus.setText("未关注");
        } else {
            holder.btnFocus.setText("已关注");
        }

        ImageNetHelper.displayImage("http://server.example/" + studentInfo.getUser_photo(), holder.ivAvatar);
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teachers open with only their id as an extra, while students pass the whole
                // StudentInfo.
                if(studentInfo.isTeacher()) {
                    Intent intent = new Intent(parent.getContext(), TeacherInfoActivity.class);
                    intent.putExtra("teacher_id", studentInfo.getId());
                    parent.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(parent.getContext(), StudentInfoActivity.class);
                    intent.putExtra("student_info", studentInfo);
                    parent.getContext().startActivity(intent);
                }
            }
        });

        holder.tvName.setText(studentInfo.getStudent_name());
        // selectedIndex starts at the list size as a not-found mark. With 3 selected and no match
        // it stays 3, and the row shows unticked.
        int selectedIndex  = selectedStudents.size();
        for (int i = 0; i < selectedStudents.size(); i++) {
            if(selectedStudents.get(i).getIm_account().equals(studentInfo.getIm_account()) && selectedStudents.get(i).getId() == studentInfo.getId()) {
                selectedIndex = i;
                break;
            }
        }
        if(selectedIndex >= selectedStudents.size()) {
            holder.ivChecked.setImageResource(R.drawable.icon_radio_button_unchecked);
        } else {
            holder.ivChecked.setImageResource(R.drawable.icon_radio_button_checked);
        }

        // Both values are fixed at bind time. The click decides between add and remove from them,
        // and notifyDataSetChanged rebinds the row to refresh them.
        final int index  = selectedIndex;
        final int size  = selectedStudents.size();
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(index >= size) {
                    // With maxCount 100, 99 selected leaves 1 > 0 and the student is added. At 100
                    // selected it shows the toast and returns without notifying or redrawing.
                    if(maxCount - selectedStudents.size() > 0) {
                        selectedStudents.add(studentInfo);
                    } else {
                        TeacherApplication.showToast("最多选择100人");
                        return;
                    }
                } else {
                    selectedStudents.remove(index);
                }
                if(hasSelectedListener != null) {
                    hasSelectedListener.onHasSelected(selectedStudents);
                }
                notifyDataSetChanged();
            }
        });
        // In pick mode an excluded student is forced ticked and disabled. Otherwise the tick is
        // enabled again, because a recycled row may still be disabled from an excluded student.
        if(!showOptions) {
            if(excludedStudents != null) {
                int i = 0;
                for (i = 0; i < excludedStudents.size(); i++) {
                    if(excludedStudents.get(i).getIm_account().equals(studentInfo.getIm_account()) && excludedStudents.get(i).getId() == studentInfo.getId()) {
                        holder.ivChecked.setImageResource(R.drawable.icon_radio_button_checked);
                        holder.ivChecked.setEnabled(false);
                        break;
                    }
                }
                // i reaches the size only when the loop found no match.
                if(i >= excludedStudents.size()) {
                    if(index >= size) {
                        holder.ivChecked.setImageResource(R.drawable.icon_radio_button_unchecked);
                        holder.ivChecked.setEnabled(true);
                    } else {
                        holder.ivChecked.setImageResource(R.drawable.icon_radio_button_checked);
                        holder.ivChecked.setEnabled(true);
                    }
                }
            }
            holder.layoutOption.setVisibility(View.GONE);
        } else {
            holder.layoutOption.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * A null student list counts as zero children, so an unloaded group expands to nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        //子节点个数
        return groups.get(groupPosition).getStudentInfos() == null ? 0 : groups.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        //返回父节点对象
        return getGroupInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        //父节点个数
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        //父节点ID
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_student_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GroupFocusInfo groupInfo = getGroupInfo(groupPosition);
        // The count comes from getPeopleCount, not from the loaded list. A group named A with 30
        // people reads "A[30]".
        holder.tvClassName.setText(groupInfo.getGroupName() + "[" + groupInfo.getPeopleCount() + "]");
        if (isExpanded) {//展开
            convertView.setBackgroundResource(R.color.text_gray);
            holder.ivArrow.setImageResource(R.drawable.icon_arrow_up);
        } else {
            convertView.setBackgroundResource(R.color.text_white);
            holder.ivArrow.setImageResource(R.drawable.icon_arrow_down);
        }
        // Lookup depends on GroupFocusInfo's equals and hashCode, because the map is a HashMap.
        if(selectedGroups.containsKey(groupInfo)) {
            holder.ivChecked.setImageResource(R.drawable.icon_radio_button_checked);
        } else {
            holder.ivChecked.setImageResource(R.drawable.icon_radio_button_unchecked);
        }
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group whose students are not loaded yet is fetched first, and toggleGroup runs
                // after the load succeeds.
                if(groupInfo.getStudentInfos() == null || groupInfo.getStudentInfos().size() < 0) {
                    loadGroupStudents(groupInfo, groupPosition);
                } else {
                    toggleGroup(groupInfo, groupPosition);
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Unticking removes the group's students from the selection; ticking adds those not already
     * selected. In pick-only mode excluded students are neither removed nor added.
     */
    private void toggleGroup(GroupFocusInfo group, int groupPosition) {
        // Unticking removes every group member found in the selection, including students who were
        // also ticked on their own.
        if(selectedGroups.containsKey(group)) {
            selectedGroups.remove(group);
            for(StudentInfo stu : group.getStudentInfos()) {
                int selectedIndex = selectedStudents.size();
                for (int i = 0; i < selectedStudents.size(); i++) {
                    if(selectedStudents.get(i).getIm_account().equals(stu.getIm_account()) && selectedStudents.get(i).getId() == stu.getId()) {
                        selectedIndex = i;
                        break;
                    }
                }
                if(selectedIndex < selectedStudents.size()) {
                    // Excluded students stay selected when the group is unticked in pick mode.
                    if(showOptions || excludedStudents == null) {
                        selectedStudents.remove(selectedIndex);
                    } else {
                        if(excludedStudents != null) {
                            int i = 0;
                            for (i = 0; i < excludedStudents.size(); i++) {
                                if(excludedStudents.get(i).getIm_account().equals(stu.getIm_account()) && excludedStudents.get(i).getId() == stu.getId()) {
                                    break;
                                }
                            }
                            if(i >= excludedStudents.size()) {
                                selectedStudents.remove(selectedIndex);
                            }
                        }
                    }
                }
            }
        } else {
            // Candidates are gathered first so that the cap is checked once for the whole batch.
            List<StudentInfo> list = new ArrayList<>();
            for(StudentInfo stu : group.getStudentInfos()) {
                int selectedIndex = selectedStudents.size();
                for (int i = 0; i < selectedStudents.size(); i++) {
                    if(selectedStudents.get(i).getIm_account().equals(stu.getIm_account()) && selectedStudents.get(i).getId() == stu.getId()) {
                        selectedIndex = i;
                        break;
                    }
                }
                if(selectedIndex >= selectedStudents.size()) {
                    if(showOptions || excludedStudents == null) {
                        list.add(stu);
                    } else {
                        if(excludedStudents != null) {
                            int i = 0;
                            for (i = 0; i < excludedStudents.size(); i++) {
                                if(excludedStudents.get(i).getIm_account().equals(stu.getIm_account()) && excludedStudents.get(i).getId() == stu.getId()) {
                                    break;
                                }
                            }
                            if(i >= excludedStudents.size()) {
                                list.add(stu);
                            }
                        }
                    }
                }
            }
            // All or nothing: the whole batch is rejected when the new total would pass maxCount.
            // With maxCount 100 and 60 selected, adding 40 passes (100-100=0) but adding 41 fails
            // (100-101<0), and the group stays unticked.
            if(maxCount - (selectedStudents.size() + list.size()) < 0) {
                TeacherApplication.showToast("最多选择100人");
                return;
            } else {
                selectedStudents.addAll(list);
                selectedGroups.put(group, groupPosition);
            }
        }
        // Reached after an untick or an accepted tick. A rejected batch returns earlier and
        // notifies nobody.
        if(hasSelectedListener != null) {
            hasSelectedListener.onHasSelected(selectedStudents);
        }
        notifyDataSetChanged();
    }
    /**
     * Shows loading, then requests by the stored user id. On success it replaces the group's list
     * contents and toggles the group. A failed response or onFailure only hides the loading and
     * leaves the group unticked.
     */
    private void loadGroupStudents(final GroupFocusInfo groupFocusInfo , final int groupPosition) {
        activity.showLoading("正在查询...");
        HttpApi.loadFocusGroupStudents(String.valueOf(SpApi.getUserId()), "1", new ResponseListener<FocusGroupStudentRes>() {
            @Override
            public void onSuccess(FocusGroupStudentRes response) {
                activity.hideLoading();
                if(response.isSuccess()) {
                    if (groupFocusInfo.getStudentInfos() == null) {
                        groupFocusInfo.setStudentInfos(new ArrayList<StudentInfo>());
                    }
                    // Clearing before addAll stops a repeated load from duplicating students.
                    groupFocusInfo.getStudentInfos().clear();
                    groupFocusInfo.getStudentInfos().addAll(response.getData().getList());
                    toggleGroup(groupFocusInfo, groupPosition);
                }
            }

            @Override
            public void onFailure(String message) {
                activity.hideLoading();
            }
        });
    }
    /**
     * Views of a group row, bound by ButterKnife from item_group_student_class.
     */
    static class ViewHolder {
        ImageView ivChecked;
        TextView tvClassName;
        ImageView ivArrow;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Views of a student row. layoutOption is hidden in pick mode.
     */
    static class ChildViewHolder {
        ImageView ivChecked;
        ImageView ivAvatar;
        TextView tvName;
        TextView btnFocus;
        TextView btnSms;
        TextView btnCommunicate;
        View layoutOption;

        ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
