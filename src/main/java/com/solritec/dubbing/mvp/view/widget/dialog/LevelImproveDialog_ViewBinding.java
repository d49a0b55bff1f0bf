/*
 * Finds the level text, content text and confirm button of LevelImproveDialog in its inflated
 * layout and stores them in its fields, and unbind nulls them again. Each lookup is required, so a
 * missing id or a mismatched view type fails at bind time.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class LevelImproveDialog_ViewBinding implements Unbinder {
    private LevelImproveDialog target;

    public LevelImproveDialog_ViewBinding(LevelImproveDialog target, View source) {
        this.target = target;

        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        LevelImproveDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields means a second unbind hits the check above and
        // throws.
        this.target = null;

        target.mTvLevel = null;
        target.mTvContent = null;
        target.mBtnConfirm = null;
    }
}
