/*
 * Binds StoreApplyActivity's five view fields by id on top of the parent binding and clears them
 * again in unbind, which may run only once before handing off to the parent.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;

public class StoreApplyActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private StoreApplyActivity activity;

  /**
   * Each lookup throws if its id is absent from view or has another type, so the layout must hold
   * all five.
   */
  public StoreApplyActivity_ViewBinding(StoreApplyActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.mBrlStoreApply = Utils.findRequiredViewAsType(view, R.id.brl_store_apply, "field 'mBrlStoreApply'", BGARefreshLayout.class);
    activity.mSvStoreApply = Utils.findRequiredViewAsType(view, R.id.sv_store_apply, "field 'mSvStoreApply'", MyScrollView.class);
    activity.mRvStoreApply = Utils.findRequiredViewAsType(view, R.id.rv_store_apply, "field 'mRvStoreApply'", RecyclerView.class);
    activity.mTvStoreName = Utils.findRequiredViewAsType(view, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    activity.mTvApplyCount = Utils.findRequiredViewAsType(view, R.id.tv_apply_count, "field 'mTvApplyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreApplyActivity target = activity;
    // A null activity marks a binding that is already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mBrlStoreApply = null;
    target.mSvStoreApply = null;
    target.mRvStoreApply = null;
    target.mTvStoreName = null;
    target.mTvApplyCount = null;

    super.unbind();
  }
}
