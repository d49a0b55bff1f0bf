/*
 * Runs the password-reset screen: the user enters an account, a verification code and a new
 * password, and submits them through AccountPresenter2. A shared text watcher re-runs isInputValid
 * on every edit and enables the submit button only for valid input. The verify button asks
 * VerifyCodePresenter for a code; hideAgreement then locks that button for a 60-second countdown.
 * The flag verified decides whether submit sends the code again with submitProfile or goes
 * straight to loginOrRegister. The HelpView callbacks move on to MainActivity or AddChildActivity,
 * or offer to revoke a pending account cancellation.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountRepository;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.manager.CountDownManager;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.contract.AgreementView;
import com.solritec.dubbing.contract.HelpView;
import com.solritec.dubbing.mvp.model.entity.CountryCode;
import com.solritec.dubbing.mvp.presenter.AccountPresenter2;
import com.solritec.dubbing.mvp.presenter.VerifyCodePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.AlertConfirmDialog;
import com.solritec.dubbing.utils.CommonUtil;
import com.solritec.dubbing.utils.PasswordValidator;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.g;

public class ForgetPwdActivity extends BarBaseActivity<AccountPresenter2> implements HelpView, OnOptionsSelectListener, AgreementView {

    /**
     * Key under which hideAgreement registers the countdown with CountDownManager; onDestroy
     * cancels it with the same key.
     */
    private static final String TAG = ForgetPwdActivity.class.getSimpleName();

    /**
     * Not bound by ButterKnife; initView looks it up by id and keeps agreed in step with its
     * checked state.
     */
    CheckBox agreeCheckBox;

    @BindView(R.id.et_account)
    EditText mEtAccount;

    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @BindView(R.id.et_verify)
    EditText mEtVerify;

    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;

    @BindView(R.id.ll_pwd)
    LinearLayout mLlPwd;

    @BindView(R.id.ll_verify)
    LinearLayout mLlVerify;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;

    @BindView(R.id.btn_verify)
    Button mBtnVerify;

    @BindView(R.id.tv_tips)
    TextView mTvTips;
    /**
     * initData replaces this default with the "country_code" intent extra, and onOptionsSelect
     * replaces it with the picked code.
     */
    String countryCode = "86";
    boolean agreed = false;
    /**
     * Set true by showHelpEmpty and reset to false by a new code request and by showHelpMessage;
     * onClick reads it to choose the submit path.
     */
    boolean verified = false;
    VerifyCodePresenter verifyPresenter;

    // Reads account, verify code and password; true when all of them are acceptable
    private boolean isInputValid() {
        // Stores each value in the account, verifyCode and password fields that onClick passes on.
        // An early return leaves the later fields holding their previous values.
        account = mEtAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        verifyCode = mEtVerify.getText().toString();
        if (!PasswordValidator.isValidVerifyCode(verifyCode)) {
            return false;
        }

        password = mEtPwd.getText().toString();
        if (!PasswordValidator.isValidPassword(password)) {
            return false;
        }
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_active_forgetpwd;
    }

    @Override
    protected void initListeners() {
        // Each focus listener swaps its field's container border: theme color while focused, gray
        // otherwise.
        mEtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mLlAccount.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                } else {
                    mLlAccount.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mLlPwd.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                } else {
                    mLlPwd.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });
        mEtVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mLlVerify.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                } else {
                    mLlVerify.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });
        // One watcher serves all three fields, so an edit to any of them re-checks all inputs.
        PasswordTextWatcher watcher = new PasswordTextWatcher();
        mEtPwd.addTextChangedListener(watcher);
        mEtAccount.addTextChangedListener(watcher);
        mEtVerify.addTextChangedListener(watcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Prefills the account and the displayed country code from the launching intent.
        mEtAccount.setText(getIntent().getStringExtra("account"));
        mTvCountryCode.setText(getIntent().getStringExtra("country_code_detail"));
        countryCode = getIntent().getStringExtra("country_code");
        // mPresenter handles the account calls and verifyPresenter only sends codes; onDestroy
        // detaches verifyPresenter.
        mPresenter = new AccountPresenter2(this, new AccountRepository());
        verifyPresenter = new VerifyCodePresenter(this, new VerifyCodeRepository());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        g.a(this, null, false);
        setBarTitle("找回密码");
        mTvTips.setVisibility(View.GONE);
        mBtnSubmit.setText("提交");
        // Stays disabled until PasswordTextWatcher finds the input valid.
        mBtnSubmit.setEnabled(false);
        CommonUtil.showSoftInput(mEtAccount);
        // Receives the activity as argument; onOptionsSelect, which the activity implements, reads
        // the chosen index.
        pickerView = DialogFactory.getInstance().createPicker(this);
        agreeCheckBox = findViewById(R.id.cb_status);
        agreeCheckBox.setOnCheckedChangeListener((button, b) -> {
            agreed = b;
        });
    }

    String account;
    String verifyCode;
    String password;

    @OnClick({R.id.btn_submit, R.id.btn_verify, R.id.tv_country_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Revalidating also refreshes the stored fields. Invalid input does nothing and
                // shows no message, and the agreement check comes only after validation passes.
                if (isInputValid()) {
                    mEtAccount.clearFocus();
                    mEtPwd.clearFocus();
                    mEtVerify.clearFocus();
                    if (!agreed) {
                        RingToast.show(R.string.please_checked_user_agreement);
                        return;
                    }
                    showLoading(false);
                    // Once verified, the saved account and password go straight to
                    // loginOrRegister; otherwise submitProfile also sends the entered code.
                    if (verified) {
                        mPresenter.loginOrRegister(account, password, countryCode);
                    } else {
                        mPresenter.submitProfile(account, password, verifyCode, countryCode);
                    }
                }
                break;
            case R.id.btn_verify:
                // Sending a code needs only the account. Clearing verified makes the next submit
                // send the new code through submitProfile.
                account = mEtAccount.getText().toString();
                if (!TextUtils.isEmpty(account)) {
                    showLoading(false);
                    verified = false;
                    verifyPresenter.sendVerifyCode(account, countryCode, "find_password");
                } else {
                    RingToast.show(R.string.check_input);
                }
                break;
            case R.id.tv_country_code:
                pickerView.l();
                break;
        }
    }

    /**
     * Only afterTextChanged does work: it sets the button's enabled state and background together,
     * so the button never looks enabled while disabled.
     */
    class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                mBtnSubmit.setEnabled(true);
                mBtnSubmit.setBackgroundResource(R.drawable.selector_round_theme);
            } else {
                mBtnSubmit.setEnabled(false);
                mBtnSubmit.setBackgroundResource(R.drawable.shape_round_gray);
            }
        }
    }

    com.bigkoo.pickerview.view.a_2 pickerView;

    @Override
    protected void onDestroy() {
        // Stops the countdown started in hideAgreement, whose callbacks write to mBtnVerify.
        super.onDestroy();
        verifyPresenter.detachView();
        CountDownManager.getInstance().cancelCountDown(TAG);
    }

    @Override
    public void showHelpLoading() {
        hideLoading();
        startActivity(new Intent(this, AddChildActivity.class));
        finish();
    }

    @Override
    public void showHelpContent() {
        // Fetches user info; the result comes back through the other view callbacks.
        mPresenter.fetchUserInfo();
    }

    /**
     * Ends the flow in MainActivity. When one is already open, the login screens and this one
     * close instead of starting another.
     */
    @Override
    public void hideHelpLoading() {
        hideLoading();
        // MainActivity already open: close the login screens and go back to it
        if (com.jalletia.devring.DevRing.a().a(MainActivity.class)) {
            com.jalletia.devring.DevRing.a().c(LoginOtherActivity.class);
            com.jalletia.devring.DevRing.a().c(LoginActivity.class);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            com.jalletia.devring.DevRing.a().a(new Class[]{MainActivity.class});
        }
    }

    @Override
    public void showHelpHint(String message) {
        hideLoading();
        RingToast.show(message);
    }

    @Override
    public void showHelpError(String message) {
        hideLoading();
        RingToast.show(message);
    }

    @Override
    public void showHelpEmpty() {
        verified = true;
        mPresenter.loginOrRegister(account, password, countryCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        g.a(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 indexes DialogFactory's country list. The label shows the code with a plus sign
        // while countryCode keeps the bare value, e.g. "+86" and "86".
        CountryCode code = (CountryCode) DialogFactory.getInstance().getCountryCodes().get(options1);
        mTvCountryCode.setText("+" + code.getCountrycode());
        countryCode = code.getCountrycode();
        CommonUtil.showSoftInput(mEtAccount);
    }

    @Override
    public void showHelpMessage(String msg) {
        // Clears verified, so the next submit goes through submitProfile with a code.
        verified = false;
        hideLoading();
        RingToast.show(msg);
    }

    @Override
    public void showAgreement() {

    }

    @Override
    public void showAgreementError(String msg) {

    }

    @Override
    public void showAgreementHint(String msg) {
        hideLoading();
        RingToast.show(msg);
    }

    @Override
    public void hideAgreement() {
        hideLoading();
        RingToast.show(R.string.send_verify_success);
        mBtnVerify.setBackgroundResource(R.drawable.shape_rect_gray);
        mBtnVerify.setEnabled(false);
        CountDownManager.getInstance().startCountDown(60000L, 1000L, new CountDownManager.TickListener() {
            @Override
            public void onTick2(long remainTimeMS) {
                // Integer division truncates, e.g. 59999 ms shows 59 and 999 ms shows 0.
                mBtnVerify.setText(getString(R.string.count_down, String.valueOf(remainTimeMS / 1000)));
            }

            @Override
            public void onFinish() {
                // Restores the label, background and enabled state that the start of the countdown
                // changed.
                mBtnVerify.setText(getString(R.string.get_verify));
                mBtnVerify.setBackgroundResource(R.drawable.shape_rect_theme);
                mBtnVerify.setEnabled(true);

            }
        }, TAG);
    }

    @Override
    public void refreshHelp() {
        hideLoading();
        RingToast.show("撤销账号注销成功");
    }

    @Override
    public void showHelpDialog() {
        hideLoading();
        AlertConfirmDialog dialog = DialogFactory.getInstance().createAlertConfirmDialog();
        dialog.setDialogContent("账号已申请注销", getResources().getString(R.string.revoke_logoff), "仍要注销", "撤销账号注销", view -> {
        }, view -> {
            revokeLogoff();
        });
        dialog.setCancelable(false);
        dialog.showDialog(getFragmentManager());
    }

    private void revokeLogoff() {
        // Uses the account last stored by isInputValid or the verify click.
        showLoading(false);
        mPresenter.sendVerifyCode(account);
    }
}
