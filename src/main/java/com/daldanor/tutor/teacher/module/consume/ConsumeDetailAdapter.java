/*
 * Each row is inflated once and then reused, its three text views set from the ConsumeInfo at that
 * position, with time and amount formatted through DateUtils and Utils.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.Utils;

import java.util.Date;
import java.util.List;

/**
 * One row per consumption record: where (or what kind), when, and the amount. The list is the
 * caller's own; it calls notifyDataSetChanged after changing it.
 */
public class ConsumeDetailAdapter extends BaseAdapter {

    private List<ConsumeInfo> consumeInfos;

    public ConsumeDetailAdapter(List<ConsumeInfo> consumeInfos) {
        this.consumeInfos = consumeInfos;
    }

    @Override
    public int getCount() {
        return consumeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return consumeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the row id; records carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consume_detail, parent, false);
        }
        // Read fresh on each call, so a row always reflects the list's current content at that
        // position.
        ConsumeInfo info = consumeInfos.get(position);
        ((TextView) convertView.findViewById(R.id.tv_consume_place)).setText(info.getPlace());
        ((TextView) convertView.findViewById(R.id.tv_consume_time)).setText(DateUtils.format(new Date(info.getConsume_time()), "yyyy/MM/dd HH:mm"));
        ((TextView) convertView.findViewById(R.id.tv_consume_amount)).setText(Utils.formatAmount(info.getAmount()));
        return convertView;
    }
}
