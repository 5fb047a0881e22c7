/*
 * Binds the views of ForgetPasswordActivity's layout to its package-private fields and connects
 * its two buttons to the activity's click handlers. inject needs the layout to be set first,
 * because each id is looked up in it. The activity calls ButterKnife.inject right after
 * setContentView for this reason. reset nulls the same eight fields.
 */
package com.daldanor.tutor.teacher.module.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.CountdownButton;

public class ForgetPasswordActivity$$ViewInjector {
  /**
   * source is the object searched for views. findRequiredView fails when an id is absent, so every
   * id here must exist in the layout that the activity sets.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetPasswordActivity target, Object source) {
    View view;
    target.tvCenter = (TextView) finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.editPhone = (EditText) finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editSmsCode = (EditText) finder.findRequiredView(source, R.id.edit_sms_code, "field 'editSmsCode'");
    // The same view is stored as the countdown button and given a listener. A tap goes to
    // onSendSmsClick, which checks the phone before asking for a code.
    view = finder.findRequiredView(source, R.id.btn_sms_code, "field 'btnSmsCode' and method 'getSmsCode'");
    target.btnSmsCode = (CountdownButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onSendSmsClick();
        }
      });
    target.editPassword = (EditText) finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPasswordAgain = (EditText) finder.findRequiredView(source, R.id.edit_password_again, "field 'editPasswordAgain'");
    // A tap on the commit button goes to onCommitClick, which runs every form check before
    // anything is submitted.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCommitClick();
        }
      });
  }

  /**
   * Clears only the fields. The click listeners set in inject stay attached to their views.
   */
  public static void reset(ForgetPasswordActivity target) {
    target.tvCenter = null;
    target.toolbar = null;
    target.editPhone = null;
    target.editSmsCode = null;
    target.btnSmsCode = null;
    target.editPassword = null;
    target.editPasswordAgain = null;
    target.btnCommit = null;
  }
}
