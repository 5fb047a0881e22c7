/*
 * Feeds an ExpandableListView with the IM groups as top-level rows only. Every group reports zero
 * children, so nothing expands and the child methods yield nothing. Each row shows its group's
 * name. A click passes that group to the OnOptionListener set with setOnOptionListener.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;

import java.util.List;

/**
 * My IM groups, one row each (no children); a tap on a row hands its group to the listener.
 */
public class ImGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Assigned by reference in the constructor. After the owner changes this list, it must call
     * notifyDataSetChanged for the rows to follow.
     */
    private List<ImGroupRes.ImGroupInfo> groups;
    private OnOptionListener onOptionListener;

    public interface OnOptionListener {
        void onOptionSelected(ImGroupRes.ImGroupInfo group);
    }

    public ImGroupAdapter(List<ImGroupRes.ImGroupInfo> groups) {
        this.groups = groups;
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children makes every group a leaf; this is why getChild and getChildView return
        // null.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list view keeps no per-item
        // state by id across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows reuse the inflated layout. The name and the click listener below are set
        // again on every call, so a reused row never keeps its old group.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_group, parent, false);
        }
        final ImGroupRes.ImGroupInfo group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(group.getGroup_name());
        // A new listener is attached on each bind and captures this position's group, so a click
        // reports the group the row shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, clicks do nothing.
                if (onOptionListener != null) {
                    onOptionListener.onOptionSelected(group);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
