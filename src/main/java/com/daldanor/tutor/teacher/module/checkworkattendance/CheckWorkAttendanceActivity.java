/*
 * Opens the attendance statistics page in the web module screen: it titles the toolbar and loads a
 * page addressed by the stored account and school id.
 */
package com.daldanor.tutor.teacher.module.checkworkattendance;

import android.support.v7.widget.Toolbar;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.WebModuleActivity;
import com.daldanor.tutor.teacher.common.api.SpApi;

public class CheckWorkAttendanceActivity extends WebModuleActivity {
    @Override
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar, "考勤统计");
    }

    @Override
    protected void loadAttendanceUrl() {
        String url = "http://attendance.example/Togive/index?account=" +
                SpApi.getAccount() + "&schoolid=" + SpApi.getSchoolId();
        webView.loadUrl(url);
    }
}
