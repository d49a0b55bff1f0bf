/*
 * Lets the user replace the account's mobile number in two steps: request an SMS code for the new
 * number, then submit the number and code together. Two presenters share the screen.
 * verifyPresenter sends the code, with its outcome landing in the AgreementView methods, and the
 * base presenter makes the change, with its outcome landing in the SettingView methods. Each
 * request shows a loading state that every outcome method dismisses, and a successful send starts
 * a countdown keyed by TAG that onDestroy cancels.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.PhoneApiImpl;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.contract.AgreementView;
import com.solritec.dubbing.contract.SettingView;
import com.solritec.dubbing.manager.CountDownManager;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.ChangePhonePresenter;
import com.solritec.dubbing.mvp.presenter.VerifyCodePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.utils.PasswordValidator;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;

/**
 * Binds a new phone number, checked with an SMS code sent to it; event 58 tells
 * AccountSecureActivity to show the new number.
 */
public class ChangePhoneActivity extends BarBaseActivity<ChangePhonePresenter> implements SettingView, AgreementView, View.OnClickListener {

  /**
   * Also the countdown key, so onDestroy cancels exactly this screen's timer.
   */
  private static final String TAG = ChangePhoneActivity.class.getSimpleName();

  EditText mEtAccount;
  EditText mEtVerify;
  Button mBtnVerify;
  /**
   * Nothing in this class changes it, so every send and change request uses this same value.
   */
  String countryCode = "86";
  /**
   * Kept apart from the base presenter field and detached by hand in onDestroy.
   */
  VerifyCodePresenter verifyPresenter;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_change_phone;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setBarTitle("更换手机号");
    presenter = new ChangePhonePresenter(this, new PhoneApiImpl());
    verifyPresenter = new VerifyCodePresenter(this, new VerifyCodeRepository());
    mEtAccount = findViewById(R.id.et_account);
    mEtVerify = findViewById(R.id.et_verify);
    mBtnVerify = findViewById(R.id.btn_verify);
    mBtnVerify.setOnClickListener(this);
    findViewById(R.id.btn_submit).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Read once for both buttons; an empty number stops either action before any request, with the
    // check_input toast.
    String mobile = mEtAccount.getText().toString();
    if (TextUtils.isEmpty(mobile)) {
      RingToast.show(R.string.check_input);
      return;
    }
    switch (view.getId()) {
      case R.id.btn_verify:
        // Loading stays up until hideAgreement, showAgreementError or showAgreementHint dismisses
        // it.
        showLoading(false);
        verifyPresenter.sendVerifyCode(mobile, countryCode, "bind_mobile");
        break;
      case R.id.btn_submit:
        // The code is checked locally first; a code PasswordValidator rejects never reaches the
        // presenter.
        if (!PasswordValidator.isValidVerifyCode(mEtVerify.getText().toString())) {
          RingToast.show(R.string.check_input);
          return;
        }
        showLoading(false);
        // Number, country code and code go out in one request; its outcome arrives in
        // showSettingsSaved or showSettingsError.
        presenter.changePhone(mobile, countryCode, mEtVerify.getText().toString());
        break;
    }
  }

  @Override
  public void showSettingsSaved() {
    dismissLoading();
    RingToast.show("手机号更换成功");
    DevRing.c().c(new CommonEvent(58));
    finish();
  }

  @Override
  public void showSettingsError(String message) {
    dismissLoading();
    RingToast.show(message);
  }

  @Override
  public void showAgreement() {
  }

  /**
   * The code was sent: the button is locked for 60 s.
   */
  @Override
  public void hideAgreement() {
    dismissLoading();
    RingToast.show(R.string.send_verify_success);
    // The gray background and disabled state block a second send until onFinish restores both.
    mBtnVerify.setBackgroundResource(R.drawable.shape_rect_gray);
    mBtnVerify.setEnabled(false);
    CountDownManager.getInstance().startCountDown(60000L, 1000L, new CountDownManager.TickListener() {
      @Override
      public void onTick2(long remainTimeMS) {
        // remainTimeMS / 1000 is integer division, so 59400 ms shows as 59.
        mBtnVerify.setText(getString(R.string.count_down, String.valueOf(remainTimeMS / 1000)));
      }

      @Override
      public void onFinish() {
        // Restores the text, background and enabled state that were changed when the countdown
        // started.
        mBtnVerify.setText(getString(R.string.get_verify));
        mBtnVerify.setBackgroundResource(R.drawable.shape_rect_theme);
        mBtnVerify.setEnabled(true);
      }
    }, TAG);
  }

  @Override
  public void showAgreementError(String msg) {
    dismissLoading();
    RingToast.show(msg);
  }

  @Override
  public void showAgreementHint(String msg) {
    dismissLoading();
    RingToast.show(msg);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // verifyPresenter is not the base presenter field, so it is detached here.
    verifyPresenter.detachView();
    // Cancelled by TAG so no tick or finish callback touches mBtnVerify after the screen is gone.
    CountDownManager.getInstance().cancelCountDown(TAG);
  }
}
