/*
 * Supplies a list of HomeMenuWrapper items to an AdapterView as inflated rows. Rows are reused
 * through a ViewHolder kept in each row's tag. setMenus replaces the whole list and requests a
 * redraw, and getView fills in the icon, the name and an unread badge.
 */
package com.daldanor.tutor.teacher.module.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.main.HomeMenuWrapper;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {

    private List<HomeMenuWrapper> menus = new ArrayList<>();

    public HomeMenuWrapper getMenuAt(int position) {
        return menus.get(position);
    }

    /**
     * A null argument is ignored and keeps the current items. Any non-null list, even an empty
     * one, replaces them, and its items are copied into the adapter's own list.
     */
    public void setMenus(List<HomeMenuWrapper> items) {
        if (items != null) {
            menus.clear();
            menus.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenuAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the item when
        // setMenus changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder stored as its tag. A recycled row is assumed to carry that tag,
        // which holds because every row is created in this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeMenuWrapper wrapper = getMenuAt(position);
        holder.icon.setImageResource(wrapper.getIconRes());
        holder.nameText.setText(wrapper.getName());
        // Badge rules: 0 or less hides it, 1 to 99 shows the number, and above 99 shows "99+". For
        // example, 42 shows "42" and 150 shows "99+". Visibility is set in both branches because a
        // recycled row keeps the previous item's state.
        if (wrapper.getUnreadCount() > 0) {
            if (wrapper.getUnreadCount() > 99) {
                holder.unreadText.setText("99+");
            } else {
                holder.unreadText.setText(String.valueOf(wrapper.getUnreadCount()));
            }
            holder.unreadText.setVisibility(View.VISIBLE);
        } else {
            holder.unreadText.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView nameText;
        TextView unreadText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
