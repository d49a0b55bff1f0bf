/*
 * Base binding for the account-deletion submit layout: it holds the four views the layout gives
 * ids, plus the click-listener variable. bind casts the library's binding for that layout to this
 * type. The concrete subclass attaches the listener to the two buttons whenever it rebinds.
 */
package com.solritec.dubbing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solritec.dubbing.R;

/**
 * Binding of activity_account_delete_submit.
 */
public abstract class AccountDeleteSubmitBinding extends ViewDataBinding {
  /** The submit button, R.id.btn_submit. */
  public final TextView firstButton;

  /**
   * Text view from R.id.hint_content; no binding sets it.
   */
  public final TextView hintContent;

  /** The get-code button, R.id.btn_verify. */
  public final TextView secondButton;

  /**
   * Edit text from R.id.verify_input; the bindings only expose it.
   */
  public final EditText verifyInput;

  /**
   * Changed only through setClickListener, which also marks it dirty so the next rebind applies
   * it.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The views arrive already found by the subclass, which maps each id to a slot.
   */
  protected AccountDeleteSubmitBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView firstButton, TextView hintContent, TextView secondButton, EditText verifyInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.hintContent = hintContent;
    this.secondButton = secondButton;
    this.verifyInput = verifyInput;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Binds an inflated activity_account_delete_submit view with no binding component.
   */
  public static AccountDeleteSubmitBinding bind(View view) {
    return (AccountDeleteSubmitBinding) bind(null, view, R.layout.activity_account_delete_submit);
  }
}
