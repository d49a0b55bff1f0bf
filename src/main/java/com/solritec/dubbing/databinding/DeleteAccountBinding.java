package com.solritec.dubbing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solritec.dubbing.R;

/**
 * Binding of activity_delete_account (no views with ids or variables are used from code).
 */
public abstract class DeleteAccountBinding extends ViewDataBinding {

  /**
   * Takes no views, because no view of this layout is referenced from code.
   */
  protected DeleteAccountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds with no DataBindingComponent, to a view inflated from activity_delete_account.
   */
  public static DeleteAccountBinding bind(View view) {
    return (DeleteAccountBinding) bind(null, view, R.layout.activity_delete_account);
  }
}
