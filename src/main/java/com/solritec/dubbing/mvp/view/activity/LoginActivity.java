package com.solritec.dubbing.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.LoginRepository;
import com.solritec.dubbing.contract.LoginView;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.PushManager;
import com.solritec.dubbing.mvp.model.entity.PushMessage;
import com.solritec.dubbing.mvp.presenter.LoginPresenter3;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.AlertConfirmDialog;
import com.solritec.dubbing.utils.PasswordValidator;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;

/**
 * Login: the phone number is checked first (unknown → register, not activated → activate), then
 * the password row opens and the login runs. A pending log-off is offered for revoking. A push
 * message that brought the user here is handed on once logged in.
 */
public class LoginActivity extends BarBaseActivity<LoginPresenter3> implements LoginView, View.OnClickListener {

  /**
   * This is the request code for registration, matched again in onActivityResult.
   */
  private static final int REQUEST_REGISTER = 1;

  EditText mEtAccount;
  EditText mEtPwd;
  TextView mTvCountryCode;
  View mLlPwd;

  String account;
  /**
   * The country code stays 86 unless the registration result replaces it.
   */
  String countryCode = "86";
  PushMessage pushMessage;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void parseArguments(Bundle savedInstanceState) {
    // The presenter is created here, before initView wires the click listeners that use it.
    pushMessage = (PushMessage) getIntent().getSerializableExtra("pushMessage");
    presenter = new LoginPresenter3(this, new LoginRepository());
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setBarTitle("登录");
    mTvRight.setText("注册");
    mTvRight.setVisibility(View.VISIBLE);
    mEtAccount = findViewById(R.id.et_account);
    mEtPwd = findViewById(R.id.et_pwd);
    mTvCountryCode = findViewById(R.id.tv_country_code);
    mLlPwd = findViewById(R.id.ll_pwd);
    mTvRight.setOnClickListener(this);
    findViewById(R.id.btn_login).setOnClickListener(this);
    findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    findViewById(R.id.tv_login_other).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        // The account is kept in a field because the revoke button in showRegister sends it later.
        account = mEtAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
          RingToast.show(R.string.check_input);
        } else if (mLlPwd.getVisibility() != View.VISIBLE) {
          showLoading(false);
          presenter.checkAccountExist(account, countryCode);
        } else if (!PasswordValidator.isValidPassword(mEtPwd.getText().toString())) {
          RingToast.show(R.string.check_input);
        } else {
          showLoading(false);
          presenter.login(account, mEtPwd.getText().toString(), countryCode);
        }
        break;
      case R.id.tv_right:
        // Registration is opened for a result so that an existing account can come back here.
        startActivityForResult(accountIntent(RegisterActivity.class), REQUEST_REGISTER);
        break;
      case R.id.tv_forget_pwd:
        startActivity(accountIntent(ForgetPwdActivity.class));
        break;
      case R.id.tv_login_other:
        startActivity(new Intent(this, LoginOtherActivity.class));
        break;
    }
  }

  private Intent accountIntent(Class<?> target) {
    Intent intent = new Intent(this, target);
    // Every account screen gets the typed account and both forms of the country code.
    intent.putExtra("account", mEtAccount.getText().toString());
    intent.putExtra("country_code", countryCode);
    intent.putExtra("country_code_detail", mTvCountryCode.getText().toString());
    return intent;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RegisterActivity hands back an account that already exists, to log in with here
    if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK && data != null) {
      mEtAccount.setText(data.getStringExtra("account"));
      // The country code from the result replaces the default 86 for later logins.
      countryCode = data.getStringExtra("country_code");
      mTvCountryCode.setText(data.getStringExtra("country_code_detail"));
      mLlPwd.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showAccount(String message) {
    dismissLoading();
    RingToast.show(message);
  }

  @Override
  public void showError(String message) {
    dismissLoading();
    RingToast.show(message);
  }

  /**
   * The account does not exist: on to registration with the number typed.
   */
  @Override
  public void showLoginSuccess() {
    dismissLoading();
    RingToast.show("该手机号未注册，请先注册");
    startActivityForResult(accountIntent(RegisterActivity.class), REQUEST_REGISTER);
  }

  /**
   * The account exists: the password row opens.
   */
  @Override
  public void clearInput() {
    dismissLoading();
    mEtPwd.setText("");
    mLlPwd.setVisibility(View.VISIBLE);
    mEtPwd.requestFocus();
  }

  @Override
  public void showHint(String message) {
    dismissLoading();
    RingToast.show(message);
  }

  /**
   * Logged in; the user info decides where to go next.
   */
  @Override
  public void showCountdown() {
    // Loading is not dismissed here. It stays up until showCodeSent or hideLoading.
    presenter.fetchUserInfo();
  }

  /**
   * User info saved: back to MainActivity, handing on the push message.
   */
  @Override
  public void showCodeSent() {
    dismissLoading();
    // In the first branch the push message is handed on here and this screen closes. In the other,
    // MainActivity starts with the message as an extra, which may be null.
    if (DevRing.a().a(MainActivity.class)) {
      if (pushMessage != null)
        PushManager.getInstance().jumpToPage(pushMessage, this);
      DevRing.a().c(LoginOtherActivity.class);
      finish();
    } else {
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("pushMessage", pushMessage);
      startActivity(intent);
      DevRing.a().a(new Class[]{MainActivity.class});
    }
  }

  /**
   * The pending log-off was revoked.
   */
  @Override
  public void showPassword() {
    dismissLoading();
    RingToast.show("撤销账号注销成功");
  }

  /**
   * The account is in its log-off protection period: offers to revoke it.
   */
  @Override
  public void showRegister() {
    dismissLoading();
    AlertConfirmDialog dialog = DialogFactory.getInstance().createAlertConfirmDialog();
    // The first button's listener is empty, so the log-off stays pending. The second button
    // revokes it for the last account entered.
    dialog.setDialogContent("账号已申请注销", getResources().getString(R.string.revoke_logoff), "仍要注销", "撤销账号注销", view -> {
    }, view -> {
      showLoading(false);
      presenter.requestVerifyCode(account);
    });
    // It is not cancelable, so one of the two buttons has to be chosen.
    dialog.setCancelable(false);
    dialog.showDialog(getFragmentManager());
  }

  /**
   * The account has no password yet: on to activation.
   */
  @Override
  public void resetForm() {
    dismissLoading();
    RingToast.show("该账号激活后即可使用");
    startActivity(accountIntent(ActiveActivity.class));
  }

  /**
   * Logged in but the child profile is missing (status 7001): on to completing it.
   */
  @Override
  public void hideLoading() {
    dismissLoading();
    startActivity(new Intent(this, AddChildActivity.class));
    // This screen is closed, so back from AddChildActivity does not return to the login.
    finish();
  }
}
