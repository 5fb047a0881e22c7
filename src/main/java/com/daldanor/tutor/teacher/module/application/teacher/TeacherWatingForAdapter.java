/*
 * Feeds a ListView with teacher leave applications from a list owned by the caller, one row per
 * entry. getView reuses a row and the ViewHolder stored as its tag, fills the text fields from the
 * application at that position, and routes the delete and turn-down buttons to whatever
 * OnHandlerListener is set. Every bound row shows the delete button and hides turn-down.
 */
package com.daldanor.tutor.teacher.module.application.teacher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DateUtils;

import java.util.List;

public class TeacherWatingForAdapter extends BaseAdapter {

    /**
     * Assigned by reference, so the owner can change the list and then call notifyDataSetChanged.
     */
    List<TeacherApplicationInfo> applications;

    public TeacherWatingForAdapter(List<TeacherApplicationInfo> applications) {
        this.applications = applications;
    }

    public TeacherApplicationInfo getApplication(int position) {
        return applications.get(position);
    }

    OnHandlerListener listener;

    public void setListener(OnHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return applications.size();
    }

    @Override
    public Object getItem(int position) {
        return getApplication(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id shifts when an earlier entry is
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds only for a new row; a recycled row already carries its holder in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_waiting_for_approved_teacher_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below can capture this row's application. The
        // listeners are replaced on each bind, so a recycled row acts on its current entry rather
        // than its previous one.
        final TeacherApplicationInfo application = getApplication(position);
        holder.teacherName.setText(application.getTeacher_name());
        holder.leaveType.setText(application.getLeave_type());
        holder.gradeGroupName.setText(application.getGrade_group_name());
        // The start and end times are turned into strings by concatenation with an empty string
        // before DateUtils.formatDate formats them.
        holder.startDate.setText(DateUtils.formatDate("" + application.getStart_time()));
        holder.endDate.setText(DateUtils.formatDate("" + application.getEnd_time()));
        holder.description.setText(application.getRemarks());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives the event.
                if (listener != null)
                    listener.onDelete(application);
            }
        });

        holder.turnDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTurnDown(application);
            }
        });

        // Label and visibility are set on every bind because a recycled row keeps whatever state
        // it last had.
        holder.deleteButton.setText("删除");
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.turnDownButton.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView teacherName;
        TextView gradeGroupName;
        TextView leaveType;
        TextView startDate;
        TextView endDate;
        TextView description;
        Button deleteButton;
        Button turnDownButton;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnHandlerListener {
        void onDelete(TeacherApplicationInfo application);

        void onTurnDown(TeacherApplicationInfo application);
    }
}
