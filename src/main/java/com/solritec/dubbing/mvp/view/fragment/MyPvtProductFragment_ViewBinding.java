/*
 * Binds MyPvtProductFragment's three view fields to required views by id, throwing if one is
 * missing or has the wrong type. unbind nulls those fields and throws if it has already run.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;

public class MyPvtProductFragment_ViewBinding implements Unbinder {
  private MyPvtProductFragment target;

  public MyPvtProductFragment_ViewBinding(MyPvtProductFragment target, View source) {
    this.target = target;

    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mBrlProduct = Utils.findRequiredViewAsType(source, R.id.brl_product, "field 'mBrlProduct'", BGARefreshLayout.class);
    target.mRvPvtProduct = Utils.findRequiredViewAsType(source, R.id.rv_pvt_product, "field 'mRvPvtProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPvtProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, so a repeated unbind fails at the check above
    // rather than nulling the fields again.
    this.target = null;

    target.mLoadLayout = null;
    target.mBrlProduct = null;
    target.mRvPvtProduct = null;
  }
}
