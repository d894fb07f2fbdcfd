/*
 * Connects LoginActivity's six @BindView fields to their layout views, finding each one by id with
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind sets the
 * fields back to null.
 */
package com.seldarex.fame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldarex.fame.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so this binding must run after setContentView,
    // which is the order onCreate follows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEditTextRmn = Utils.findRequiredViewAsType(source, R.id.et_rmn, "field 'mEditTextRmn'", EditText.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditTextPassword'", EditText.class);
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mButtonLogin'", Button.class);
    target.mCheckBoxShowPassword = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'mCheckBoxShowPassword'", CheckBox.class);
    target.mTextViewForgotPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'mTextViewForgotPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mEditTextRmn = null;
    target.mEditTextPassword = null;
    target.mButtonLogin = null;
    target.mCheckBoxShowPassword = null;
    target.mTextViewForgotPassword = null;
  }
}
