/*
 * Shows the schools from the server as a single-choice list and returns the school the user taps.
 * createIntent passes the current school id. onCreate builds the list and its click handler, then
 * loadSchools fetches the schools, fills the schools list and the adapter in the same order, and
 * checks the row whose id matches. A tap puts the matching SchoolInfo into the result under
 * EXTRA_SCHOOL and finishes; callers read it back with getSchoolInfo.
 */
package com.daldanor.tutor.teacher.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.SchoolsReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the schools from the server with the current one (extra "school_id") marked, and returns
 * the one tapped (read it with getSchoolInfo).
 */
public class SelectSchoolActivity extends BaseActivity {

    private static final String EXTRA_SCHOOL_ID = "school_id";
    private static final String EXTRA_SCHOOL = "school_info";

    /**
     * Kept parallel to the adapter's rows: row i in the list view is schools.get(i). A tap is
     * turned back into a SchoolInfo through this correspondence.
     */
    private List<SchoolInfo> schools = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;

    public static Intent createIntent(Activity activity, int schoolId) {
        Intent intent = new Intent(activity, SelectSchoolActivity.class);
        intent.putExtra(EXTRA_SCHOOL_ID, schoolId);
        return intent;
    }

    public static SchoolInfo getSchoolInfo(Intent data) {
        return (SchoolInfo) data.getSerializableExtra(EXTRA_SCHOOL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        initToolbar((Toolbar) findViewById(R.id.toolbar), "选择学校");
        listView = (ListView) findViewById(R.id.list_schools);
        // The single-choice row layout shows the check mark that setItemChecked drives. The
        // adapter holds only the names; the SchoolInfo objects stay in schools.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Indexes schools by the tapped position, which relies on loadSchools filling the
                // two lists together.
                data.putExtra(EXTRA_SCHOOL, schools.get(position));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        // Loads once per creation; the progress dialog shows until either callback dismisses it.
        loadSchools();
    }

    private void loadSchools() {
        showProgress("正在加载...");
        HttpApi.loadSchools(new ResponseListener<SchoolsReq.SchoolsRes>() {
            @Override
            public void onSuccess(SchoolsReq.SchoolsRes res) {
                dismissProgress();
                // A reply without a data list counts as a failure and shows the server's
                // result_desc. Any list shown before stays as it was.
                if (res.isSuccess() && res.getData() != null) {
                    schools.clear();
                    schools.addAll(res.getData());
                    adapter.clear();
                    // With no extra, the default -1 is compared to every id. For example, current
                    // 3 checks the row of the school whose id is 3.
                    int current = getIntent().getIntExtra(EXTRA_SCHOOL_ID, -1);
                    for (int i = 0; i < schools.size(); i++) {
                        adapter.add(schools.get(i).getSchool_name());
                        // Writes a false for each non-matching row as well, so after a reload only
                        // rows whose id equals current are marked.
                        listView.setItemChecked(i, schools.get(i).getId() == current);
                    }
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onFailure(String message) {
                dismissProgress();
                showToast(message);
            }
        });
    }
}
