/*
 * Lets a teacher search for students by keyword, then opens a different screen for the chosen
 * student depending on the mode given at launch. onCreate binds the views, reads the mode and
 * calls initViews. initViews attaches an adapter over the shared students list and registers the
 * field's key and editor-action listeners. The search button (via trySearch), the Enter key and
 * the keyboard search action each reject a blank keyword with a toast and otherwise call
 * searchStudents. A successful response replaces the list contents in place, so the adapter only
 * needs notifyDataSetChanged.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.application.FillLeaveAloneActivity;
import com.daldanor.tutor.teacher.module.consume.ConsumeStatisticsActivity;
import com.daldanor.tutor.teacher.module.evaluation.StudentEvaluationCommitActivity;
import com.daldanor.tutor.teacher.module.score.ScoreDetailActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.SearchStudentReq;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity implements View.OnKeyListener, TextView.OnEditorActionListener {

    EditText editSearch;
    ListView listView;

    SearchListAdapter adapter;

    /**
     * Shared by reference with the adapter. It is cleared and refilled, never reassigned, so the
     * adapter always sees the current results.
     */
    List<StudentInfo> students = new ArrayList<>();

    /**
     * Mode from the "type" extra, defaulting to 0. It picks the target on item click: 0 score
     * detail, 1 consume statistics, 2 evaluation commit (for a result), 3 leave form. Any other
     * value makes a click do nothing.
     */
    int type;

    @Override
    public void initViews() {
        adapter = new SearchListAdapter(students);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the students list directly; this matches the rows because
                // the adapter reads the same list.
                StudentInfo info = students.get(position);
                switch (type) {
                    case 0:
                        startActivity(ScoreDetailActivity.createIntent(SearchListActivity.this, info));
                        break;
                    case 1:
                        startActivity(ConsumeStatisticsActivity.createIntent(SearchListActivity.this, info));
                        break;
                    case 2:
                        // Only the evaluation screen is started for a result, with request code
                        // 13349.
                        startActivityForResult(StudentEvaluationCommitActivity.createIntent(SearchListActivity.this, info), 13349);
                        break;
                    case 3:
                        startActivity(FillLeaveAloneActivity.createIntent(SearchListActivity.this, info));
                        break;
                }
            }
        });
        editSearch.setOnKeyListener(this);
        editSearch.setOnEditorActionListener(this);
    }

    private void searchStudents() {
        // The keyword is trimmed, and every caller has already checked that the trimmed text is
        // non-empty.
        String search = editSearch.getText().toString().trim();
        showProgressDialog("正在查找...");
        // The progress dialog shown just before this call is dismissed in both callbacks, so it
        // never stays up after a reply.
        HttpApi.searchStudent(search, String.valueOf(SpApi.getUserId()), "2", new ResponseListener<SearchStudentReq.SearchStudentRes>() {
            @Override
            public void onSuccess(SearchStudentReq.SearchStudentRes data) {
                dismissProgressDialog();
                // On a response that reports failure, the previous results stay on screen; only a
                // success replaces them.
                if (data.isSuccess()) {
                    students.clear();
                    students.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callers choose the item-click behaviour through type; see the type field for the mapping.
     */
    public static Intent createIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, SearchListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student);
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", 0);
        // Must run after ButterKnife.inject, because initViews uses editSearch and listView, which
        // inject fills.
        initViews();
        initData();
    }

    private void initData() {

    }

    public void trySearch() {
        if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            showToast("请输入关键字");
        } else {
            searchStudents();
        }
    }

    public void back() {
        onBackPressed();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to Enter's ACTION_DOWN on the search field, so the matching ACTION_UP does
        // not start a second search. A blank keyword shows a toast but returns false, leaving the
        // key event unconsumed.
        if (v.getId() == R.id.edit_search && keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                showToast("请输入关键字");
            } else {
                searchStudents();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the keyboard's search action on this field with the same blank check; it returns
        // true only when a search was actually started.
        if (v.getId() == R.id.edit_search && actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                showToast("请输入关键字");
            } else {
                searchStudents();
                return true;
            }
        }
        return false;
    }
}
