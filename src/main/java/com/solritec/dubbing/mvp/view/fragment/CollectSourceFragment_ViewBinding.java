/*
 * Fills CollectSourceFragment's three view fields from the given root view by resource ID, and
 * clears them on unbind. Utils throws if a view is missing or has the wrong class, using the
 * quoted field name in its message. unbind nulls every field and drops the target, so calling it
 * twice throws IllegalStateException.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;

public class CollectSourceFragment_ViewBinding implements Unbinder {
    private CollectSourceFragment target;

    public CollectSourceFragment_ViewBinding(CollectSourceFragment target, View source) {
        this.target = target;

        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
        target.mBrlCollect = Utils.findRequiredViewAsType(source, R.id.brl_collect, "field 'mBrlCollect'", BGARefreshLayout.class);
        target.mRvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'mRvSource'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectSourceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadLayout = null;
        target.mBrlCollect = null;
        target.mRvSource = null;
    }
}
