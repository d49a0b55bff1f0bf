/*
 * Runs the phone-number sign-up screen: the user picks a country code, requests an SMS
 * verification code, then submits account, password and code. Two presenters drive it. An
 * AccountPresenter handles account checks, registration and user info, and a VerifyCodePresenter
 * sends the code. Both answer through the HomeView and AgreementView callbacks, which dismiss the
 * loading indicator and then navigate, show a toast or show a confirm dialog. The fields account,
 * password, verifyCode and countryCode are shared state: isInputValid or the verify click fills
 * them, and later callbacks read them to build requests and intents. Submit stays disabled until
 * InputWatcher sees every input pass validation.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.app.Activity;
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
import com.solritec.dubbing.api.RegistrationRepository;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.manager.CountDownManager;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.contract.AgreementView;
import com.solritec.dubbing.contract.HomeView;
import com.solritec.dubbing.mvp.model.entity.CountryCode;
import com.solritec.dubbing.mvp.presenter.AccountPresenter;
import com.solritec.dubbing.mvp.presenter.VerifyCodePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.utils.CommonUtil;
import com.solritec.dubbing.utils.PasswordValidator;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.g;

public class RegisterActivity extends
        BarBaseActivity<AccountPresenter> implements HomeView, OnOptionsSelectListener, AgreementView {

    /**
     * Key under which the resend countdown is started in hideAgreement and cancelled in onDestroy,
     * so both places must use the same value.
     */
    private static final String TAG = RegisterActivity.class.getSimpleName();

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

    /**
     * Created in initView from DialogFactory and shown from the country-code click; the chosen
     * index is handled in onOptionsSelect.
     */
    com.bigkoo.pickerview.view.a_2 countryPicker;
    /**
     * One dialog instance is reused by showHomeBanner and refreshHome; each call replaces its text
     * and confirm action before showing it.
     */
    ConfirmDialog confirmDialog;

    /**
     * Dial code as bare digits with no plus sign, sent with every presenter request and replaced
     * by onOptionsSelect; it stays 86 until the user picks another country.
     */
    String countryCode = "86";
    /**
     * account, password and verifyCode hold the last values read from the inputs by isInputValid
     * or the verify click, so callbacks that fire later reuse what was sent rather than rereading
     * the fields.
     */
    String account;
    String password;
    String verifyCode;
    CheckBox agreementCheckBox;
    /**
     * Mirrors the checkbox through its change listener; submit refuses to register while this is
     * false.
     */
    boolean agreementChecked = false;

    /**
     * Separate from mPresenter and used only to send the SMS code; it is detached in onDestroy.
     */
    VerifyCodePresenter registerPresenter;


    @Override
    protected void initListeners() {
        // Each input highlights its surrounding container with the theme border while focused and
        // drops back to the gray border when focus leaves.
        mEtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlAccount.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                } else {
                    mLlAccount.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });

        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlPwd.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                } else {
                    mLlPwd.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });
        mEtVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlVerify.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                } else {
                    mLlVerify.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });
        // One watcher instance is shared by all three inputs, because an edit to any field must
        // re-check every field together.
        InputWatcher inputWatcher = new InputWatcher();
        mEtPwd.addTextChangedListener(inputWatcher);
        mEtAccount.addTextChangedListener(inputWatcher);
        mEtVerify.addTextChangedListener(inputWatcher);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_active_forgetpwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both presenters are given this activity as their view, so their results come back
        // through the HomeView and AgreementView methods below.
        mPresenter = new AccountPresenter(this, new RegistrationRepository());
        registerPresenter = new VerifyCodePresenter(this, new VerifyCodeRepository());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        g.a(this, null, false);
        setBarTitle("注册");
        mBtnSubmit.setText("注册");
        // Disabled here; only InputWatcher enables it again, once every field is valid.
        mBtnSubmit.setEnabled(false);

        CommonUtil.showSoftInput(mEtAccount);

        countryPicker = DialogFactory.getInstance().createPicker(this);
        confirmDialog = DialogFactory.getInstance().createConfirmDialog();

        agreementCheckBox = findViewById(R.id.cb_status);
        agreementCheckBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> agreementChecked = isChecked);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        g.a(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showHomeLoading() {
        // Dismisses loading and opens AddChildActivity on top of this screen without finishing it.
        dismissLoading();
        startActivity(new Intent(this, AddChildActivity.class));
    }

    @Override
    public void showHomeContent() {
        // Requests the SMS code for the stored account and country code with the purpose string
        // "register". Loading is not dismissed here; hideAgreement or showAgreementHint dismisses
        // it.
        registerPresenter.sendVerifyCode(account, countryCode, "register");

    }

    @Override
    public void showHomeEmpty() {
        dismissLoading();
        // Follows up by asking mPresenter to load the user info.
        mPresenter.loadUserInfo();
    }

    @Override
    public void showHomeMessage(String msg) {
        dismissLoading();
        RingToast.show(msg);
    }

    @Override
    public void showHomeBanner() {
        dismissLoading();
        // On confirm, returns the account, the bare country code and the plus-prefixed label to
        // the caller as RESULT_OK, then finishes. For example, after picking code 44, country_code
        // is 44 and country_code_detail is +44.
        confirmDialog.setConfirmData("手机号已存在", "立即登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("account", account);
                intent.putExtra("country_code", countryCode);
                intent.putExtra("country_code_detail", mTvCountryCode.getText().toString());

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        confirmDialog.showDialog(getFragmentManager());
    }

    @Override
    public void refreshHome() {
        dismissLoading();
        // Unlike showHomeBanner, confirm keeps this screen open and starts ActiveActivity with the
        // same three extras.
        confirmDialog.setConfirmData("该账号激活后即可使用", "立即激活", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                Intent intent = new Intent(RegisterActivity.this, ActiveActivity.class);
                intent.putExtra("account", account);
                intent.putExtra("country_code", countryCode);
                intent.putExtra("country_code_detail", mTvCountryCode.getText().toString());

                startActivity(intent);
            }
        });
        confirmDialog.showDialog(getFragmentManager());
    }

    @Override
    public void hideHomeLoading() {
        dismissLoading();

        startActivity(new Intent(this, MainActivity.class));
        com.jalletia.devring.DevRing.a().a(new Class[]{MainActivity.class});
    }

    @Override
    public void showHomeError(String msg) {
        dismissLoading();
        RingToast.show(msg);
    }

    @Override
    public void showAgreement() {

    }

    @Override
    public void hideAgreement() {
        dismissLoading();
        RingToast.show(R.string.send_verify_success);

        // The button is grayed out and disabled before the countdown starts, so no second request
        // can be sent during it; onFinish restores the text, the theme background and the enabled
        // state.
        mBtnVerify.setBackgroundResource(R.drawable.shape_rect_gray);
        mBtnVerify.setEnabled(false);
        // 60 s resend countdown, ticking every second
        CountDownManager.getInstance().startCountDown(60000L, 1000L, new CountDownManager.TickListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
                // Seconds are truncated by integer division: 59500 ms left shows 59, and 999 ms
                // left shows 0.
                mBtnVerify.setText(getString(R.string.count_down, String.valueOf(millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                mBtnVerify.setText(getString(R.string.get_verify));
                mBtnVerify.setBackgroundResource(R.drawable.shape_rect_theme);
                mBtnVerify.setEnabled(true);
            }
        }, TAG);
    }

    @Override
    public void showAgreementError(String msg) {

    }

    @Override
    public void showAgreementHint(String msg) {
        dismissLoading();
        RingToast.show(msg);
    }


    @OnClick({R.id.btn_submit, R.id.tv_country_code, R.id.btn_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // isInputValid also refreshes account, verifyCode and password, which the register
                // call below reads; an invalid form does nothing and shows no message.
                if (isInputValid()) {
                    // A missing agreement check stops here, before any loading indicator or
                    // network call.
                    if (!agreementChecked) {
                        CommonUtil.hideSoftInput(mEtAccount);
                        CommonUtil.hideSoftInput(mEtPwd);
                        RingToast.show(R.string.please_checked_user_agreement);
                        return;
                    }

                    showLoading(false);
                    // Registration uses the "mobile" account type with the fields captured by
                    // isInputValid.
                    mPresenter.register("mobile", countryCode, account, password, verifyCode);
                }
                break;
            case R.id.btn_verify:
                // Only emptiness is checked; this click asks mPresenter whether the account exists
                // rather than sending the code directly.
                account = mEtAccount.getText().toString();
                if (!TextUtils.isEmpty(account)) {
                    showLoading(false);
                    mPresenter.checkAccountExists(account, countryCode);
                } else {
                    RingToast.show(R.string.check_input);
                }
                break;
            case R.id.tv_country_code:
                countryPicker.l();
                break;
        }
    }

    /**
     * Checks the account (non-empty), then the verify code, then the password, storing each into
     * its field as it goes. It returns at the first failure, so later fields keep their previous
     * values. InputWatcher calls it on every keystroke, and submit calls it again.
     */
    private boolean isInputValid() {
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
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes the DialogFactory country list. The label gets a leading plus while
        // countryCode keeps bare digits, so 44 shows as "+44" on screen and goes out as "44" in
        // requests.
        CountryCode code = (CountryCode) DialogFactory.getInstance().getCountryCodes().get(options1);
        mTvCountryCode.setText("+" + code.getCountrycode());
        countryCode = code.getCountrycode();

        CommonUtil.showSoftInput(mEtAccount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter.detachView();
        // Cancelling by TAG keeps a running countdown from touching mBtnVerify after the activity
        // is destroyed.
        CountDownManager.getInstance().cancelCountDown(TAG);
    }

    // Enables the submit button only while all inputs are valid
    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after any of the three inputs changes; the enabled state and the background
            // change together, so the button always looks the way it behaves.
            if (isInputValid()) {
                mBtnSubmit.setEnabled(true);
                mBtnSubmit.setBackgroundResource(R.drawable.selector_round_theme);
            } else {
                mBtnSubmit.setEnabled(false);
                mBtnSubmit.setBackgroundResource(R.drawable.shape_round_gray);
            }
        }
    }
}
