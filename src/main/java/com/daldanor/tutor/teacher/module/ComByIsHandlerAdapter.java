/*
 * Feeds a list of handler groups to an ExpandableListView. Each group may carry its own student
 * list. Group rows show a name with a head count and an arrow that reflects the expanded state;
 * child rows show an avatar and a name. The list is held by reference, so the owner mutates it and
 * then calls notifyDataSetChanged. getChildrenCount treats a group with no student list as empty,
 * while getChild and getChildView expect the list to be set. Rows are recycled through holders
 * kept in each view's tag. Tapping an avatar opens either a teacher screen or a student screen.
 */
package com.daldanor.tutor.teacher.module;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.contact.StudentInfoActivity;
import com.daldanor.tutor.teacher.module.contact.TeacherInfoActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.List;

public class ComByIsHandlerAdapter extends BaseExpandableListAdapter {
    /**
     * The caller's list itself, not a copy, so the owner's clear and addAll calls show up after
     * notifyDataSetChanged.
     */
    List<IsHandlerRes.HanderInfo> handlerInfos;

    public ComByIsHandlerAdapter(List<IsHandlerRes.HanderInfo> handlerInfos) {
        this.handlerInfos = handlerInfos;
    }

    /**
     * The group's student list must already be set, because a null list fails here.
     */
    public StudentInfo getChildInfo(int groupPosition, int childPosition) {
        return handlerInfos.get(groupPosition).getStudentInfos().get(childPosition);
    }

    public IsHandlerRes.HanderInfo getGroupInfo(int groupPosition) {
        return handlerInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildInfo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the child's position within its group; for example, the third student in
        // any group has id 2.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder travels in the
        // view's tag, so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_contact_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Every bind reloads the avatar and installs a new click listener that captures this
        // call's studentInfo, so a recycled row opens the student it currently shows, not the one
        // it showed before.
        final StudentInfo studentInfo = getChildInfo(groupPosition, childPosition);
        // The photo path is appended to a fixed base address; the placeholder shows until the
        // image arrives, and the image is passed through GlideCircleTransform before it is set.
        Glide.with(parent.getContext())
                .load("http://api.example/" + studentInfo.getUser_photo())
                .placeholder(R.drawable.small_head)
                .transform(new GlideCircleTransform(parent.getContext()))
                .into(holder.avatarView);
        holder.nameView.setText(studentInfo.getStudent_name());
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teachers are opened by id alone, while students are passed whole as an extra;
                // that putExtra call compiles only because StudentInfo is Parcelable or
                // Serializable.
                if (studentInfo.isTeacher()) {
                    Intent i = new Intent(parent.getContext(),TeacherInfoActivity.class);
                    i.putExtra("teacher_id",studentInfo.getId());
                    parent.getContext().startActivity(i);
                }else{
                    Intent i = new Intent(parent.getContext(),StudentInfoActivity.class);
                    i.putExtra("student_info",studentInfo);
                    parent.getContext().startActivity(i);
                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose students have not been fetched yet reports zero children instead of
        // failing, so it can be expanded before its load finishes.
        return handlerInfos.get(groupPosition).getStudentInfos() == null ? 0 : handlerInfos.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return handlerInfos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_contact_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        IsHandlerRes.HanderInfo groupInfo = getGroupInfo(groupPosition);
        // The title is the group name followed by the head count in brackets; for example, name
        // "A" with count 12 shows "A[12]".
        holder.classNameView.setText(groupInfo.getGroup_name() + "[" + groupInfo.getPeople_count() + "]");
        // Expanded groups get a different background and arrow icon
        if (isExpanded) {
            convertView.setBackgroundResource(R.color.text_gray);
            holder.arrowView.setImageResource(R.drawable.icon_arrow_up);
        } else {
            convertView.setBackgroundResource(R.color.text_white);
            holder.arrowView.setImageResource(R.drawable.icon_arrow_down);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true keeps child rows enabled, which the owner's child-click listeners rely on
        // to receive taps.
        return true;
    }

    /**
     * The holders' fields are package-private so the injector classes can assign them; they are
     * filled in each constructor by ButterKnife.inject.
     */
    class GroupViewHolder {
        TextView classNameView;
        ImageView arrowView;

        public GroupViewHolder(View root) {
            ButterKnife.inject(this, root);
        }
    }

    class ChildViewHolder {
        TextView nameView;
        ImageView avatarView;

        public ChildViewHolder(View root) {
            ButterKnife.inject(this, root);
        }
    }
}
