/*
 * Feeds an expandable list in which each group is one class from the supplied list and each child
 * is one entry of that class's student list. Group rows show the class name with its people count
 * and an arrow that follows the expand state; child rows show a circular avatar and the entry's
 * name. Row views are recycled through a holder kept in the view's tag. Tapping an avatar opens
 * the teacher screen or the student screen, chosen per entry.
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
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.List;

/**
 * 用于班级组件的Adapter
 */
public class ComByClassAdapter extends BaseExpandableListAdapter {

	/**
	 * Held by reference rather than copied, so whatever the caller later puts in this list is what
	 * the adapter reads when rows are next built.
	 */
	List<ClassInfo> classInfos;

	public ComByClassAdapter(List<ClassInfo> classInfos) {
		this.classInfos = classInfos;
	}

	public ClassInfo getClassInfo(int groupPosition) {
		return classInfos.get(groupPosition);
	}

	/**
	 * Has no null guard of its own; the list only asks for children below getChildrenCount, which
	 * is zero when the class has no student list.
	 */
	public StudentInfo getStudentInfo(int groupPosition, int childPosition) {
		return classInfos.get(groupPosition).getStudentInfos().get(childPosition);
	}

	@Override
	public int getGroupCount() {
		return classInfos.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A class whose students are not loaded yet has no list and counts as zero children.
		return classInfos.get(groupPosition).getStudentInfos() == null ? 0 : classInfos.get(groupPosition).getStudentInfos().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getClassInfo(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getStudentInfo(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so the group in slot 2 has id 2 whichever class sits there.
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
		GroupViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the parent does not supply layout params for the row's
			// root.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_contact_group,
					null);
			holder = new GroupViewHolder(convertView);
			// Storing the holder in the tag lets a recycled row skip the view lookups on later
			// calls.
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		ClassInfo classInfo = getClassInfo(groupPosition);
		// A class named "Class 1" with 30 people reads "Class 1[30]".
		holder.className.setText(classInfo.getGroup_name() + "[" + classInfo.getPeople_count() + "]");
		// 展开与收起时使用不同的背景和箭头
		if (isExpanded) {
			// Each branch sets both background and arrow, because a recycled row may still show
			// the other state.
			convertView.setBackgroundResource(R.color.text_gray);
			holder.arrow.setImageResource(R.drawable.icon_arrow_up);
		} else {
			convertView.setBackgroundResource(R.color.text_white);
			holder.arrow.setImageResource(R.drawable.icon_arrow_down);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_contact_child, null);
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Final so the click listener below can capture this row's entry.
		final StudentInfo studentInfo = getStudentInfo(groupPosition, childPosition);
		// The photo path is appended to a fixed base address; the placeholder shows until the
		// image loads, and the result is cropped to a circle.
		Glide.with(parent.getContext()).load("http://school-api.example/" + studentInfo.getUser_photo()).placeholder(R.drawable.small_head).transform(new GlideCircleTransform(parent.getContext())).into(holder.avatar);
		// Setting a new listener replaces the one left from the row's previous binding, so a tap
		// always acts on the current entry.
		holder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Teachers are opened with only their id, while students pass the whole entry as
				// an extra, which needs StudentInfo to be Serializable or Parcelable.
				if (studentInfo.isTeacher()) {
					Intent intent = new Intent(parent.getContext(),TeacherInfoActivity.class);
					intent.putExtra("teacher_id",studentInfo.getId());
					parent.getContext().startActivity(intent);
				}else{
					Intent intent = new Intent(parent.getContext(), StudentInfoActivity.class);
					intent.putExtra("student_info", studentInfo);
					parent.getContext().startActivity(intent);
				}
			}
		});
		holder.studentName.setText(studentInfo.getStudent_name());
		return convertView;
	}

	/**
	 * Holds a child row's name and avatar views, filled by ButterKnife.inject from the inflated
	 * row.
	 */
	class ChildViewHolder {
		TextView studentName;
		ImageView avatar;

		public ChildViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holds a group row's label and arrow views, filled the same way.
	 */
	class GroupViewHolder {
		TextView className;
		ImageView arrow;

		public GroupViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
