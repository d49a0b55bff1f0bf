/*
 * Binds the login form's views to a LoginOtherActivity and sends taps on the login button and the
 * right-hand bar text to its onClick. The constructor looks up each required view and stores it in
 * the activity's fields. It also keeps the two clickable views, so that unbind can detach their
 * listeners, clear the fields and then hand off to the base binding.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class LoginOtherActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private LoginOtherActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored as the
   * activity's mBtnLogin.
   */
  private View viewLogin;

  private View viewRight;

  public LoginOtherActivity_ViewBinding(final LoginOtherActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
    // The description string appears in the error raised when the layout lacks this id, because a
    // required view must exist.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOtherActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mLlAccount = null;
    target.mLlPwd = null;
    target.mBtnLogin = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    super.unbind();
  }
}
