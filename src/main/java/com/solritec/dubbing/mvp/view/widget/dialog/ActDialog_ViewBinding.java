/*
 * Binds ActDialog's mIvAct and mIvClose to the iv_act and iv_close views of the given root, and
 * clears them again on unbind.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class ActDialog_ViewBinding implements Unbinder {
  private ActDialog target;

  public ActDialog_ViewBinding(ActDialog target, View source) {
    this.target = target;

    target.mIvAct = Utils.findRequiredViewAsType(source, R.id.iv_act, "field 'mIvAct'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActDialog target = this.target;
    // A second unbind fails fast, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAct = null;
    target.mIvClose = null;
  }
}
