/*
 * Assigns MessageListActivity's refresh layout and list fields from the source view after the base
 * binding has run. unbind clears both fields and then calls the base unbind, and a second call
 * throws.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class MessageListActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private MessageListActivity activity;

  public MessageListActivity_ViewBinding(MessageListActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // The required lookups throw if either id is missing or has another type, so a layout mismatch
    // fails at bind time rather than later as a null field.
    activity.mBrlMessage = Utils.findRequiredViewAsType(source, R.id.brl_message, "field 'mBrlMessage'", BGARefreshLayout.class);
    activity.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mBrlMessage = null;
    activity.mRvMessage = null;

    super.unbind();
  }
}
