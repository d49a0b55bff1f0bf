/*
 * Settings screen where each row and the logout button share one click handler. Clearing the cache
 * calls the presenter and shows its toast straight away. Five rows each open another screen.
 * Logout shows a loading dialog and asks the presenter to verify the account. The outcome comes
 * back through the SubmitView callbacks, and each of them dismisses that dialog.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.LogoutRepository;
import com.solritec.dubbing.contract.SubmitView;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.CachePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;

/**
 * Settings: clear the cache, log out, and the entries to account security, log-off, account
 * deletion, feedback and about us.
 */
public class SettingActivity extends BarBaseActivity<CachePresenter> implements SubmitView, View.OnClickListener {

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setBarTitle("设置");
    // The presenter is built before any listener is set, so onClick can never run with it unset.
    presenter = new CachePresenter(this, new LogoutRepository());
    // Each id here needs a matching case in onClick, or its click does nothing; an id missing from
    // the layout makes findViewById return null and the loop throws.
    int[] ids = {R.id.ll_clear_cache, R.id.ll_account_secure, R.id.ll_log_off, R.id.ll_delete_account,
        R.id.ll_feedback, R.id.ll_about_us, R.id.btn_logout};
    for (int id : ids)
      findViewById(id).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_clear_cache:
        // The toast does not wait for any result from the presenter.
        presenter.clearCache();
        RingToast.show("缓存已清除");
        break;
      case R.id.ll_account_secure:
        startActivity(new Intent(this, AccountSecureActivity.class));
        break;
      case R.id.ll_log_off:
        startActivity(new Intent(this, LogOffActivity.class));
        break;
      case R.id.ll_delete_account:
        startActivity(new Intent(this, DeleteAccountActivity.class));
        break;
      case R.id.ll_feedback:
        startActivity(new Intent(this, FeedbackActivity.class));
        break;
      case R.id.ll_about_us:
        startActivity(new Intent(this, AboutUsActivity.class));
        break;
      case R.id.btn_logout:
        // The dialog stays up until showSubmitSuccess or showSubmitError dismisses it.
        showLoading(false);
        presenter.verifyAccount();
        break;
    }
  }

  /**
   * Logged out (the presenter has already cleared the session): back to the practice tab.
   */
  @Override
  public void showSubmitSuccess() {
    dismissLoading();
    RingToast.show("已退出登录");
    DevRing.c().c(new CommonEvent(45));
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("tag", "PracticeFragment");
    startActivity(intent);
    // Finishing keeps the settings screen off the back stack, so back from MainActivity does not
    // return here.
    finish();
  }

  @Override
  public void showSubmitError(String message) {
    // Clears the loading shown at logout so the user can try again.
    dismissLoading();
    RingToast.show(message);
  }
}
