/*
 * Binds AlertConfirmDialog's title and content text views and its negative and positive buttons
 * from tv_title, tv_content, btn_negative and btn_positive, and nulls them on unbind. Each lookup
 * is required, so a missing view or a wrong type fails at bind time rather than later in onStart.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class AlertConfirmDialog_ViewBinding implements Unbinder {
  private AlertConfirmDialog target;

  public AlertConfirmDialog_ViewBinding(AlertConfirmDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", Button.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
  }

  @Override
  public void unbind() {
    AlertConfirmDialog target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtnNegative = null;
    target.mBtnPositive = null;
  }
}
