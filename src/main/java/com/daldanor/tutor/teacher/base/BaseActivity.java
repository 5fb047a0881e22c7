/*
 * Gives every screen one progress dialog, made on first use and then reused, plus toolbar set-up
 * and toast helpers that pass through to TeacherApplication. The show and dismiss calls each post
 * their work to the UI thread, so the dialog field is only touched there and the calls take effect
 * in the order they were made. The several loading and dialog names are aliases of showProgress
 * and dismissProgress, and setupToolbar and setToolbar both reach initToolbar. The no-argument
 * init hooks do nothing here; a screen overrides the ones it calls.
 */
package com.daldanor.tutor.teacher.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Base of every screen: the toolbar, toast and progress helpers the screens call, and the
 * set-up hooks they override (each screen calls its own hook from onCreate).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showProgress; after that the same dialog is reused and only its message
     * changes.
     */
    private ProgressDialog progressDialog;

    public void initView() {
    }

    public void initViews() {
    }

    public void init() {
    }

    public void initTitle() {
    }

    public void setupViews() {
    }

    public void initToolbar() {
    }

    /** Makes the toolbar the action bar with this title and an Up arrow that closes the screen. */
    public void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        // Must come before the next line, which reaches this toolbar through getSupportActionBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts like the Back key, so a subclass that overrides onBackPressed
                // changes what the arrow does too.
                onBackPressed();
            }
        });
    }

    public void setupToolbar(Toolbar toolbar, String title) {
        initToolbar(toolbar, title);
    }

    public void setToolbar(Toolbar toolbar, String title) {
        initToolbar(toolbar, title);
    }

    public void showToast(String message) {
        TeacherApplication.showToast(message);
    }

    public void showMessage(String message) {
        TeacherApplication.showMessage(message);
    }

    /** May be called from any thread. */
    public void showProgress(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog shown on a finishing screen has no window to attach to, so a late call
                // is dropped, e.g. one from a network callback that arrives after finish().
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    // Not cancelable, so only dismissProgress or onDestroy closes it; each
                    // showProgress needs a matching dismiss, on failure paths as well.
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    /** May be called from any thread. */
    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no dialog was ever made or it is already hidden, so an extra
                // dismiss call has no effect.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void showLoading(String message) {
        showProgress(message);
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void dismissLoading() {
        dismissProgress();
    }

    public void showProgressDialog(String message) {
        showProgress(message);
    }

    public void dismissProgressDialog() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // Closed before the screen's window goes, so a dialog still up when the screen is
        // destroyed is not left attached to it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
