/*
 * Drives the account-activation screen: the user enters a phone number, a verification code and a
 * password, can request a code, can pick a country prefix, and then submits. Each edit re-runs
 * isInputValid, which also stores the field text in mAccount, mVerify and mPwd, and the submit
 * button is enabled only while that check passes. Submitting calls LoginPresenter.register. The
 * view callbacks then chain further presenter calls (login with the stored credentials, then
 * loadUserInfo) or navigate away. Code requests go through a separate VerifyCodePresenter, and the
 * resend countdown is keyed by TAG so that onDestroy can cancel it.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.a_2;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountApiImpl;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.manager.CountDownManager;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.contract.AgreementView;
import com.solritec.dubbing.contract.ProfileView;
import com.solritec.dubbing.mvp.model.entity.CountryCode;
import com.solritec.dubbing.mvp.presenter.LoginPresenter;
import com.solritec.dubbing.mvp.presenter.VerifyCodePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.utils.CommonUtil;
import com.solritec.dubbing.utils.PasswordValidator;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.g;

/**
 * <pre>
 * desc   : 激活账号页面
 * </pre>
 */
public class ActiveActivity extends BarBaseActivity<LoginPresenter> implements ProfileView,OnOptionsSelectListener,AgreementView {

    /**
     * TAG is also the key for the countdown that hideAgreement registers and onDestroy cancels, so
     * both calls must use the same value.
     */
    private static final String TAG = ActiveActivity.class.getSimpleName();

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
     * A second presenter used only for sending codes; onDestroy detaches it explicitly.
     */
    VerifyCodePresenter verifyPresenter;
    /**
     * The dialing code sent with every request. initData replaces the "86" default with the
     * "country_code" intent extra, and onOptionsSelect replaces it again when the user picks a
     * country.
     */
    String mCountryCode = "86";
    /**
     * These hold the field text as last read by isInputValid or by the verify-code click, and the
     * register and login calls read them.
     */
    String mAccount;
    String mPwd;
    String mVerify;
    /**
     * Built by DialogFactory with this activity, which implements OnOptionsSelectListener; a
     * selection is read back in onOptionsSelect by its index.
     */
    a_2 mCountryPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_active_forgetpwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Prefills the form from the launching intent: the account text, the displayed prefix
        // label and the raw code used in requests.
        mEtAccount.setText(getIntent().getStringExtra("account"));
        mTvCountryCode.setText(getIntent().getStringExtra("country_code_detail"));
        mCountryCode = getIntent().getStringExtra("country_code");
        // Both presenters receive this activity as their view, so their results come back through
        // the interface methods below.
        mPresenter = new LoginPresenter(this,new AccountApiImpl());
        verifyPresenter = new VerifyCodePresenter(this,new VerifyCodeRepository());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        g.a(this, null, false);
        setTitleText("激活");
        mTvTips.setVisibility(View.GONE);
        mBtnSubmit.setText("激活");
        // Submit starts disabled; ActiveTextWatcher enables it once isInputValid passes.
        mBtnSubmit.setEnabled(false);
        CommonUtil.showSoftInput(mEtAccount);
        mCountryPicker = DialogFactory.getInstance().createPicker(this);
    }

    @Override
    protected void initListeners() {
        // Each focus listener swaps the stroke of the field's surrounding layout: theme color
        // while the field is focused, gray otherwise.
        mEtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mLlAccount.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                }else{
                    mLlAccount.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mLlPwd.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                }else{
                    mLlPwd.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });
        mEtVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mLlVerify.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                }else{
                    mLlVerify.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                }
            }
        });
        // One watcher serves all three fields, because an edit to any of them can change whether
        // the whole form is valid.
        ActiveTextWatcher textWatcher = new ActiveTextWatcher();
        mEtPwd.addTextChangedListener(textWatcher);
        mEtAccount.addTextChangedListener(textWatcher);
        mEtVerify.addTextChangedListener(textWatcher);
    }

    /** 验证输入数据是否符合要求 */
    private boolean isInputValid(){
        // 号码必填
        mAccount = mEtAccount.getText().toString();
        // The checks run in the order account, code, password, and each value is stored before it
        // is checked. After an early return, the later fields keep whatever an earlier call
        // stored. Submit reads them only after a true result.
        if (TextUtils.isEmpty(mAccount))
            return false;
        // 验证码必填
        mVerify = mEtVerify.getText().toString();
        if (!PasswordValidator.isValidVerifyCode(mVerify))
            return false;
        // 密码必须符合要求
        mPwd = mEtPwd.getText().toString();
        if (!PasswordValidator.isValidPassword(mPwd))
            return false;

        return true;
    }

    @OnClick({R.id.btn_verify, R.id.tv_country_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                // A code request needs only a non-empty account; the password and code fields are
                // not checked here.
                mAccount = mEtAccount.getText().toString();
                if (!TextUtils.isEmpty(mAccount)){
                    showLoading(false);
                    verifyPresenter.sendVerifyCode(mAccount,mCountryCode,"activate_account");
                }else{
                    RingToast.show(R.string.check_input);
                }
                break;
            case R.id.tv_country_code:
                mCountryPicker.l();
                break;
            case R.id.btn_submit:
                // With invalid input a click does nothing; the watcher normally keeps the button
                // disabled in that state anyway.
                if (isInputValid()){
                    showLoading(false);
                    // register receives the values that isInputValid has just stored.
                    mPresenter.register(mAccount,mPwd,mVerify,mCountryCode);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the verify presenter and stops the countdown started in hideAgreement, whose
        // listener updates mBtnVerify.
        verifyPresenter.detachView();
        CountDownManager.getInstance().cancelCountDown(TAG);
    }

    /**
     * Despite its name, this hides the loading indicator and leaves the screen. If
     * DevRing.a().a(MainActivity.class) is true, it calls c on both login activity classes and
     * finishes. Otherwise it starts MainActivity and passes that class to DevRing.a().a in a
     * one-element array.
     */
    @Override
    public void showProfileLoading() {
        dismissLoading();
        if (DevRing.a().a(MainActivity.class)){
            DevRing.a().c(LoginOtherActivity.class);
            DevRing.a().c(LoginActivity.class);
            finish();
        }else {
            startActivity(new Intent(this, MainActivity.class));
            DevRing.a().a(new Class[]{MainActivity.class});
        }
    }

    @Override
    public void showProfileName(String name) {
        dismissLoading();
        RingToast.show(name);
    }

    @Override
    public void showProfileAvatar(String avatar) {
        dismissLoading();
        RingToast.show(avatar);
    }

    /**
     * Hides nothing: it asks mPresenter to load user info, which continues the chain of presenter
     * calls.
     */
    @Override
    public void hideProfileLoading() {
        mPresenter.loadUserInfo();
    }

    /**
     * Dismisses loading and opens AddChildActivity, then finishes so that Back does not return to
     * this screen.
     */
    @Override
    public void showEditProfile() {
        dismissLoading();
        startActivity(new Intent(this, AddChildActivity.class));
        finish();
    }

    /**
     * Logs in with mAccount, mPwd and mCountryCode as last stored, so they must still hold the
     * submitted values when this runs.
     */
    @Override
    public void showLogoutDialog() {
        mPresenter.login(mAccount,mPwd,mCountryCode);
    }

    @Override
    public void showAgreement() {
    }

    /**
     * Handles a successful code send: it shows a toast, greys out and disables the verify button,
     * and starts a 60-second countdown that ticks every 1000 ms.
     */
    @Override
    public void hideAgreement() {
        dismissLoading();
        RingToast.show(R.string.send_verify_success);
        mBtnVerify.setBackgroundResource(R.drawable.shape_rect_gray);
        mBtnVerify.setEnabled(false);
        CountDownManager.getInstance().startCountDown(60000L, 1000L, new CountDownManager.TickListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
                // Shows the whole seconds left by integer division; for example, 59000 ms displays
                // 59.
                mBtnVerify.setText(getString(R.string.count_down,String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // When time runs out, this restores the button's text, theme background and
                // clickability, so the user can request another code.
                mBtnVerify.setText(getString(R.string.get_verify));
                mBtnVerify.setBackgroundResource(R.drawable.shape_rect_theme);
                mBtnVerify.setEnabled(true);
            }
        },TAG);
    }

    @Override
    public void showAgreementError(String error) {

    }

    class ActiveTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-runs the full validation on any field edit. It sets both the enabled state and
            // the background, so the button looks disabled whenever it is.
            if (isInputValid()){
                mBtnSubmit.setEnabled(true);
                mBtnSubmit.setBackgroundResource(R.drawable.selector_round_theme);
            }else{
                mBtnSubmit.setEnabled(false);
                mBtnSubmit.setBackgroundResource(R.drawable.shape_round_gray);
            }
        }
    }

    @Override
    public void showAgreementHint(String hint) {
        dismissLoading();
        RingToast.show(hint);
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // option1 indexes DialogFactory's country list; option2 and option3 are ignored. For a
        // code of "44", the label shows "+44" while mCountryCode stores "44" without the plus
        // sign.
        CountryCode code = DialogFactory.getInstance().getCountryCodes().get(option1);
        mTvCountryCode.setText("+" + code.getCountrycode());
        mCountryCode = code.getCountrycode();
        CommonUtil.showSoftInput(mEtAccount);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to g.a before normal dispatch, and the return value comes from the
        // superclass.
        g.a(this,ev);
        return super.dispatchTouchEvent(ev);
    }
}
