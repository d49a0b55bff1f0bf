/*
 * Shows the account-deletion notice in a WebView and enables the deletion button only through an
 * agreement checkbox. Tapping the button shows a loading state and asks the presenter whether
 * deletion is allowed. The answer arrives in showLogOffStatus, which either opens
 * LogOffVerifyActivity or shows the server's message as a toast. The agreement link opens
 * AgentWebActivity with a page address.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountDeletionRepository2;
import com.solritec.dubbing.contract.LogOffView;
import com.solritec.dubbing.mvp.model.entity.res.CanLogOffResponse;
import com.solritec.dubbing.mvp.presenter.LogOffPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.jalletia.devring.other.toast.RingToast;

public class LogOffActivity extends BarBaseActivity<LogOffPresenter> implements LogOffView {

  @BindView(R.id.btn_log_off)
  Button logOffBtn;
  /**
   * This field and webView are found with findViewById in parseArguments rather than bound by
   * annotation.
   */
  CheckBox agreeCheckBox;
  WebView webView;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_logoff;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void parseArguments(Bundle bundle) {
    setTitleText("注销账号");
    agreeCheckBox = (CheckBox)findViewById(R.id.cb_status);
    // The enabled state and the background change together, so the button looks active only while
    // the box is ticked.
    agreeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked)->{
      logOffBtn.setEnabled(isChecked);
      if(isChecked){
        logOffBtn.setBackgroundResource(R.drawable.selector_round_theme);
      }else{
        logOffBtn.setBackgroundResource(R.drawable.shape_round_gray);
      }
    });
    webView = (WebView) findViewById(R.id.webview);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    presenter = new LogOffPresenter(this, new AccountDeletionRepository2());
    // Reads webView, which parseArguments assigns, so parseArguments must have run before this
    // method.
    WebSettings settings = webView.getSettings();
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setLoadsImagesAutomatically(true);
    settings.setDefaultTextEncodingName("utf-8");
    // 滚动条的设置
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
    // 加载页面
    webView.loadUrl("https://web.example/u/articles/934/pure?noJumpStore=1");
  }

  @OnClick({R.id.xieyi,R.id.btn_log_off})
  public void onClick(View view) {
    if(view.getId() == R.id.xieyi){
      Intent intent = new Intent(this, AgentWebActivity.class);
      //传递给WebView的数据，标题，链接url
      intent.putExtra("title", "");
      intent.putExtra("loadUrl", "https://web.example/u/articles/923/pure?noJumpStore=1");
      startActivity(intent);
    }else if(view.getId() == R.id.btn_log_off){
      doLogOff();
    }
  }

  private void doLogOff() {
    // The loading indicator is dismissed in showLogOffStatus or showLogOffHint.
    showLoading(false);
    presenter.checkCanLogOff();
  }

  @Override
  public void showLogOffStatus(CanLogOffResponse canLogOffResponse) {
    dismissLoading();
    // The match is exact and case-sensitive, so any other status, including a different case,
    // falls through to the toast.
    if("yes".contentEquals(canLogOffResponse.status)){
      Intent intent = new Intent(this, LogOffVerifyActivity.class);
      startActivity(intent);
    }else {
      // Concatenating with an empty string hands RingToast a String even when message is null.
      RingToast.show("" + canLogOffResponse.message);
    }
  }

  /**
   * Left empty; the confirm and error results are acted on in LogOffVerifyActivity.
   */
  @Override
  public void showLogOffConfirm() {

  }

  @Override
  public void showLogOffHint(String content) {
    dismissLoading();
    RingToast.show(content);
  }

  @Override
  public void showLogOffError(String msg) {

  }
}
