/*
 * Backs an expandable list in which each group is a class and each child is one of its students,
 * and keeps a multi-selection of students capped by maxSelect. Tapping a class's check icon
 * toggles the whole class, first fetching its students from the server through loadClassStudents
 * when none are loaded. Tapping a student's icon toggles that student, and the row's other buttons
 * are forwarded to OnContactOptionListener. Students are matched by IM account plus id rather than
 * by reference, and after each selection change hasSelectedListener receives the selectedStudents
 * list and the rows are redrawn.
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
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassGroupAdapter extends BaseExpandableListAdapter {
    /**
     * 当前活动页面
     */
    private BaseActivity activity;
    /**
     * 班级
     */
    private List<ClassInfo> classes;

    /**
     * 已经选择的班级及相对应的班级索引
     */
    private Map<ClassInfo, Integer> selectedClasses = new HashMap<>();

    /**
     * 选择的学生
     */
    private List<StudentInfo> selectedStudents = new ArrayList<>();

    /**
     * 需要排除的学生
     */
    private List<StudentInfo> excludedStudents;

    /**
     * 最大数限制
     */
    private int maxSelect = 100;

    /**
     * When true, exclusions are ignored and the option buttons are shown; when false, students in
     * excludedStudents are shown checked and locked, are never added by a class toggle, and are
     * kept when their class is deselected.
     */
    private boolean filterEnabled = true;

    /**
     * May stay null, in which case the SMS, communicate and focus buttons do nothing.
     */
    OnContactOptionListener contactOptionListener;
    OnHasSelectedListener hasSelectedListener;

    /**
     * The list is stored by reference, so later changes by the caller appear after
     * notifyDataSetChanged.
     */
    public ClassGroupAdapter(BaseActivity activity, List<ClassInfo> classes) {
        this.classes = classes;
        this.activity = activity;
    }

    /**
     * Checks compare this cap with selectedStudents.size(), so lowering it below the current count
     * blocks every single-student add without removing anyone already selected.
     */
    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setContactOptionListener(OnContactOptionListener contactOptionListener) {
        this.contactOptionListener = contactOptionListener;
    }

    public void setOnHasSelectedListener(OnHasSelectedListener hasSelectedListener) {
        this.hasSelectedListener = hasSelectedListener;
    }

    /**
     * 添加已选择的学生
     */
    public void addSelectedStudent(StudentInfo studentInfo) {
        // Appends directly, without the cap or matching checks done by row taps, then notifies and
        // redraws like every other selection change.
        selectedStudents.add(studentInfo);
        if (hasSelectedListener != null) {
            hasSelectedListener.onHasSelected(selectedStudents);
        }
        notifyDataSetChanged();
    }

    /**
     * 需要排除的学生
     */
    public void setExcludedStudents(List<StudentInfo> excludedStudents) {
        // Stored by reference and consulted only while filterEnabled is false.
        this.excludedStudents = excludedStudents;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    @Override
    public int getGroupCount() {
        return classes.size();
    }

    public ClassInfo getClassInfo(int groupPosition) {
        return classes.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A class whose students have not been loaded reports zero children, so it expands empty
        // until loadClassStudents fills it.
        return classes.get(groupPosition).getStudentInfos() == null ? 0 : classes.get(groupPosition).getStudentInfos().size();
    }

    public StudentInfo getStudent(int groupPosition, int childPosition) {
        // Callers only pass positions counted by getChildrenCount, so the student list is non-null
        // here.
        return classes.get(groupPosition).getStudentInfos().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getClassInfo(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudent(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within one class.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated once and their holders are kept in the view tag so recycled views
            // skip the id lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_student_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ClassInfo classInfo = getClassInfo(groupPosition);

        // The count shown is the class's people_count field, not the size of the loaded list; for
        // example name "A" with count 30 shows "A[30]".
        holder.classNameText.setText(classInfo.getGroup_name() + "[" + classInfo.getPeople_count() + "]");
        if (isExpanded) {
            convertView.setBackgroundResource(R.color.text_gray);
            holder.arrowIcon.setImageResource(R.drawable.icon_arrow_up);
        } else {
            convertView.setBackgroundResource(R.color.text_white);
            holder.arrowIcon.setImageResource(R.drawable.icon_arrow_down);
        }

        // The class icon reflects membership in selectedClasses only, which toggleClassSelection
        // sets and clears.
        if (selectedClasses.containsKey(classInfo)) {
            holder.checkedIcon.setImageResource(R.drawable.icon_radio_button_checked);
        } else {
            holder.checkedIcon.setImageResource(R.drawable.icon_radio_button_unchecked);
        }

        // The listener is set again on every bind so that a recycled row acts on its current class
        // and position.
        holder.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 学生列表未加载时先加载再选择
                if (classInfo.getStudentInfos() != null && classInfo.getStudentInfos().size() > 0) {
                    toggleClassSelection(classInfo, groupPosition);
                } else {
                    loadClassStudents(classInfo, groupPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_student_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final StudentInfo student = getStudent(groupPosition, childPosition);

        // Like the class listener, these are rebound on each bind so the captured student matches
        // the recycled row.
        holder.smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.sendMsgToStudent(student);
                }
            }
        });

        holder.communicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.onCommunicate(student);
                }
            }
        });

        holder.focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.onFocus(student);
                }
            }
        });

        // Teacher entries hide the focus and SMS buttons; student entries must show them again
        // because the row may be recycled from a teacher.
        if (student.isTeacher()) {
            holder.focusButton.setVisibility(View.GONE);
            holder.smsButton.setVisibility(View.GONE);
        } else {
            holder.focusButton.setVisibility(View.VISIBLE);
            holder.smsButton.setVisibility(View.VISIBLE);
        }

        // Only 0 selects the first label; any other value selects the second.
        if (student.getIs_focus() == 0) {
            holder.focusButton.setText("\u672a\u5173\u6ce8");
        } else {
            holder.focusButton.setText("\u5df2\u5173\u6ce8");
        }

        ImageNetHelper.displayImage("http://school.example/" + student.getUser_photo(), holder.avatarImage);
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teachers open their profile by id; students pass the whole StudentInfo as an
                // extra.
                if (student.isTeacher()) {
                    Intent intent = new Intent(parent.getContext(), TeacherInfoActivity.class);
                    intent.putExtra("teacher_id",student.getId());
                    parent.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(parent.getContext(), StudentInfoActivity.class);
                    intent.putExtra("student_info", student);
                    parent.getContext().startActivity(intent);
                }
            }
        });

        holder.nameText.setText(student.getStudent_name());

        // Linear search leaves i at the matching index, or at selectedCount if none matches; with
        // [A, B] selected, B gives i = 1 and C gives i = 2.
        final int selectedCount = selectedStudents.size();
        int i;
        for (i = 0; i < selectedCount; i++) {
            StudentInfo studentInfo = selectedStudents.get(i);
            if (studentInfo.getIm_account().equals(student.getIm_account()) && studentInfo.getId() == student.getId()) {
                break;
            }
        }

        if (i >= selectedCount) {
            holder.checkedIcon.setImageResource(R.drawable.icon_radio_button_unchecked);
        } else {
            holder.checkedIcon.setImageResource(R.drawable.icon_radio_button_checked);
        }
        // The index and count are captured at bind time; they stay valid because every change to
        // selectedStudents ends in notifyDataSetChanged, which rebinds the rows.
        final int selectedIndex = i;
        holder.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedIndex >= selectedCount) {
                    // With maxSelect 100 and 100 already selected, 100 - 100 = 0 blocks the add
                    // and shows a toast.
                    if (maxSelect - selectedStudents.size() <= 0) {
                        TeacherApplication.showToast("\u6700\u591a\u9009\u62e9100\u4eba");
                        return;
                    }
                    selectedStudents.add(student);
                } else {
                    selectedStudents.remove(selectedIndex);
                }

                if (hasSelectedListener != null) {
                    hasSelectedListener.onHasSelected(selectedStudents);
                }

                notifyDataSetChanged();
            }
        });

        // With filtering off, exclusion overrides the selection icon set above.
        if (!filterEnabled) {
            if (excludedStudents != null) {
                int j;
                int excludedCount = excludedStudents.size();
                for (j = 0; j < excludedCount; j++) {
                    StudentInfo studentInfo = excludedStudents.get(j);
                    if (studentInfo.getIm_account().equals(student.getIm_account()) && studentInfo.getId() == student.getId()) {
                        holder.checkedIcon.setImageResource(R.drawable.icon_radio_button_checked);
                        // Excluded students are shown checked and cannot be tapped.
                        holder.checkedIcon.setEnabled(false);
                        break;
                    }
                }
                // A row that is not excluded is re-enabled and shows its selection state, because
                // a recycled row may have been disabled for an excluded student.
                if (j >= excludedCount) {
                    if (i >= selectedCount) {
                        holder.checkedIcon.setImageResource(R.drawable.icon_radio_button_unchecked);
                        holder.checkedIcon.setEnabled(true);
                    } else {
                        holder.checkedIcon.setImageResource(R.drawable.icon_radio_button_checked);
                        holder.checkedIcon.setEnabled(true);
                    }
                }
            }
            holder.optionLayout.setVisibility(View.GONE);
        } else {
            holder.optionLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private void loadClassStudents(final ClassInfo classInfo, final int groupPosition) {
        // The progress dialog is dismissed in both callbacks; a response whose isSuccess is false
        // only dismisses it.
        activity.showProgressDialog("\u6b63\u5728\u52a0\u8f7d...");
        HttpApi.loadClassGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(classes.get(groupPosition).getClass_id()), new ResponseListener<ClassGroupStudentRes>() {
            @Override
            public void onSuccess(ClassGroupStudentRes classGroupStudentRes) {
                activity.dismissProgressDialog();
                if (classGroupStudentRes.isSuccess()) {
                    // Keeping the loaded list on the ClassInfo lets getChildrenCount show the
                    // students and later taps toggle without fetching again.
                    classInfo.setStudentInfos(classGroupStudentRes.getData().getList());
                    toggleClassSelection(classInfo, groupPosition);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                activity.dismissProgressDialog();
                TeacherApplication.showToast(errorMsg);
            }
        });
    }

    /**
     * Deselecting removes the class's students from selectedStudents, while selecting adds those
     * not yet selected, both skipping excluded students when filtering is off.
     */
    private void toggleClassSelection(ClassInfo classInfo, int groupPosition) {
        if (selectedClasses.containsKey(classInfo)) {
            selectedClasses.remove(classInfo);

            // selectedStudents is searched again for each student, so removing at j never uses a
            // stale index.
            for (int i = 0; i < classInfo.getStudentInfos().size(); i++) {
                StudentInfo studentInfo = classInfo.getStudentInfos().get(i);
                int size = selectedStudents.size();
                int j;
                for (j = 0; j < size; j++) {
                    StudentInfo selectedStudent = selectedStudents.get(j);
                    if (selectedStudent.getIm_account().equals(studentInfo.getIm_account()) && selectedStudent.getId() == studentInfo.getId()) {
                        break;
                    }
                }
                if (j < size) {
                    if (!filterEnabled && excludedStudents != null) {
                        int k, excludedCount;
                        if (excludedStudents != null) {
                            excludedCount = excludedStudents.size();
                            for (k = 0; k < excludedCount; k++) {
                                StudentInfo excludedStudent = excludedStudents.get(k);
                                if (excludedStudent.getIm_account().equals(studentInfo.getIm_account()) && excludedStudent.getId() == studentInfo.getId()) {
                                    break;
                                }
                            }
                            if (k >= excludedCount) {
                                selectedStudents.remove(j);
                            }
                        }
                    } else {
                        selectedStudents.remove(j);
                    }
                }
            }
        } else {
            // New students are collected first so the cap is checked for the whole batch: either
            // all of them are added and the class is marked, or none are.
            List<StudentInfo> temp = new ArrayList<>();
            for (int i = 0; i < classInfo.getStudentInfos().size(); i++) {
                StudentInfo studentInfo = classInfo.getStudentInfos().get(i);
                int size = selectedStudents.size();
                int j;
                for (j = 0; j < size; j++) {
                    StudentInfo selectedStudent = selectedStudents.get(j);
                    if (selectedStudent.getIm_account().equals(studentInfo.getIm_account()) && selectedStudent.getId() == studentInfo.getId()) {
                        break;
                    }
                }
                if (j >= size) {
                    if (!filterEnabled && excludedStudents != null) {
                        int k, excludedCount;
                        if (excludedStudents != null) {
                            excludedCount = excludedStudents.size();
                            for (k = 0; k < excludedCount; k++) {
                                StudentInfo excludedStudent = excludedStudents.get(k);
                                if (excludedStudent.getIm_account().equals(studentInfo.getIm_account()) && excludedStudent.getId() == studentInfo.getId()) {
                                    break;
                                }
                            }
                            if (k >= excludedCount) {
                                temp.add(studentInfo);
                            }
                        }
                    } else {
                        temp.add(studentInfo);
                    }
                }
            }
            // With maxSelect 100 and 95 selected, 5 new students give 0 and pass, while 8 give -3
            // and are rejected with a toast.
            if (maxSelect - (selectedStudents.size() + temp.size()) < 0) {
                TeacherApplication.showToast("\u6700\u591a\u9009\u62e9100\u4eba");
                return;
            } else {
                selectedStudents.addAll(temp);
            }
            // The class is marked only after its students were added; a rejected batch returns
            // before this line.
            selectedClasses.put(classInfo, groupPosition);
        }

        // Reached after a deselect or an accepted select, never after a rejected batch.
        if (hasSelectedListener != null) {
            hasSelectedListener.onHasSelected(selectedStudents);
        }
        notifyDataSetChanged();
    }

    /**
     * Neither redraws the rows nor calls hasSelectedListener, so the caller must refresh the view
     * itself.
     */
    public void clearSelection() {
        if (selectedStudents != null) {
            selectedStudents.clear();
        }
        if (selectedClasses != null) {
            selectedClasses.clear();
        }
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor, using the ids bound in
     * ClassGroupAdapter$ViewHolder$$ViewInjector.
     */
    static class ViewHolder {
        ImageView checkedIcon;
        TextView classNameText;
        ImageView arrowIcon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Its fields are filled the same way, through ClassGroupAdapter$ChildViewHolder$$ViewInjector.
     */
    static class ChildViewHolder {
        ImageView checkedIcon;
        ImageView avatarImage;
        TextView nameText;
        TextView focusButton;
        TextView smsButton;
        TextView communicateButton;
        View optionLayout;

        ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
