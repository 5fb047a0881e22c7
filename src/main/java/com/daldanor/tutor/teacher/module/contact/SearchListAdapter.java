/*
 * Supplies the search result rows: each row shows a student's photo and name, and tapping the
 * avatar opens a teacher or student info screen. The adapter keeps the caller's list rather than a
 * copy, so callers change that list and then call notifyDataSetChanged. Rows are recycled through
 * a ViewHolder stored as each view's tag.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    /**
     * The same list instance the activity fills; this class only reads it.
     */
    private List<StudentInfo> students;

    public SearchListAdapter(List<StudentInfo> students) {
        this.students = students;
    }

    public StudentInfo getStudent(int position) {
        return students.get(position);
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return getStudent(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        final StudentInfo student = getStudent(position);
        // A row is inflated and given a holder tag only when no recycled view is passed in.
        // Recycled views reuse the holder taken from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The stored photo path is appended to a fixed image host prefix.
        String url = "http://img.example/" + student.getUser_photo();
        ImageNetHelper.displayImage(url, holder.avatar);
        // A new listener is set on every bind, replacing the one left by the row's previous
        // student, so a tap always acts on the student now shown.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teachers are opened by id under "teacher_id"; everyone else passes the whole
                // StudentInfo under "student_info".
                if (student.isTeacher()) {
                    Intent intent = new Intent(parent.getContext(), TeacherInfoActivity.class);
                    intent.putExtra("teacher_id", student.getId());
                    parent.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(parent.getContext(), StudentInfoActivity.class);
                    intent.putExtra("student_info", student);
                    parent.getContext().startActivity(intent);
                }
            }
        });
        holder.name.setText(student.getStudent_name());
        return convertView;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView name;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
