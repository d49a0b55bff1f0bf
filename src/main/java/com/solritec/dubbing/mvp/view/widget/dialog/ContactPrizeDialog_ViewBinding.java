/*
 * Binds ContactPrizeDialog's nine view fields from their layout ids: the two panels, the fund
 * section, the name, phone and address inputs, the confirm and ok buttons and the close icon. It
 * nulls each one on unbind.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class ContactPrizeDialog_ViewBinding implements Unbinder {
  private ContactPrizeDialog target;

  public ContactPrizeDialog_ViewBinding(ContactPrizeDialog target, View source) {
    this.target = target;

    // Every lookup is required and typed, so one missing id or mismatched view class stops binding
    // with an exception instead of leaving a null field.
    target.mFlWriteAddress = Utils.findRequiredViewAsType(source, R.id.fl_write_address, "field 'mFlWriteAddress'", FrameLayout.class);
    target.mFlNoAddress = Utils.findRequiredViewAsType(source, R.id.fl_no_address, "field 'mFlNoAddress'", FrameLayout.class);
    target.mLlFund = Utils.findRequiredViewAsType(source, R.id.ll_fund, "field 'mLlFund'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    ContactPrizeDialog target = this.target;
    // The first unbind clears target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, getAddress, getUserName and getPhone can no longer read their
    // inputs.
    target.mFlWriteAddress = null;
    target.mFlNoAddress = null;
    target.mLlFund = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mBtnConfirm = null;
    target.mIvClose = null;
    target.mBtnOk = null;
  }
}
