/*
 * Lets the user search students by keyword, lists the matches, and either returns a tapped match
 * to the caller as a result or acts on a row directly. A search can start from the search button,
 * the Enter key or the keyboard's search action, and each path checks for a non-empty trimmed
 * keyword before calling searchStudents. The activity and its adapter share one students list: a
 * successful response replaces its contents and refreshes the adapter, while row buttons report
 * back through an OnContactOptionListener set in setupViews to open a chat, send a message or
 * toggle the focus flag.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.main.OnContactOptionListener;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.SearchStudentReq;
import com.daldanor.tutor.teacher.net.res.FocusRes;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchListActivity extends BaseActivity implements View.OnKeyListener, TextView.OnEditorActionListener {
    ContactSearchListAdapter adapter;
    /**
     * Shared by reference with the adapter, so it must be changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<StudentInfo> students = new ArrayList<>();
    EditText editSearch;
    ListView listView;
    private boolean isGroup = false;


    /**
     * Reads the student a caller gets back after this activity finishes with RESULT_OK, under the
     * same key the item click handler writes; returns null if that extra is absent.
     */
    public static StudentInfo getContactInfo(Intent data) {
        return (StudentInfo) data.getSerializableExtra("contact_info");
    }

    public void initViews() {
    }

    /**
     * Sends the trimmed keyword, the current user id and "2", and shows progress until either
     * callback runs. An unsuccessful response or a failure only hides progress and leaves the
     * previous results on screen.
     */
    private void searchStudents() {
        String key = editSearch.getText().toString().trim();
        showProgress("正在查找...");
        HttpApi.searchStudent(key, String.valueOf(SpApi.getUserId()), "2", new ResponseListener<SearchStudentReq.SearchStudentRes>() {
            @Override
            public void onSuccess(SearchStudentReq.SearchStudentRes searchStudentRes) {
                ContactSearchListActivity.this.dismissProgress();
                if (searchStudentRes.isSuccess()) {
                    // Clearing first makes a new search replace the earlier results rather than
                    // append to them; an empty result list empties the screen.
                    students.clear();
                    students.addAll(searchStudentRes.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {
                ContactSearchListActivity.this.dismissProgress();
            }
        });
    }

    public void back() {
        onBackPressed();
    }

    /**
     * Whitespace-only input counts as empty, so a keyword of "  " shows the toast and sends no
     * request.
     */
    public void trySearch() {
        if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            showToast("请输入关键字");
        } else {
            searchStudents();
        }
    }

    @Override
    public void setupViews() {
        // The adapter gets the same list object as students, so in-place updates appear after
        // notifyDataSetChanged.
        adapter = new ContactSearchListAdapter(students);
        adapter.setOptionListener(new OnContactOptionListener() {
            @Override
            public void onCommunicate(StudentInfo studentInfo) {
                // Opens a one-to-one chat, passing the IM account as the target, the display name,
                // a chatType of 1, the focus flag and the id as a string.
                Intent intent = new Intent(ContactSearchListActivity.this, ChatActivity.class);
                intent.putExtra("userId", studentInfo.getIm_account());
                intent.putExtra("userName", studentInfo.getStudent_name());
                intent.putExtra("chatType", 1);
                intent.putExtra("focus_status", studentInfo.getIs_focus());
                intent.putExtra("student_id", String.valueOf(studentInfo.getId()));
                startActivity(intent);
            }

            @Override
            public void onFocus(final StudentInfo studentInfo) {
                ContactSearchListActivity.this.showProgress("正在提交...");
                // After an ok reply the flag is flipped locally instead of being fetched again,
                // e.g. is_focus 0 becomes 1 and the row's button text changes on the refresh.
                HttpApi.focusUser(String.valueOf(SpApi.getUserId()), String.valueOf(studentInfo.getId()), "1", new ResponseListener<FocusRes>() {
                    @Override
                    public void onSuccess(FocusRes focusRes) {
                        ContactSearchListActivity.this.dismissProgress();
                        // Success needs both the response flag and the exact data string "ok";
                        // otherwise the server's description is shown and the flag stays
                        // unchanged.
                        if (focusRes.isSuccess() && "ok".equals(focusRes.getData())) {
                            // Toggles between 0 and 1; any other value, such as 2, becomes 1.
                            studentInfo.setIs_focus(studentInfo.getIs_focus() == 1 ? 0 : 1);
                            if (studentInfo.getIs_focus() == 1) {
                                ContactSearchListActivity.this.showToast("关注成功");
                            } else {
                                ContactSearchListActivity.this.showToast("取消关注");
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ContactSearchListActivity.this.showToast(focusRes.getResult_desc());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ContactSearchListActivity.this.dismissProgress();
                    }
                });
            }

            @Override
            public void sendMsgToStudent(StudentInfo studentInfo) {
                // SendMsgActivity takes a list of students under "student_info", so the single
                // student is wrapped in a one-element ArrayList.
                ArrayList<StudentInfo> tmp = new ArrayList<>();
                tmp.add(studentInfo);
                Intent intent = new Intent(ContactSearchListActivity.this, SendMsgActivity.class);
                intent.putExtra("student_info", tmp);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reuses the launching intent as the result and adds the tapped student for
                // getContactInfo to read back; position indexes students directly because the
                // adapter's rows follow that list's order.
                Intent intent = getIntent();
                intent.putExtra("contact_info", students.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Both listeners are needed because Enter key events arrive through onKey, while the soft
        // keyboard's search action arrives through onEditorAction.
        editSearch.setOnKeyListener(this);
        editSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Must run before setupViews(), which uses listView and editSearch; until then both are still null.
        ButterKnife.inject(this);
        isGroup = getIntent().getBooleanExtra("is_group", false);
        setupViews();
        initViews();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the search field is handled, and only on ACTION_DOWN, so one Enter press triggers
        // one search rather than one each for down and up.
        int id = v.getId();
        if (id == R.id.edit_search) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    showToast("请输入关键字");
                    // Returning false leaves the event unconsumed, so default Enter handling still
                    // runs after the toast.
                    return false;
                } else {
                    searchStudents();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int id = v.getId();
        if (id == R.id.edit_search) {
            // Other editor actions return false and keep their default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    showToast("请输入关键字");
                    return false;
                } else {
                    searchStudents();
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Static, so it holds no activity reference; it renders the list it was given and forwards row
     * button taps to optionListener, and taps do nothing while that listener is null.
     */
    public static class ContactSearchListAdapter extends BaseAdapter {
        List<StudentInfo> students;
        OnContactOptionListener optionListener;

        public ContactSearchListAdapter(List<StudentInfo> students) {
            this.students = students;
        }

        /**
         * No bounds check: pos must be in 0..getCount()-1, or List.get throws.
         */
        public StudentInfo getStudent(int pos) {
            return students.get(pos);
        }

        public void setOptionListener(OnContactOptionListener optionListener) {
            this.optionListener = optionListener;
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
            // The position serves as the id, so ids change meaning after each new search.
            return position;
        }

        /**
         * Reuses convertView and its tagged holder when one is given, otherwise inflates a row and
         * tags it. All listeners and texts are set on every call because a recycled row still
         * carries the previous student's state.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                // Inflated with a null parent, so layout_* attributes on the row's root are not
                // applied.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_contact, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // Final and captured per call, so each row's handlers act on the student now shown at
            // this position, not the one the recycled view showed before.
            final StudentInfo student = getStudent(position);
            childViewHolder.btnSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionListener != null) {
                        optionListener.sendMsgToStudent(student);
                    }
                }
            });
            childViewHolder.btnCommunicate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionListener != null) {
                        optionListener.onCommunicate(student);
                    }
                }
            });
            childViewHolder.btnFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionListener != null) {
                        optionListener.onFocus(student);
                    }
                }
            });
            // Any value other than 0 gets the focused label.
            if (student.getIs_focus() == 0) {
                childViewHolder.btnFocus.setText("未关注");
            } else {
                childViewHolder.btnFocus.setText("已关注");
            }
            ImageNetHelper.displayImage("http://images.example/" + student.getUser_photo(), childViewHolder.ivAvatar);
            childViewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Teachers open a teacher page by id; every other entry opens a student page
                    // carrying the whole StudentInfo.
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
            childViewHolder.tvName.setText(student.getStudent_name());
            // The check mark is always hidden in this list.
            childViewHolder.ivChecked.setVisibility(View.GONE);
            return convertView;
        }


        public static class ChildViewHolder {
            ImageView ivChecked;
            ImageView ivAvatar;
            TextView tvName;
            TextView btnFocus;
            TextView btnSms;
            TextView btnCommunicate;
            View layoutOption;

            /**
             * Binds through ButterKnife, so the row layout must contain every field's id.
             */
            ChildViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
