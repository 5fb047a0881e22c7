package com.daldanor.tutor.teacher.base;

import android.os.Bundle;
import android.webkit.WebView;

import com.daldanor.tutor.teacher.R;

/**
 * A screen of one web page under a toolbar. Subclasses set the toolbar up in initToolbar() or
 * setupToolbar() and load their page in loadBannerData() or loadAttendanceUrl(); onCreate calls
 * all four, so each subclass overrides the ones it needs.
 */
public class WebModuleActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_module);
        webView = (WebView) findViewById(R.id.web_view);
        initToolbar();
        setupToolbar();
        loadBannerData();
        loadAttendanceUrl();
    }

    public void setupToolbar() {
    }

    protected void loadBannerData() {
    }

    protected void loadAttendanceUrl() {
    }
}
