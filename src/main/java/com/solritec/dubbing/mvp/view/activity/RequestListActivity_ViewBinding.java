/*
 * Binds RequestListActivity's refresh layout and RecyclerView by id after the base binding's
 * fields, and resolves the theme color from the layout's context. unbind may run only once; it
 * clears the two view fields before the base class unbinds.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class RequestListActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private RequestListActivity target;

  public RequestListActivity_ViewBinding(RequestListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBrlRequest = Utils.findRequiredViewAsType(source, R.id.brl_request, "field 'mBrlRequest'", BGARefreshLayout.class);
    target.mRvRequest = Utils.findRequiredViewAsType(source, R.id.rv_request, "field 'mRvRequest'", RecyclerView.class);
    Context context = source.getContext();
    // ContextCompat resolves the color resource against the context's theme; the result is a plain
    // int, so unbind has nothing to clear for it.
    target.mColorTheme = ContextCompat.getColor(context, R.color.theme_color);
  }

  @Override
  public void unbind() {
    RequestListActivity target = this.target;
    // A second unbind throws rather than silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrlRequest = null;
    target.mRvRequest = null;

    super.unbind();
  }
}
