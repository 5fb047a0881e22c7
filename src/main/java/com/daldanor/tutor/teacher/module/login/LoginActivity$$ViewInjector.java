/*
 * Binds LoginActivity's school label, phone and password fields, toolbar and login button. It also
 * routes taps on four views to the activity's handlers: login, school selection, forgot password
 * and clear phone. The school selector, forgot-password button and clear icon get listeners only,
 * with no field assigned.
 */
package com.daldanor.tutor.teacher.module.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class LoginActivity$$ViewInjector {
  /**
   * Must run after setContentView. Every id is required, so a view missing from the layout makes
   * injection fail.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    target.schoolNameView = (TextView) finder.findRequiredView(source, R.id.mTvSchoolName, "field 'tvSchoolName'");
    target.phoneEdit = (EditText) finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.passwordEdit = (EditText) finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.login();
        }
      });
    // A tap here opens school selection through selectSchool. Its result comes back in
    // onActivityResult.
    view = finder.findRequiredView(source, R.id.mTvSelectSchool, "method 'selectSchool'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selectSchool();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_forgot_password, "method 'forgetPassword'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.forgetPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clearPhone'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clearPhone();
        }
      });
  }

  /**
   * Only the five fields are nulled. All four click listeners stay on their views.
   */
  public static void reset(LoginActivity target) {
    target.schoolNameView = null;
    target.phoneEdit = null;
    target.passwordEdit = null;
    target.toolbar = null;
    target.btnLogin = null;
  }
}
