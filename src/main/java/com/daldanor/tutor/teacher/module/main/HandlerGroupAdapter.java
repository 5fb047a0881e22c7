/*
 * Backs a two-level list where each group row is a handler group and each child row is one of its
 * students, and keeps one shared multi-selection across all groups. Child checkboxes add or remove
 * single students in selectedStudents; a group checkbox selects or clears all of the group's
 * students at once, fetching them from the server first if the group has none yet. Every selection
 * change passes the live list to hasSelectedListener and calls notifyDataSetChanged so all rows
 * rebind. Students count as the same when both im_account and id match. When showOptions is false,
 * the contact buttons are hidden and excludedStudents show as checked, locked rows.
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
import com.daldanor.tutor.teacher.module.contact.StudentInfoActivity;
import com.daldanor.tutor.teacher.module.contact.TeacherInfoActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Used by loadGroupStudents for the loading indicator and error messages.
     */
    BaseActivity activity;

    private List<IsHandlerRes.HanderInfo> groups;
    /**
     * Groups whose select-all box is on, keyed by the group object itself with its position at
     * selection time; only toggleGroup puts entries here.
     */
    private Map<IsHandlerRes.HanderInfo, Integer> selectedGroups = new HashMap<>();
    /**
     * The shared selection across every group, in the order students were added; child rows find
     * their checked state by scanning this list.
     */
    private List<StudentInfo> selectedStudents = new ArrayList<>();
    OnContactOptionListener contactOptionListener;
    OnHasSelectedListener hasSelectedListener;
    /**
     * Upper bound on the size of selectedStudents, checked when a single child or a whole group is
     * added.
     */
    private int maxSelectable = 100;
    /**
     * Students shown checked and locked when showOptions is false; null means none are locked.
     */
    private List<StudentInfo> excludedStudents;
    /**
     * When false the adapter acts as a picker: the option buttons are hidden and excludedStudents
     * apply.
     */
    private boolean showOptions = true;
    public HandlerGroupAdapter(BaseActivity activity, List<IsHandlerRes.HanderInfo> groups) {
        this.groups = groups;
        this.activity = activity;
    }

    /**
     * Throws if either position is out of range or if the group's student list is still null;
     * getChildrenCount reports 0 for a null list, so the list view itself never asks for such a
     * child.
     */
    public StudentInfo getStudent(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getStudentInfos().get(childPosition);
    }

    /**
     * Clears both selection records without calling the listener or notifyDataSetChanged, so
     * visible checkboxes keep their old state until the next rebind.
     */
    public void clearSelection(){
        if (selectedStudents != null){
            selectedStudents.clear();
        }
        if (selectedGroups != null){
            selectedGroups.clear();
        }
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public void setContactOptionListener(OnContactOptionListener contactOptionListener) {
        this.contactOptionListener = contactOptionListener;
    }

    public void setHasSelectedListener(OnHasSelectedListener hasSelectedListener) {
        this.hasSelectedListener = hasSelectedListener;
    }

    /**
     * Appends directly to the selection, then tells the listener and rebinds so the matching row
     * shows as checked.
     */
    public void addStudent(StudentInfo studentInfo){

        selectedStudents.add(studentInfo);

        if (hasSelectedListener != null) {
            hasSelectedListener.onHasSelected(selectedStudents);
        }

        notifyDataSetChanged();
    }

    public void setExcludedStudents(List<StudentInfo> excludedStudents) {
        this.excludedStudents = excludedStudents;
    }

    public void setShowOptions(boolean showOptions) {
        this.showOptions = showOptions;
    }

    public IsHandlerRes.HanderInfo getGroupInfo(int groupPosition){
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudent(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        final ChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_student_contact, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final StudentInfo student = getStudent(groupPosition, childPosition);

        holder.btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.sendMsgToStudent(student);
                }
            }
        });

        holder.btnCommunicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.onCommunicate(student);
                }
            }
        });

        holder.btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.onFocus(student);
                }
            }
        });

        // An is_focus of 0 gets the first label; any other value gets the second.
        if (student.getIs_focus() == 0){
            holder.btnFocus.setText("未关注");
        }else{
            holder.btnFocus.setText("已关注");
        }

        // The avatar address is the student's photo path appended to a fixed image host.
        ImageNetHelper.loadImage("http://images.example/" + student.getUser_photo(), holder.ivAvatar);

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teachers open their profile by id alone, while students pass the whole
                // StudentInfo object as the extra.
                if (student.isTeacher()){
                    Intent intent = new Intent(parent.getContext(), TeacherInfoActivity.class);
                    intent.putExtra("teacher_id", student.getId());
                    parent.getContext().startActivity(intent);

                }else {
                    Intent intent = new Intent(parent.getContext(), StudentInfoActivity.class);
                    intent.putExtra("student_info", student);
                    parent.getContext().startActivity(intent);
                }
            }
        });

        holder.tvName.setText(student.getStudent_name());

        // Finds this student's position in the selection; index stays equal to selectedCount when
        // absent. For example, with three selected students and a match at position 1, index is 1
        // and the box shows checked; with no match, index is 3 and it shows unchecked.
        final int selectedCount = selectedStudents.size();
        int index = selectedCount;

        for (int i = 0; i < selectedCount; i++){
            StudentInfo studentInfo = selectedStudents.get(i);
            if (studentInfo.getIm_account().equals(student.getIm_account()) && studentInfo.getId() == student.getId()){
                index = i;
                break;
            }
        }

        if (index >= selectedCount){
            holder.ivChecked.setImageResource(R.drawable.checkbox_off);
        }else{
            holder.ivChecked.setImageResource(R.drawable.checkbox_on);
        }

        final int selectedIndex = index;

        // The click uses the index and count captured at bind time; they stay accurate only
        // because every change ends in notifyDataSetChanged, which rebinds all rows and captures
        // fresh values.
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex >= selectedCount){
                    // Refuses to add once the selection is full: with maxSelectable 100 and 100
                    // selected, 100 - 100 is 0 and a toast is shown instead; at 99 selected the
                    // add goes through.
                    if (maxSelectable - selectedStudents.size() <= 0){
                        TeacherApplication.showToast("最多选择100人");
                        return;
                    }
                    selectedStudents.add(student);
                }else{
                    selectedStudents.remove(selectedIndex);
                }

                if (hasSelectedListener != null) {
                    hasSelectedListener.onHasSelected(selectedStudents);
                }

                notifyDataSetChanged();
            }
        });

        // In picker mode a student found in excludedStudents is forced checked and disabled.
        // Otherwise the checked image is set again from the selection and the box re-enabled,
        // since a recycled view may have been disabled for an excluded student.
        if (!showOptions){
            if (excludedStudents != null){

                int i = 0;
                for (; i < excludedStudents.size(); i++){
                    StudentInfo studentInfo = excludedStudents.get(i);
                    if (studentInfo.getIm_account().equals(student.getIm_account()) && studentInfo.getId() == student.getId()){
                        holder.ivChecked.setImageResource(R.drawable.checkbox_on);
                        holder.ivChecked.setEnabled(false);
                        break;
                    }
                }

                // i reaching the list size means no excluded match was found, so the normal
                // selection state applies.
                if (i >= excludedStudents.size()){
                    if (index >= selectedCount){
                        holder.ivChecked.setImageResource(R.drawable.checkbox_off);
                        holder.ivChecked.setEnabled(true);
                    }else{
                        holder.ivChecked.setImageResource(R.drawable.checkbox_on);
                        holder.ivChecked.setEnabled(true);
                    }
                }
            }
            holder.layoutOption.setVisibility(View.GONE);
        }else{
            holder.layoutOption.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose students were never loaded has a null list and reports no children.
        return groups.get(groupPosition).getStudentInfos() == null ? 0 : groups.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_students, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final IsHandlerRes.HanderInfo info = getGroupInfo(groupPosition);
        holder.tvClassName.setText(info.getGroup_name() + "[" + info.getPeople_count() + "]");

        if (isExpanded) {
            convertView.setBackgroundResource(R.color.item_bg1);
            holder.ivArrow.setImageResource(R.drawable.arrow_up);
        } else {
            convertView.setBackgroundResource(R.color.page_bg);
            holder.ivArrow.setImageResource(R.drawable.arrow_down);
        }

        // The group box reflects only whether toggleGroup marked this group, not whether all its
        // students happen to be selected one by one.
        if (selectedGroups.containsKey(info)){
            holder.ivChecked.setImageResource(R.drawable.checkbox_on);
        }else{
            holder.ivChecked.setImageResource(R.drawable.checkbox_off);
        }

        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group with students already loaded toggles at once; an empty or null list
                // triggers a fetch that toggles when it succeeds.
                if (info.getStudentInfos() != null && info.getStudentInfos().size() > 0){
                    toggleGroup(info, groupPosition);
                }else {
                    loadGroupStudents(info, groupPosition);
                }
            }
        });

        return convertView;
    }

    /**
     * Fetches the group's students using the user id and the group's is_handle value, then fills
     * the group's list in place so later binds and toggles see it. The loading indicator is
     * dismissed in both callbacks; a response reporting failure leaves the group untouched, while
     * a transport failure also shows the error text.
     */
    private void loadGroupStudents(final IsHandlerRes.HanderInfo info, final int groupPosition) {
        activity.showLoading("正在加载...");
        HttpApi.loadStudentHandlers(String.valueOf(SpApi.getUserId()), String.valueOf(groups.get(groupPosition).getIs_handle()), "1", new ResponseListener<IsHandlerStudentRes>() {
            @Override
            public void onSuccess(IsHandlerStudentRes res) {
                activity.dismissLoading();
                if (res.isSuccess()){
                    if (info.getStudentInfos() == null){
                        info.setStudentInfos(new ArrayList<StudentInfo>());
                    }
                    // Clearing before adding makes a repeated fetch replace the group's students
                    // rather than duplicate them.
                    info.getStudentInfos().clear();
                    info.getStudentInfos().addAll(res.getData().getList());
                    toggleGroup(info, groupPosition);
                }
            }

            @Override
            public void onFailure(String err) {
                activity.dismissLoading();
                activity.showMessage(err);
            }
        });
    }

    /**
     * Selects or clears an entire group. Clearing removes each group student found in the
     * selection, except that in picker mode excluded students stay. Selecting collects the group's
     * students not yet selected, skipping excluded ones in picker mode, and adds them all or none.
     */
    private void toggleGroup(IsHandlerRes.HanderInfo info, int groupPosition){
        if (selectedGroups.containsKey(info)) {
            selectedGroups.remove(info);

            // For each group student, i ends at its position in the selection or at the list size
            // when it is absent.
            for (StudentInfo studentInfo : info.getStudentInfos()) {
                int i = 0;
                for (; i < selectedStudents.size(); i++) {
                    StudentInfo stu = selectedStudents.get(i);
                    if (stu.getIm_account().equals(studentInfo.getIm_account()) && stu.getId() == studentInfo.getId()) {
                        break;
                    }
                }

                if (i < selectedStudents.size()) {
                    if (!showOptions && excludedStudents != null){
                        if (excludedStudents != null){
                            int j = 0;

                            for (; j < excludedStudents.size(); j++){
                                StudentInfo stu = excludedStudents.get(j);
                                if (stu.getIm_account().equals(studentInfo.getIm_account()) && stu.getId() == studentInfo.getId()) {
                                    break;
                                }
                            }

                            if (j >= excludedStudents.size()){
                                selectedStudents.remove(i);
                            }
                        }
                    }else {
                        selectedStudents.remove(i);
                    }
                }
            }
        } else {
            // Gathered first so the limit check can reject the whole batch without partly changing
            // the selection.
            List<StudentInfo> newSelectedStudents = new ArrayList<>();

            for (StudentInfo studentInfo : info.getStudentInfos()) {
                int i = 0;
                for (; i < selectedStudents.size(); i++) {
                    StudentInfo stu = selectedStudents.get(i);
                    if (stu.getIm_account().equals(studentInfo.getIm_account()) && stu.getId() == studentInfo.getId()) {
                        break;
                    }
                }

                if (i >= selectedStudents.size()) {

                    if (!showOptions && excludedStudents != null){
                        if (excludedStudents != null){
                            int j = 0;

                            for (; j < excludedStudents.size(); j++){
                                StudentInfo stu = excludedStudents.get(j);
                                if (stu.getIm_account().equals(studentInfo.getIm_account()) && stu.getId() == studentInfo.getId()) {
                                    break;
                                }
                            }

                            if (j >= excludedStudents.size()){
                                newSelectedStudents.add(studentInfo);
                            }
                        }
                    }else {
                        newSelectedStudents.add(studentInfo);
                    }
                }
            }

            // Checks the total after adding: with maxSelectable 100, 95 selected and 6 new, 100 -
            // 101 is -1, so a toast is shown and the group stays unselected; with 5 new the result
            // is 0 and all are added.
            if (maxSelectable - (selectedStudents.size() + newSelectedStudents.size()) < 0) {
                TeacherApplication.showToast("最多选择100人");
                return;
            }

            selectedStudents.addAll(newSelectedStudents);
            // The group is marked only after its students are added, so a rejected batch leaves
            // the group box off.
            selectedGroups.put(info, groupPosition);
        }

        // The listener receives the live selection list itself, so it also reflects later changes.
        if (hasSelectedListener != null) {
            hasSelectedListener.onHasSelected(selectedStudents);
        }

        notifyDataSetChanged();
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
     * Holder for the group header views, filled by its injector from the inflated layout.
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
     * Holder for a student row; layoutOption is the view hidden in picker mode.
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
