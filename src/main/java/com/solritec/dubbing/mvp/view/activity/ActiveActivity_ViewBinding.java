/*
 * Connects ActiveActivity's annotated fields and click handler to the inflated layout. The
 * constructor first lets the base binding attach its own views. It then looks up each id in
 * source, checks the view's type and assigns it to the matching activity field. For the three
 * clickable views, it also installs a debounced listener that forwards to ActiveActivity.onClick
 * and keeps a reference to the view. unbind reverses this: it clears the activity fields and
 * listeners before handing over to the base class.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class ActiveActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private ActiveActivity target;

  /**
   * These references exist so that unbind can remove the click listeners installed here.
   */
  private View submitButtonView;
  private View countryCodeView;
  private View verifyButtonView;

  public ActiveActivity_ViewBinding(ActiveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type makes the required-view lookup throw with the quoted
    // description, so layout mismatches surface when binding.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
    target.mLlVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'mLlVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitButtonView = view;
    // Debounced, so that rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'mTvCountryCode' and method 'onClick'");
    target.mTvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
    verifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mEtVerify = null;
    target.mLlAccount = null;
    target.mLlPwd = null;
    target.mLlVerify = null;
    target.mBtnSubmit = null;
    target.mTvCountryCode = null;
    target.mBtnVerify = null;
    target.mTvTips = null;

    // Removes the listeners so the views stop referencing these anonymous classes and, through
    // them, the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;

    // The base bindings are released last, the reverse of the constructor, which calls super
    // first.
    super.unbind();
  }
}
