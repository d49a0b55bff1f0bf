/*
 * The second step of account deletion sends a verification code to the logged-in phone, checks the
 * typed code and, after a confirm dialog, asks the presenter to delete the account. Two presenters
 * work together. VerifyCodePresenter reports through the AgreementView callbacks: hideAgreement
 * starts a 60-second resend countdown and showAgreement opens the dialog. LogOffPresenter reports
 * through the LogOffView callbacks. On confirmation the session is logged out and MainActivity is
 * opened with the practice-fragment tag.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountDeletionRepository2;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.manager.CountDownManager;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.AgreementView;
import com.solritec.dubbing.contract.LogOffView;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.CanLogOffResponse;
import com.solritec.dubbing.mvp.presenter.LogOffPresenter;
import com.solritec.dubbing.mvp.presenter.VerifyCodePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.AlertConfirmDialog;
import com.solritec.dubbing.utils.PasswordValidator;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.g;

public class LogOffVerifyActivity extends BarBaseActivity<LogOffPresenter> implements LogOffView, AgreementView {
  /**
   * The countdown is keyed by this value, so onDestroy can cancel the one this screen started.
   */
  private static final String TAG             = LogOffVerifyActivity.class.getSimpleName();
  @BindView(R.id.tv_country)
  TextView mTvAccount;
  @BindView(R.id.et_verify)
  EditText mEtVerify;
  @BindView(R.id.btn_verify)
  Button   mBtnVerify;
  @BindView(R.id.btn_submit)
  Button   mBtnSubmit;
  @BindView(R.id.ll_verify)
  LinearLayout mLlVerify;

  /**
   * Set as a side effect of isVerifyCodeValid and sent by the submit click.
   */
  String verifyCode;
 VerifyCodePresenter verifyPresenter;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_logoff_verify;
  }

  @Override
  protected void initData() {
    mEtVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
          mLlVerify.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
        }else{
          mLlVerify.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
        }
      }
    });
    // The code is rechecked after each edit, so submit turns on only for a code that
    // PasswordValidator accepts.
    SubmitButtonTextWatcher submitButtonTextWatcher = new  SubmitButtonTextWatcher();
    mEtVerify.addTextChangedListener(submitButtonTextWatcher);
  }

  @Override
  protected void parseArguments(Bundle bundle) {
    setTitleText("注销账号");
    String account = UserSession.getInstance().getBabyInfo().getMobilePhone();
    mTvAccount.setText(account);
    // Submit starts disabled until the text watcher sees a valid code.
    mBtnSubmit.setEnabled(false);
  }

  /**
   * 分发事件
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    g.a(this, ev);
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void showLogOffStatus(CanLogOffResponse canLogOffResponse) {

  }

  /**
   * 点击事件
   */
  @OnClick({R.id.btn_verify, R.id.btn_submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_verify:
        // The phone number comes from the session and is sent with country code "86" and the
        // purpose string as given.
        verifyPresenter.sendVerifyCode(UserSession.getInstance().getBabyInfo().getMobilePhone(), "86", "destoryuser");
        break;
      case R.id.btn_submit:
        // Calling isVerifyCodeValid here also refreshes verifyCode from the field just before it
        // is sent.
        if (isVerifyCodeValid()) {
          verifyPresenter.checkVerifyCode(UserSession.getInstance().getBabyInfo().getMobilePhone(), "86",
              verifyCode, "destoryuser");
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // The second presenter is detached here, and the countdown is cancelled by TAG so its ticks
    // stop updating the button once the screen is gone.
    super.onDestroy();
    /*DetachView*/
    verifyPresenter.detachView();
    /*结束倒计时*/
    CountDownManager.getInstance().cancelCountDown(TAG);
  }

  /**
   * 验证码是否合规
   */
  private boolean isVerifyCodeValid() {
    verifyCode = mEtVerify.getText().toString();
    return PasswordValidator.isValidVerifyCode(verifyCode);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    presenter = new LogOffPresenter(this, new AccountDeletionRepository2());
    // onClick and onDestroy both call verifyPresenter, so they rely on this method having run.
    verifyPresenter = new VerifyCodePresenter(this, new VerifyCodeRepository());
  }

  @Override
  public void showAgreement() {
    // The account is not deleted at this point; showCancelDialog calls logOff only once its
    // confirm button is pressed.
    dismissLoading();
    showCancelDialog();
  }

  @Override
  public void hideAgreement() {
    dismissLoading();
    RingToast.show(R.string.send_verify_success);
    /*灰色背景，不可点击*/
    mBtnVerify.setBackgroundResource(R.drawable.shape_rect_gray);
    mBtnVerify.setEnabled(false);
    //开启倒计时
    CountDownManager.getInstance().  startCountDown(60000L, 1000L, new CountDownManager.TickListener(){
      @Override
      public void onTick2(long millisUntilFinished) {
        mBtnVerify.setText(getString(R.string.count_down, String.valueOf(millisUntilFinished / 1000L)));
      }
      @Override
      public void onFinish() {
        mBtnVerify.setText(getString(R.string.get_verify));
        /*恢复主题色*/
        mBtnVerify.setBackgroundResource(R.drawable.shape_rect_theme);
        mBtnVerify.setEnabled(true);
      }
    }, TAG);
  }

  private void showCancelDialog() {
    AlertConfirmDialog dialog = DialogFactory.getInstance().createAlertConfirmDialog();
    dialog.setDialogContent("账号注销，请谨慎操作", "注销后，您的帐号信息、设备信息等内容将永久清空，且注销流程将不可回退", "仍要注销",
        "取消注销", v -> {
          // Loading stays up until showLogOffConfirm or showLogOffError dismisses it.
          showLoading(false);
          if(null != presenter){
            presenter.logOff();
          }
        }, v -> {
        });
    // The dialog is not cancelable, so the user has to choose one of the two buttons; the cancel
    // handler takes no further action.
    dialog.setCancelable(false);
    dialog.showDialog(getFragmentManager());
  }

  @Override
  public void showAgreementError(String s) {
    dismissLoading();
    RingToast.show(s);
  }

  @Override
  public void showAgreementHint(String result2) {
    dismissLoading();
    RingToast.show(result2);
  }

  @Override
  public void showLogOffConfirm() {
    dismissLoading();
    RingToast.show("申请注销账号成功，账号将在15个自然日内自动清空");
    // The session is cleared before the screen navigates away.
    UserSession.getInstance().logout();
    com.jalletia.devring.DevRing.c().c(new CommonEvent(45));
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("tag","PracticeFragment");
    startActivity(intent);
  }

  @Override
  public void showLogOffHint(String content) {

  }

  @Override
  public void showLogOffError(String msg) {
    dismissLoading();
    RingToast.show(msg);
  }

  /**
   * Toggles submit after each edit, using the same enabled-state and background pair as the
   * deletion button on the previous screen.
   */
  class SubmitButtonTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (isVerifyCodeValid()) {
        mBtnSubmit.setEnabled(true);
        mBtnSubmit.setBackgroundResource(R.drawable.selector_round_theme);
      } else {
        mBtnSubmit.setEnabled(false);
        mBtnSubmit.setBackgroundResource(R.drawable.shape_round_gray);
      }
    }
  }
}
