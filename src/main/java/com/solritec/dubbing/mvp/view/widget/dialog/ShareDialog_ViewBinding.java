/*
 * Injects ShareDialog's six TextView fields from the given root view by id, and clears them again
 * on unbind, using ButterKnife's Utils helpers.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // the view is not a TextView. A layout missing any of these ids therefore fails here, not
    // later in onStart.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvWechatMoment = Utils.findRequiredViewAsType(source, R.id.tv_wechat_moment, "field 'mTvWechatMoment'", TextView.class);
    target.mTvWechatFriend = Utils.findRequiredViewAsType(source, R.id.tv_wechat_friend, "field 'mTvWechatFriend'", TextView.class);
    target.mTvQqFriend = Utils.findRequiredViewAsType(source, R.id.tv_qq_friend, "field 'mTvQqFriend'", TextView.class);
    target.mTvQqZone = Utils.findRequiredViewAsType(source, R.id.tv_qq_zone, "field 'mTvQqZone'", TextView.class);
    target.mTvSina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'mTvSina'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Unbinding twice throws. The target is cleared first so the binder no longer holds the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views. onStart would fail if it ran
    // again without a new binding.
    target.mTvCancel = null;
    target.mTvWechatMoment = null;
    target.mTvWechatFriend = null;
    target.mTvQqFriend = null;
    target.mTvQqZone = null;
    target.mTvSina = null;
  }
}
