/*
 * Binds the root FrameLayout of DubDirectDialog into its mFlRoot field, and unbind nulls it again
 * so the dialog no longer holds the view after teardown.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class DubDirectDialog_ViewBinding implements Unbinder {
    private DubDirectDialog target;

    public DubDirectDialog_ViewBinding(DubDirectDialog target, View source) {
        this.target = target;

        target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DubDirectDialog target = this.target;
        // Clearing target first makes unbind single-use; a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlRoot = null;
    }
}
