/*
 * Grid adapter for the new-group screen. It draws one tile per entry of the list it is given and
 * picks the tile kind by id: -2 is the delete tile, which turns on delete mode; -1 is the add
 * tile, which opens ContactActivity for more members under request code 13703; any other id is a
 * member tile. In delete mode both placeholder tiles are hidden, member tiles show their delete
 * icon, and tapping a member removes it. The list is held by reference, so removals here change
 * the caller's data directly.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;

public class NewGroupGridAdapter extends BaseAdapter {
    
    /**
     * Stored by reference, not copied. getCount and the tiles reflect whatever the list holds at
     * the next redraw.
     */
    private ArrayList<StudentInfo> students;
    
    public Activity activity;
    
    /**
     * Public so that the owning activity's touch listener can switch it off. The delete tile
     * switches it on.
     */
    public boolean inDeleteMode;
    
    public NewGroupGridAdapter(ArrayList<StudentInfo> stds, Activity activity) {
        this.students = stds;
        this.activity = activity;
    }
    
    public StudentInfo getStudent(int i) {
        return students.get(i);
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
        // Positions serve as ids, so an id shifts when an earlier entry is removed.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled. A view is inflated and its ViewHolder cached in the tag only when no
        // old view is offered for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.grid_item_contact_alternative, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // The position is final because the member tile's remove handler captures it.
        final StudentInfo student = getStudent(position);
        
        // delete item
        if (student.getId() == -2) {
            holder.nameText.setText("删除");
            holder.photo.setImageResource(R.drawable.ic_group_delete);
            if (inDeleteMode) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.INVISIBLE);
            }
            
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Entering delete mode and redrawing hides both placeholder tiles and shows
                    // each member's delete icon.
                    inDeleteMode = true;
                    notifyDataSetChanged();
                }
            });
            
        }
        // add item
        else if (student.getId() == -1) {
            
            holder.nameText.setText("添加");
            holder.photo.setImageResource(R.drawable.ic_group_add);
            if (inDeleteMode) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.INVISIBLE);
            }
            
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Works on a copy with the first -1 entry and the first -2 entry removed by
                    // id, so the placeholders are not passed on as selected members.
                    ArrayList<StudentInfo> temp = new ArrayList<StudentInfo>();
                    temp.addAll(students);
                    for (int i = 0; i < temp.size(); i++) {
                        StudentInfo studentInfo = temp.get(i);
                        if (studentInfo.getId() == -1) {
                            temp.remove(studentInfo);
                            break;
                        }
                    }
                    for (int i = 0; i < temp.size(); i++) {
                        StudentInfo studentInfo = temp.get(i);
                        if (studentInfo.getId() == -2) {
                            temp.remove(studentInfo);
                            break;
                        }
                    }
                    
                    // 剩余的人数
                    int leftNum = 100 - temp.size() - 1;
                    
                    // Keeps one place of 100 back compared with the limit passed on. Example: 98
                    // members give leftNum 1 and max 2, while 99 members give leftNum 0 and show
                    // the limit toast. The "need_teacher" flag travels with the selection to
                    // ContactActivity.
                    if (leftNum > 0) {
                        int max = 100 - temp.size();
                        Intent intent = ContactActivity.createIntent(activity,
                                max);
                        intent.putExtra("student_list_has_selected", temp);
                        intent.putExtra("need_teacher", true);
                        activity.startActivityForResult(intent, 13703);
                    } else {
                        TeacherApplication.showToast("最多只可以选择100个人参与讨论组");
                    }
                }
            });
            
        }
        else {
            // A recycled add or delete tile may be invisible.
            convertView.setVisibility(View.VISIBLE);
            // The click area is made visible again. The listener set below replaces any listener
            // left behind by a recycled placeholder tile.
            holder.clickArea.setVisibility(View.VISIBLE);
            holder.nameText.setText(student.getStudent_name());
            ImageNetHelper.loadImage(
                    "http://server.example/" + student.getUser_photo(),
                    holder.photo);
            
            if (inDeleteMode) {
                convertView.findViewById(R.id.imgDelete).setVisibility(
                        View.VISIBLE);
            } else {
                convertView.findViewById(R.id.imgDelete).setVisibility(
                        View.INVISIBLE);
            }
            
            // A member is removed only in delete mode, using the position captured when this row
            // was bound. Outside delete mode the tap does nothing.
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(inDeleteMode) {
                        students.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }
    
    /**
     * Caches the tile's avatar, name, delete icon and click area, so recycled rows skip the
     * repeated findViewById calls.
     */
    private class ViewHolder {
        public ImageView photo, deleteIcon;
        public TextView nameText;
        public LinearLayout clickArea;
        
        public ViewHolder(View convertView) {
            photo = (ImageView) convertView.findViewById(R.id.imgAvatar);
            nameText = (TextView) convertView.findViewById(R.id.txtName);
            deleteIcon = (ImageView) convertView
                    .findViewById(R.id.imgDelete);
            clickArea = (LinearLayout) convertView
                    .findViewById(R.id.clickArea);
        }
    }
}
