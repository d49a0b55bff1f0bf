/*
 * Base binding for activity_account_security: it keeps the change-phone row, the phone and tips
 * text views, and the click-listener variable. The subclass attaches the listener to the row only.
 * bind casts the library's binding for that layout to this type.
 */
package com.solritec.dubbing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solritec.dubbing.R;

/**
 * Binding of activity_account_security (data-binding class name ChangePhoneBinding).
 */
public abstract class ChangePhoneBinding extends ViewDataBinding {
  /**
   * Clickable row from R.id.ll_change_phone, the only view that gets the listener.
   */
  public final LinearLayout llChangePhone;

  /**
   * Text view from R.id.phone_text; no binding sets it.
   */
  public final TextView phoneText;

  public final TextView tipsText;

  /**
   * Changed only through setClickListener, which marks it dirty for the next rebind.
   */
  protected View.OnClickListener mClickListener;

  protected ChangePhoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChangePhone, TextView phoneText, TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChangePhone = llChangePhone;
    this.phoneText = phoneText;
    this.tipsText = tipsText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public static ChangePhoneBinding bind(View view) {
    return (ChangePhoneBinding) bind(null, view, R.layout.activity_account_security);
  }
}
