/*
 * Shows a list backed by the types field, starts the leave type request from onCreate, and on
 * success swaps the list's contents and refreshes the adapter. A tap puts the chosen type into a
 * result intent under EXTRA_TYPE and closes the screen with RESULT_OK; the caller reads it back
 * with getApplicationType. The progress dialog is shown before the request and dismissed in both
 * callbacks.
 */
package com.daldanor.tutor.teacher.module.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LeaveTypeRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the school's leave types for the user type given in the extra "user_type" and returns
 * the one tapped (read it with getApplicationType).
 */
public class SelectApplicationTypeActivity extends BaseActivity {

    /**
     * Private, so callers reach the result only through getApplicationType and the key stays in
     * step with the click handler.
     */
    private static final String EXTRA_TYPE = "application_type";

    /**
     * The same list object the adapter holds; it is cleared and refilled rather than replaced, so
     * the adapter sees the new rows.
     */
    private List<ApplicationTypeAdapter.ApplicationType> types = new ArrayList<>();
    private ApplicationTypeAdapter adapter;

    public static ApplicationTypeAdapter.ApplicationType getApplicationType(Intent data) {
        // Returns null when data carries no type under EXTRA_TYPE.
        return (ApplicationTypeAdapter.ApplicationType) data.getSerializableExtra(EXTRA_TYPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_application_type);
        initToolbar((Toolbar) findViewById(R.id.toolbar), "请假类型");
        ListView listView = (ListView) findViewById(R.id.list_types);
        adapter = new ApplicationTypeAdapter(types);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(EXTRA_TYPE, adapter.getType(position));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        loadTypes();
    }

    private void loadTypes() {
        showProgress("正在加载...");
        // Defaults to 2 when the caller passes no "user_type"; the number is sent to the server as
        // a string.
        String userType = String.valueOf(getIntent().getIntExtra("user_type", 2));
        // The school id comes from SpApi and is sent as a string as well.
        HttpApi.loadLeaveTypes(String.valueOf(SpApi.getSchoolId()), userType, new ResponseListener<LeaveTypeRes>() {
            @Override
            public void onSuccess(LeaveTypeRes res) {
                // Dismissed first in both callbacks, so the non-cancelable dialog closes whatever
                // the outcome.
                dismissProgress();
                // A null data list counts as a failure: the list keeps its old rows and the
                // server's result_desc is shown instead.
                if (res.isSuccess() && res.getData() != null) {
                    types.clear();
                    types.addAll(res.getData());
                    adapter.notifyDataSetChanged();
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
