/*
 * Binds LogOffVerifyActivity's views. Three are plain field lookups, while the verify and submit
 * buttons also get debouncing click listeners that forward to the activity's onClick. The two
 * button views are kept in fields so unbind can remove their listeners after clearing the
 * activity's fields.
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

public class LogOffVerifyActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private LogOffVerifyActivity target;

  private View verifyBtnView;
  private View submitBtnView;

  public LogOffVerifyActivity_ViewBinding(LogOffVerifyActivity target, View view) {
    super(target, view);
    this.target = target;

    // tv_country is bound to mTvAccount, which parseArguments fills with the session's phone
    // number.
    target.mTvAccount = Utils.findRequiredViewAsType(view, R.id.tv_country, "field 'mTvAccount'",
        TextView.class);
    target.mEtVerify = Utils.findRequiredViewAsType(view, R.id.et_verify, "field 'mEtVerify'",
        EditText.class);
    target.mLlVerify = Utils.findRequiredViewAsType(view, R.id.ll_verify, "field 'mLlVerify'",
        LinearLayout.class);

    View view1 = Utils.findRequiredView(view, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
    target.mBtnVerify = Utils.castView(view1, R.id.btn_verify,"field 'mBtnVerify'", Button.class);
    verifyBtnView = view1;
    // The listener captures the target passed in, not the field, so it keeps forwarding until
    // unbind removes it.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view2 = Utils.findRequiredView(view, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view2, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitBtnView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call nulls target.
    LogOffVerifyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvAccount = null;
    target.mEtVerify = null;
    target.mLlVerify = null;
    target.mBtnVerify = null;
    target.mBtnSubmit = null;

    // Listeners are detached so the buttons no longer hold on to the activity after unbind.
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
