/*
 * Binds pending teacher applications to rows with two action buttons and reports each tap, with
 * the row's application, to one listener. It reads the caller's list directly, so the caller
 * changes that list and calls notifyDataSetChanged to update rows.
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

public class TeacherUnApprovedAdapter extends BaseAdapter {

    List<TeacherApplicationInfo> applications;

    /**
     * Implemented by the pending-list fragment; onRefuse and onApprove each receive the
     * application shown in the tapped row.
     */
    public interface OnHandlerListener {
        void onRefuse(TeacherApplicationInfo application);

        void onApprove(TeacherApplicationInfo application);
    }

    OnHandlerListener handlerListener;

    public TeacherUnApprovedAdapter(List<TeacherApplicationInfo> applications) {
        this.applications = applications;
    }

    public TeacherApplicationInfo getApplication(int position) {
        return applications.get(position);
    }

    public void setOnHandlerListener(OnHandlerListener handlerListener) {
        this.handlerListener = handlerListener;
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
        // Row positions serve as ids, so they shift when an earlier row is removed.
        return position;
    }

    static class ViewHolder {
        TextView userName;
        TextView className;
        TextView applicationType;
        TextView startDate;
        TextView endDate;
        Button deleteButton;
        Button turnDownButton;
        TextView description;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows keep their holder in the view tag, so lookups run only when a row is first
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waiting_for_approved_teacher_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TeacherApplicationInfo info = getApplication(position);

        holder.userName.setText(info.getTeacher_name());
        holder.applicationType.setText(info.getLeave_type());
        holder.className.setText(info.getGrade_group_name());
        // Times are concatenated into strings before DateUtils.formatDate formats them.
        holder.startDate.setText(DateUtils.formatDate("" + info.getStart_time()));
        holder.endDate.setText(DateUtils.formatDate("" + info.getEnd_time()));
        holder.description.setText(info.getRemarks());

        // Taps on deleteButton are reported as onApprove; both listeners are set again on each
        // bind so they capture this row's current application, and with no listener set a tap does
        // nothing.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handlerListener != null) {
                    handlerListener.onApprove(info);
                }
            }
        });
        // turnDownButton reports onRefuse for the same application.
        holder.turnDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handlerListener != null) {
                    handlerListener.onRefuse(info);
                }
            }
        });

        return convertView;
    }
}
