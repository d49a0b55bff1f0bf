/*
 * Lets the logged-in user delete their account in two steps: request a verification code for the
 * session's phone number, then enter the code and confirm in a dialog. verifyPresenter sends the
 * code, and hideAgreement() reacts to a sent code with a toast and a 60-second countdown on
 * secondButton. presenter runs login(phone, code, reason) against an AccountDeletionRepository;
 * showShareDialog() handles success and showShareError() handles failure. A TextWatcher enables
 * firstButton only while the typed code passes PasswordValidator.isValidVerifyCode.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountDeletionRepository;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.manager.CountDownManager;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.AgreementView;
import com.solritec.dubbing.contract.ShareView;
import com.solritec.dubbing.databinding.AccountDeleteSubmitBinding;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.LoginPresenter2;
import com.solritec.dubbing.mvp.presenter.VerifyCodePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.utils.PasswordValidator;
import com.jalletia.devring.other.toast.RingToast;

public class AccountDeleteSubmitActivity extends BarBaseActivity<LoginPresenter2>
        implements View.OnClickListener, AgreementView, ShareView {
    private static final String TAG = ChangePhoneActivity.class.getSimpleName();
    AccountDeleteSubmitBinding binding;

    String phone;
    String code;
    String reason;
    /**
     * Fixed country code sent with every verification request.
     */
    String countryCode = "86";
    VerifyCodePresenter verifyPresenter;
    OptionDialog confirmDialog;
    VerifyCodeWatcher verifyCodeWatcher = new VerifyCodeWatcher();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_delete_submit;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // presenter is the base-class field; login(phone, code, reason) later runs against this
        // AccountDeletionRepository.
        presenter = new LoginPresenter2(this, new AccountDeletionRepository());
        verifyPresenter = new VerifyCodePresenter(this, new VerifyCodeRepository());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setBarTitle("注销账号");
        binding = AccountDeleteSubmitBinding.bind(getContentView());
        binding.setClickListener(this);
        // Taken from the launching intent's "reason" extra; it is null if the extra is absent.
        reason = getIntent().getStringExtra("reason");
        // Must be non-null here, because the next line calls replaceAll on it.
        phone = UserSession.getInstance().getBabyInfo().getMobilePhone();
        // mask the middle four digits of the phone number
        String result = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        binding.hintContent.setText(getString(R.string.delete_account_hint_content, result));
        binding.verifyInput.addTextChangedListener(verifyCodeWatcher);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_verify:
                // Checks the session phone, not any typed input.
                if (!TextUtils.isEmpty(phone)) {
                    showLoading(false);
                    verifyPresenter.sendVerifyCode(phone, countryCode, "destoryuser");
                } else {
                    RingToast.show(R.string.check_input);
                }
                break;
            case R.id.btn_submit:
                // isCodeValid also stores the typed code in the code field that the dialog's
                // confirm action sends.
                if (isCodeValid()) {
                    // The dialog is built once and reused. Its confirm lambda reads phone, code
                    // and reason when it is clicked, so a code edited after the first opening is
                    // still the one submitted.
                    if (confirmDialog == null) {
                        confirmDialog = DialogFactory.getInstance().createOptionDialog();
                        confirmDialog.setOptions("注销账号将会清空演出作品、学习报告、收藏等数据，确认注销吗？", "取消", v -> confirmDialog.dismiss(), "确认注销", v -> {
                            showLoading(false);
                            presenter.login(phone, code, reason);
                        });
                    }
                    confirmDialog.showDialog(getFragmentManager());
                }
                break;
        }
    }


    /**
     * Copies the input text into code as a side effect, then returns the PasswordValidator result.
     */
    private boolean isCodeValid() {
        code = binding.verifyInput.getText().toString();
        if (!PasswordValidator.isValidVerifyCode(code)) {
            return false;
        }
        return true;
    }

    @Override
    public void showAgreement() {

    }

    @Override
    public void hideAgreement() {
      // Runs once a code has been sent: it disables secondButton and greys it until the countdown
      // finishes.
      hideLoading();
        RingToast.show(R.string.send_verify_success);
        binding.secondButton.setBackgroundResource(R.drawable.shape_rect_gray);
        binding.secondButton.setEnabled(false);
        // Counts 60000 ms in 1000 ms ticks and is keyed by TAG so onDestroy can cancel it. The
        // label uses integer division, so 59999 ms shows 59.
        CountDownManager.getInstance().startCountDown(60 * 1000, 1000, new CountDownManager.TickListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
                binding.secondButton.setText(getString(R.string.count_down,
                        String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                binding.secondButton.setText(getString(R.string.get_verify));
                binding.secondButton.setBackgroundResource(R.drawable.shape_rect_theme);
                binding.secondButton.setEnabled(true);
            }
        }, TAG);



    }

    @Override
    public void showShareDialog() {
        // Success path: the session is logged out before navigating. confirmDialog is non-null
        // here because login is only called from its confirm button.
        UserSession.getInstance().logout();
        confirmDialog.dismiss();
     hideLoading();
        RingToast.show("注销成功");
        // Passes CommonEvent(45) to DevRing.c().c before MainActivity opens with the
        // "PracticeFragment" tag; this activity is not finished here.
        com.jalletia.devring.DevRing.c().c(new CommonEvent(45));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tag", "PracticeFragment");
        startActivity(intent);
    }

    @Override
    public void showShareError(String msg) {
        confirmDialog.dismiss();
       hideLoading();
        RingToast.show(msg);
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
    protected void onDestroy() {
        super.onDestroy();
        // Removing the watcher and cancelling the TAG countdown keeps their callbacks from
        // touching binding after the activity is destroyed.
        verifyPresenter.detachView();
        binding.verifyInput.removeTextChangedListener(verifyCodeWatcher);
        CountDownManager.getInstance().cancelCountDown(TAG);
    }

    /**
     * Re-validates the code after every edit and sets firstButton's enabled state and background
     * to match.
     */
    class VerifyCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isCodeValid()) {
                binding.firstButton.setEnabled(true);
                binding.firstButton.setBackgroundResource(R.drawable.selector_round_theme);
            } else {
                binding.firstButton.setEnabled(false);
                binding.firstButton.setBackgroundResource(R.drawable.shape_round_gray);
            }
        }
    }
}
