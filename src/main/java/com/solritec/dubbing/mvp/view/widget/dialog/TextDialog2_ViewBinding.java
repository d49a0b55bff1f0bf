/*
 * Injects TextDialog2's content TextView and close ImageView by id from a root view, and nulls
 * them on unbind.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class TextDialog2_ViewBinding implements Unbinder {
  private TextDialog2 target;

  public TextDialog2_ViewBinding(TextDialog2 target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or the view has the wrong type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextDialog2 target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mIvClose = null;
  }
}
