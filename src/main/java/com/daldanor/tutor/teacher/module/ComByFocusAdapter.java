/*
 * Feeds an expandable list whose groups are the supplied focus groups and whose children are each
 * group's student entries. Group rows show the group name with its people count and an arrow that
 * tracks expansion; child rows show a circular avatar and the name. Rows are recycled through
 * holders stored in each view's tag. Tapping an avatar opens the teacher screen for teacher
 * entries and the student screen for the rest.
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
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.contact.StudentInfoActivity;
import com.daldanor.tutor.teacher.module.contact.TeacherInfoActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.List;

/**
 * 用于按重点分组查看学生的Adapter
 */
public class ComByFocusAdapter extends BaseExpandableListAdapter {

	/**
	 * Kept by reference, so changes the caller makes to this list are what the adapter reads on
	 * its next pass.
	 */
	private List<GroupFocusInfo> groupFocusInfos;

	public ComByFocusAdapter(List<GroupFocusInfo> groupFocusInfos) {
		this.groupFocusInfos = groupFocusInfos;
	}


	public GroupFocusInfo getGroupFocusInfo(int groupPosition){
		return groupFocusInfos.get(groupPosition);
	}

	/**
	 * No null check here; the list stays within getChildrenCount, which reports zero for a group
	 * without a student list.
	 */
	public StudentInfo getStudentInfo(int groupPosition, int childPosition){

		return groupFocusInfos.get(groupPosition).getStudentInfos().get(childPosition);
	}

	@Override
	public int getGroupCount() {
		return groupFocusInfos.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose student list is null counts as empty, so expanding it shows no rows
		// instead of failing.
		return groupFocusInfos.get(groupPosition).getStudentInfos() == null ? 0: groupFocusInfos.get(groupPosition).getStudentInfos().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupFocusInfo(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getStudentInfo(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions double as ids, so the group in slot 3 gets id 3 whatever group fills it.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// No parent is passed to inflate, so the parent does not supply layout params for the
			// row's root.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_com_contact_group, null);
			holder = new ViewHolder(convertView);
			// The holder rides in the tag so later calls with this recycled view reuse its
			// looked-up views.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final GroupFocusInfo groupFocusInfo = getGroupFocusInfo(groupPosition);
		// A group named "Key" with 5 people reads "Key[5]".
		holder.className.setText(groupFocusInfo.getGroupName() + "[" + groupFocusInfo.getPeopleCount() + "]");
		// 展开与收起时使用不同的背景和箭头
		if (isExpanded) {
			// Both branches set background and arrow, since a recycled row may arrive in the
			// opposite state.
			convertView.setBackgroundResource(R.color.text_gray);
			holder.arrow.setImageResource(R.drawable.icon_arrow_up);
		}
		else {
			convertView.setBackgroundResource(R.color.text_white);
			holder.arrow.setImageResource(R.drawable.icon_arrow_down);
		}
		return convertView;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_contact_child,null);
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Final so the click listener can capture the entry bound to this row.
		final StudentInfo studentInfo = getStudentInfo(groupPosition,childPosition);
		// The photo path is appended to a fixed base address; the placeholder shows until the
		// image loads, and the image is cropped to a circle.
		Glide.with(parent.getContext()).load("http://school-api.example/" + studentInfo.getUser_photo()).placeholder(R.drawable.small_head).transform(new GlideCircleTransform(parent.getContext())).into(holder.avatar);
		holder.studentName.setText(studentInfo.getStudent_name());
		// A fresh listener replaces the one from the row's previous binding, so taps act on the
		// entry shown now.
		holder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Teachers are opened by id only; students pass the whole entry as an extra, which
				// requires StudentInfo to be Serializable or Parcelable.
				if (studentInfo.isTeacher()) {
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
		return convertView;

	}

	/**
	 * Static, so a holder keeps no reference to the adapter; its fields are filled by
	 * ButterKnife.inject.
	 */
	static class ViewHolder{
		TextView className;
		ImageView arrow;

		ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}

	}

	/**
	 * Holds the child row's avatar and name views, also static and filled by ButterKnife.inject.
	 */
	static class ChildViewHolder{
		ImageView avatar;
		TextView studentName;

		ChildViewHolder(View view){
			ButterKnife.inject(this,view);
		}
	}

}
