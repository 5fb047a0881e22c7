/*
 * Creates a new group chat: the user names it, picks members in a grid and submits. The member
 * list arrives through the "student_infos" extra that createIntent sets. setupViews appends the
 * add (-1) and delete (-2) placeholders, which NewGroupGridAdapter draws as the last tiles, and
 * onActivityResult merges the members picked in ContactActivity. submit checks the name and the
 * members, sends their IM accounts to HttpApi.createImGroup, and on success opens ChatActivity for
 * the new group and finishes.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImGroupCreateReq;
import com.daldanor.tutor.teacher.widget.NestGridView;

import java.util.ArrayList;

public class NewCommunicationActivity extends BaseActivity {
    
    Toolbar toolbar;
    
    EditText groupNameEdit;
    
    NestGridView contactGrid;
    
    private NewGroupGridAdapter adapter;
    
    /**
     * Replaced in onCreate by the "student_infos" extra. The adapter receives this same list
     * object, so changes made here reach the grid.
     */
    private ArrayList<StudentInfo> students = new ArrayList<StudentInfo>();
    
    StudentInfo addItem = new StudentInfo();
    
    StudentInfo deleteItem = new StudentInfo();
    
    /**
     * Pairs with onCreate: the list stored here under "student_infos" is what onCreate reads back.
     */
    public static Intent createIntent(Activity activity,
            ArrayList<StudentInfo> students) {
        Intent intent = new Intent(activity, NewCommunicationActivity.class);
        intent.putExtra("student_infos", students);
        return intent;
    }
    
    @Override
    public void setupViews() {
        initToolbar(toolbar, "新建互动交流");
        
        // placeholder entries for the add and delete buttons
        addItem.setId(-1);
        deleteItem.setId(-2);
        
        students.add(addItem);
        students.add(deleteItem);
        
        adapter = new NewGroupGridAdapter(students, this);
        contactGrid.setAdapter(adapter);
        
        // While delete mode is on, a touch-down that reaches this listener ends delete mode,
        // redraws and consumes the event. Any other touch returns false.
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
    
    private void setupExtras() {
        
    }
    
    /**
     * 创建讨论组
     */
    public void submit() {
        createGroup();
    }
    
    /**
     * 创建讨论组
     */
    private void createGroup() {
        // The name is trimmed first, so a name made only of whitespace counts as empty.
        String name = groupNameEdit.getText().toString().trim();
        
        if (TextUtils.isEmpty(name)) {
            showToast("请输入互动交流名称");
            return;
        }
        
        // Once setupViews has run, the placeholders alone make the list non-empty, so the real
        // member count is tested below after they are removed.
        if (students != null && students.size() > 0) {
            showProgress("正在创建...");
            
            if (students.contains(addItem)) {
                students.remove(addItem);
            }
            if (students.contains(deleteItem)) {
                students.remove(deleteItem);
            }
            
            // Only placeholders were present, so there is nobody to invite. The progress is
            // dismissed and the placeholders are put back so the grid keeps its add and delete
            // tiles.
            if (students.isEmpty()) {
                dismissProgress();
                students.add(addItem);
                students.add(deleteItem);
                showToast("请选择交流对象");
                return;
            }
            
            StringBuilder builder = new StringBuilder();
            for (StudentInfo studentInfo : students) {
                builder.append(studentInfo.getIm_account());
                builder.append(",");
            }
            // Joins the IM accounts with commas and drops the trailing comma. Example: accounts a
            // and b build "a,b,", and the substring keeps "a,b". The list is non-empty here, so
            // there is always a comma to drop.
            String imAccounts = builder.substring(0, builder.length() - 1);
            
            // The placeholders stay out of the list until the server answers. The error branch and
            // onFailure both add them back at the end if they are missing.
            HttpApi.createImGroup(name,
                    SpApi.getAccount(), String.valueOf(SpApi.getSchoolId()),
                    imAccounts, new ResponseListener<ImGroupCreateReq.ImGroupCreateRes>() {
                        
                        @Override
                        public void onSuccess(ImGroupCreateReq.ImGroupCreateRes response) {
                            dismissProgress();
                            
                            if (response.isSuccess()) {
                                showToast("创建成功");
                                ImGroupCreateReq.ImGroupInfo imInfo = response
                                        .getData();
                                Intent intent = new Intent(
                                        NewCommunicationActivity.this,
                                        ChatActivity.class);
                                // ChatActivity receives the server's IM group id as userId, the
                                // group name as userName, and the group's own id as a string.
                                intent.putExtra("userId", imInfo.getIm_gourp_id());
                                intent.putExtra("userName",
                                        imInfo.getGroup_name());
                                intent.putExtra("tutor_group_id",
                                        "" + imInfo.getId());
                                // chatType 2: group chat
                                intent.putExtra("chatType", 2);
                                startActivity(intent);
                                finish();
                            }
                            else {
                                showToast(response.getResult_desc());
                                if(!students.contains(addItem)) {
                                    students.add(addItem);
                                }
                                if(!students.contains(deleteItem)) {
                                    students.add(deleteItem);
                                }
                            }
                        }
                        
                        @Override
                        public void onFailure(String message) {
                            dismissProgress();
                            showToast(message);
                            if(!students.contains(addItem)) {
                                students.add(addItem);
                            }
                            if(!students.contains(deleteItem)) {
                                students.add(deleteItem);
                            }
                        }
                        
                    });
        }
        else {
            showToast("请选择交流对象");
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Placeholders come out, the returned members are appended, and the placeholders go back
        // last. Setting a fresh adapter also resets delete mode to false.
        if (resultCode == Activity.RESULT_OK && requestCode == 13703
                && data != null) {
            students.remove(addItem);
            students.remove(deleteItem);
            // This local variable shadows the field, which is why the lines below use
            // this.students.
            ArrayList<StudentInfo> students = ContactActivity
                    .readStudentList(data);
            this.students.addAll(students);
            this.students.add(addItem);
            this.students.add(deleteItem);
            adapter = new NewGroupGridAdapter(this.students, this);
            contactGrid.setAdapter(adapter);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        
        // Layout first, then injection, then setupViews, because setupViews needs the injected
        // toolbar and grid.
        ButterKnife.inject(this);
        
        Intent intent = this.getIntent();
        students = (ArrayList<StudentInfo>) intent
                .getSerializableExtra("student_infos");
        
        setupViews();
        
        setupExtras();
    }
}
