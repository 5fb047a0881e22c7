/*
 * Lets fragments show toasts through TeacherApplication and the progress dialog through the host
 * screen's BaseActivity methods, under the same alias names as BaseActivity.
 */
package com.daldanor.tutor.teacher.base;

import android.support.v4.app.Fragment;

/**
 * Base of every fragment: toast and progress helpers, shown through the hosting screen.
 */
public class BaseFragment extends Fragment {

    public void showToast(String message) {
        TeacherApplication.showToast(message);
    }

    public void showProgress(String message) {
        // Does nothing while the fragment is detached, when getActivity() is null, or when the
        // host screen does not extend BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(message);
        }
    }

    public void dismissProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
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
}
