/*
 * Logs in with account and password in one step through LoginPresenter, then asks it for the user
 * info. That answer leads to MainActivity or, when the child profile is missing, to
 * AddChildActivity. Failures come back as messages shown in a toast. The country code here is
 * fixed at 86.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountApiImpl;
import com.solritec.dubbing.contract.ProfileView;
import com.solritec.dubbing.mvp.presenter.LoginPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.utils.PasswordValidator;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;

/**
 * Account and password login in one step; the bar's right text opens the password reset.
 */
public class LoginOtherActivity extends BarBaseActivity<LoginPresenter> implements ProfileView {

  @BindView(R.id.et_account)
  EditText mEtAccount;

  @BindView(R.id.et_pwd)
  EditText mEtPwd;

  @BindView(R.id.ll_account)
  LinearLayout mLlAccount;

  @BindView(R.id.ll_pwd)
  LinearLayout mLlPwd;

  @BindView(R.id.btn_login)
  Button mBtnLogin;

  /**
   * Never changed in this screen; it is sent with every login and to the password reset.
   */
  String countryCode = "86";

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_login_other;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setBarTitle("账号密码登录");
    mTvRight.setText("忘记密码");
    mTvRight.setVisibility(View.VISIBLE);
    // The presenter is created in initView, before any click can reach onClick.
    mPresenter = new LoginPresenter(this, new AccountApiImpl());
  }

  @OnClick({R.id.btn_login, R.id.tv_right})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        String account = mEtAccount.getText().toString();
        String password = mEtPwd.getText().toString();
        // Both fields are checked before any request: an empty account, or a password that
        // PasswordValidator rejects, only shows a toast.
        if (TextUtils.isEmpty(account) || !PasswordValidator.isValidPassword(password)) {
          RingToast.show(R.string.check_input);
          return;
        }
        showLoading(false);
        mPresenter.login(account, password, countryCode);
        break;
      case R.id.tv_right:
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("account", mEtAccount.getText().toString());
        intent.putExtra("country_code", countryCode);
        // The displayed code is built from countryCode, so with 86 it reads "+86".
        intent.putExtra("country_code_detail", "+" + countryCode);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void showProfileName(String name) {
    dismissLoading();
    RingToast.show(name);
  }

  @Override
  public void showProfileAvatar(String message) {
    dismissLoading();
    RingToast.show(message);
  }

  /**
   * User info saved: back to MainActivity, closing the login screens.
   */
  @Override
  public void showProfileLoading() {
    dismissLoading();
    // If DevRing.a().a(MainActivity.class) returns true, LoginActivity is passed to DevRing.a().c
    // and this screen finishes. Otherwise MainActivity is started and DevRing.a().a is given an
    // array holding only MainActivity.
    if (DevRing.a().a(MainActivity.class)) {
      DevRing.a().c(LoginActivity.class);
      finish();
    } else {
      startActivity(new Intent(this, MainActivity.class));
      DevRing.a().a(new Class[]{MainActivity.class});
    }
  }

  /**
   * Logged in; the user info decides where to go next.
   */
  @Override
  public void hideProfileLoading() {
    // Loading stays on until the user-info answer, since this step does not dismiss it.
    mPresenter.loadUserInfo();
  }

  @Override
  public void showEditProfile() {
    dismissLoading();
    // The screen finishes, so pressing back from the child form does not return to login.
    startActivity(new Intent(this, AddChildActivity.class));
    finish();
  }

  @Override
  public void showLogoutDialog() {
  }
}
