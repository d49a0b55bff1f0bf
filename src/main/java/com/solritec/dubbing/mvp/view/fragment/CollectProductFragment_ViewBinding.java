/*
 * Fills CollectProductFragment's three view fields from the given root view by resource ID, and
 * clears them again on unbind. Each lookup must find a view of the stated class, or Utils throws
 * with the field name in the message. unbind nulls the fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;

public class CollectProductFragment_ViewBinding implements Unbinder {
    private CollectProductFragment target;

    public CollectProductFragment_ViewBinding(CollectProductFragment target, View source) {
        this.target = target;

        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
        target.mBrlCollect = Utils.findRequiredViewAsType(source, R.id.brl_collect, "field 'mBrlCollect'", BGARefreshLayout.class);
        target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadLayout = null;
        target.mBrlCollect = null;
        target.mRvProduct = null;
    }
}
