/*
 * Edits the member list of a message group and hands it back to the activity that opened this
 * screen. onCreate reads the list from the launching intent, and setupViews appends two
 * placeholder entries, id -1 for the add tile and id -2 for the delete tile, which the inner
 * adapter draws as the last two tiles. The add tile opens ContactActivity under request code
 * 13703, and onActivityResult merges the members that come back in front of the placeholders. The
 * delete tile switches the adapter into delete mode. saveAndReturn strips the placeholders and
 * returns the remaining members. The activity and adapter work on one list object, so a removal
 * made through either is seen by both.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.daldanor.tutor.teacher.widget.NestGridView;

import java.util.ArrayList;

public class MsgGroupInfoActivity extends BaseActivity {
    
    Toolbar toolbar;
    
    NestGridView contactGrid;
    
    Button saveButton;
    
    /**
     * Replaced in onCreate by the list from the "student_info" extra. That same object is then
     * handed to the adapter and changed in place from then on.
     */
    private ArrayList<StudentInfo> students = new ArrayList<StudentInfo>();
    
    @Override
    public void setupViews() {
        initToolbar(toolbar, "短信成员");
        
        // placeholder entries for the add and delete buttons
        addItem.setId(-1);
        // getView picks the tile kind by id alone, so any entry with id -1 or -2 is drawn as the
        // add or delete tile.
        deleteItem.setId(-2);
        
        // Appended after the received members so that they sit at the end of the grid.
        // onActivityResult keeps them last by taking them out and adding them back.
        students.add(addItem);
        students.add(deleteItem);
        
        adapter = new MsgGroupAdapter(students, this);
        contactGrid.setAdapter(adapter);
        
        // While delete mode is on, a touch-down that reaches this listener turns delete mode off
        // and redraws. It returns true to consume that event. Other actions, and any touch outside
        // delete mode, return false so the grid handles them normally.
        contactGrid.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean consumed = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (adapter.inDeleteMode) {
                            adapter.inDeleteMode = false;
                            adapter.notifyDataSetChanged();
                            consumed = true;
                        }
                        break;
                }
                return consumed;
            }
        });
    }
    
    
    /**
     * Bound to the save button. It works on a copy so that the shared list keeps its placeholders.
     * The launching intent is reused as the result, so its original extras go back together with
     * "student_info_result".
     */
    public void saveAndReturn() {
        Intent intent = getIntent();
        ArrayList<StudentInfo> list = new ArrayList<StudentInfo>();
        list.addAll(students);
        
        if (list.contains(addItem)) {
            list.remove(addItem);
        }
        if (list.contains(deleteItem)) {
            list.remove(deleteItem);
        }
        intent.putExtra("student_info_result", list);
        
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only answers from the add tile's ContactActivity launch (request code 13703) that carry
        // data are merged; every other result goes straight to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 13703
                && data != null) {
            ArrayList<StudentInfo> list = ContactActivity.readStudentList(data);
            
            // The placeholders come out first and go back after the new members, so the add and
            // delete tiles stay last. Example: [A, add, del] plus returned [B, C] becomes [A, add,
            // del] → [A] → [A, B, C] → [A, B, C, add, del].
            if (students.contains(addItem)) {
                students.remove(addItem);
            }
            if (students.contains(deleteItem)) {
                students.remove(deleteItem);
            }
            
            students.addAll(list);
            
            students.add(addItem);
            students.add(deleteItem);
            
            // The adapter holds this same list, so a notify is enough to redraw the grid.
            adapter.notifyDataSetChanged();
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injecting. Injecting must come before setupViews, which
        // uses toolbar and contactGrid.
        setContentView(R.layout.activity_group_info);
        
        ButterKnife.inject(this);
        
        Intent intent = this.getIntent();
        // The caller's list replaces the field's initial empty list, and setupViews then adds the
        // placeholders to it.
        students = (ArrayList<StudentInfo>) intent
                .getSerializableExtra("student_info");
        
        setupViews();
    }
    
    /**
     * 学生成员数据适配器
     * 
     * @see ContactActivity
     */
    public class MsgGroupAdapter extends BaseAdapter {
        
        /**
         * The activity's own list, not a copy, so edits made through the activity or through a
         * member's delete icon reach the grid once it is notified.
         */
        private ArrayList<StudentInfo> students;
        
        public Activity activity;
        
        /**
         * When true, the add and delete tiles are hidden and every member tile shows its delete
         * icon. The delete tile sets it, and the grid's touch listener in setupViews clears it.
         */
        public boolean inDeleteMode;
        
        public MsgGroupAdapter(ArrayList<StudentInfo> stds, Activity activity) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled. A view is inflated and its ViewHolder cached in the tag only when
            // no old view is offered for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.grid_item_contact_alternative, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // The tile kind is chosen by this entry's id: -2 is the delete tile, -1 is the add
            // tile, and any other id is a member tile.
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
                
                // Tapping the delete tile enters delete mode. The redraw then hides both
                // placeholder tiles and reveals each member's delete icon.
                holder.clickArea.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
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
                        // Builds the already-selected set without the placeholders. Each member is
                        // copied with only its IM account, photo and id; the name is not carried
                        // over.
                        ArrayList<StudentInfo> students = new ArrayList<StudentInfo>();
                        students.addAll(MsgGroupAdapter.this.students);
                        
                        if (students.contains(addItem)) {
                            students.remove(addItem);
                        }
                        if (students.contains(deleteItem)) {
                            students.remove(deleteItem);
                        }
                        
                        ArrayList<StudentInfo> arr = new ArrayList<StudentInfo>();
                        for (int i = 0; i < students.size(); i++) {
                            StudentInfo info = students.get(i);
                            StudentInfo temp = new StudentInfo();
                            temp.setIm_account(info.getIm_account());
                            temp.setUser_photo(info.getUser_photo());
                            temp.setId(info.getId());
                            arr.add(temp);
                        }
                        
                        // 剩余的人数
                        int leftNum = 100 - arr.size();
                        // At most 100 members are allowed, and the number of free places becomes
                        // ContactActivity's limit. Example: 97 members give leftNum 3 and a limit
                        // of 3, while 100 members give 0 and show the limit toast instead.
                        if (leftNum > 0) {
                            Intent intent = ContactActivity.createIntent(
                                    activity, 100 - arr.size());
                            intent.putExtra("student_list_has_selected", arr);
                            // Because activity is this MsgGroupInfoActivity, the answer comes back
                            // in its onActivityResult under request code 13703.
                            activity.startActivityForResult(intent, 13703);
                        } else {
                            TeacherApplication.showToast("最多只可以选择100个人参与讨论组");
                        }
                    }
                });
                
            }
            else {
                // A recycled add or delete tile may be invisible and still hold its click action.
                convertView.setVisibility(View.VISIBLE);
                holder.clickArea.setOnClickListener(null);
                holder.clickArea.setVisibility(View.VISIBLE);
                holder.nameText.setText(student.getStudent_name());
                // The photo is loaded from a fixed server prefix followed by the member's
                // user_photo path.
                ImageNetHelper.loadImage(
                        "http://server.example/" + student.getUser_photo(),
                        holder.photo);
                
                // Member tiles show the delete icon only in delete mode. Both branches set the
                // visibility, so a recycled view never keeps a stale state.
                if (inDeleteMode) {
                    convertView.findViewById(R.id.imgDelete).setVisibility(
                            View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.imgDelete).setVisibility(
                            View.INVISIBLE);
                }
                
                // Removes the first entry in the activity's list whose id equals this member's id,
                // then redraws. Matching by id rather than by position finds the member even after
                // earlier entries have been removed since this row was bound. If two entries share
                // an id, only the first one is removed.
                convertView.findViewById(R.id.imgDelete).setOnClickListener(
                        new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                if (MsgGroupInfoActivity.this.students == null) {
                                    return;
                                }
                                for (int i = 0; i < MsgGroupInfoActivity.this.students.size(); i++) {
                                    StudentInfo info = MsgGroupInfoActivity.this.students.get(i);
                                    if (student.getId() == info.getId()) {
                                        MsgGroupInfoActivity.this.students.remove(info);
                                        notifyDataSetChanged();
                                        return;
                                    }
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
    
    /**
     * Created in setupViews. The grid's touch listener reads and clears its inDeleteMode.
     */
    MsgGroupAdapter adapter;
    
    /**
     * Placeholder entries whose ids are set in setupViews. The activity and adapter look them up
     * with contains and remove when stripping them from a list.
     */
    private StudentInfo addItem = new StudentInfo();
    
    private StudentInfo deleteItem = new StudentInfo();
}
