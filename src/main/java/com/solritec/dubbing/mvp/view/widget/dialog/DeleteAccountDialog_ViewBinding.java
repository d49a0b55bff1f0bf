/*
 * Binds DeleteAccountDialog's accept and close buttons from view_accept and view_close, and nulls
 * both on unbind.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class DeleteAccountDialog_ViewBinding implements Unbinder {
  private DeleteAccountDialog target;

  public DeleteAccountDialog_ViewBinding(DeleteAccountDialog target, View source) {
    this.target = target;

    // Both are looked up as Button, so a view of another type at either id fails here.
    target.mViewAccept = Utils.findRequiredViewAsType(source, R.id.view_accept, "field 'mViewAccept'", Button.class);
    target.mViewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'mViewClose'", Button.class);
  }

  @Override
  public void unbind() {
    DeleteAccountDialog target = this.target;
    // Unbinding a second time throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAccept = null;
    target.mViewClose = null;
  }
}
