/*
 * Injects ShareUnlockDialog's close view and six TextViews from a root view by id, and clears them
 * on unbind.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class ShareUnlockDialog_ViewBinding implements Unbinder {
  private ShareUnlockDialog target;

  public ShareUnlockDialog_ViewBinding(ShareUnlockDialog target, View source) {
    this.target = target;

    // Looked up with findRequiredView, with no type check, because the field is a plain View. The
    // other six are checked to be TextView.
    target.mViewClose = Utils.findRequiredView(source, R.id.view_close, "field 'mViewClose'");
    // Each lookup throws IllegalStateException naming the field if the id is missing, so the
    // layout must contain all seven ids.
    target.mTvLeftInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_left_count, "field 'mTvLeftInviteCount'", TextView.class);
    target.mTvWechatMoment = Utils.findRequiredViewAsType(source, R.id.tv_wechat_moment, "field 'mTvWechatMoment'", TextView.class);
    target.mTvWechatFriend = Utils.findRequiredViewAsType(source, R.id.tv_wechat_friend, "field 'mTvWechatFriend'", TextView.class);
    target.mTvQqFriend = Utils.findRequiredViewAsType(source, R.id.tv_qq_friend, "field 'mTvQqFriend'", TextView.class);
    target.mTvQqZone = Utils.findRequiredViewAsType(source, R.id.tv_qq_zone, "field 'mTvQqZone'", TextView.class);
    target.mTvSina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'mTvSina'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareUnlockDialog target = this.target;
    // A second unbind throws. Clearing target first keeps this binder from holding the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields stay null until it is bound again.
    target.mViewClose = null;
    target.mTvLeftInviteCount = null;
    target.mTvWechatMoment = null;
    target.mTvWechatFriend = null;
    target.mTvQqFriend = null;
    target.mTvQqZone = null;
    target.mTvSina = null;
  }
}
