/*
 * Shows each leave type's name in one row and hands back the ApplicationType at a position through
 * getType. The list is held by reference, so the owner fills it and then calls
 * notifyDataSetChanged.
 */
package com.daldanor.tutor.teacher.module.application;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;

import java.io.Serializable;
import java.util.List;

/**
 * The leave types to choose from, one name a row.
 */
public class ApplicationTypeAdapter extends BaseAdapter {

    List<ApplicationType> types;

    public ApplicationTypeAdapter(List<ApplicationType> types) {
        this.types = types;
    }

    public ApplicationType getType(int position) {
        return types.get(position);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id; the type's own id is not used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to reuse; a reused row just gets its text
        // replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_application_type, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_type_name)).setText(getType(position).getType());
        return convertView;
    }

    /** A leave type of the school (事假, 病假...). */
    public static class ApplicationType implements Serializable {

        private int id;
        private String type;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
