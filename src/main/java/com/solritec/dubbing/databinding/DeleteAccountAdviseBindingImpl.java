/*
 * Binding with no id views and no variables: the constructor requests one rebind, and
 * executeBindings has nothing to apply, so the view stays as inflated.
 */
package com.solritec.dubbing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DeleteAccountAdviseBindingImpl extends DeleteAccountAdviseBinding {

  public DeleteAccountAdviseBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  protected void executeBindings() {
  }
}
