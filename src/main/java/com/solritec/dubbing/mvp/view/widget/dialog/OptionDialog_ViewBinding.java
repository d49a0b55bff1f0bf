/*
 * Finds the positive and negative buttons, message text and close icon of OptionDialog in its
 * inflated layout and assigns them to its fields, and unbind nulls them again. Each lookup is
 * required, so a layout missing one of these ids, or holding another view type under it, fails
 * when binding.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class OptionDialog_ViewBinding implements Unbinder {
    private OptionDialog target;

    public OptionDialog_ViewBinding(OptionDialog target, View source) {
        this.target = target;

        target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
        target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", Button.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        OptionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes unbind single-use: a second call finds it null and throws.
        this.target = null;

        target.mBtnPositive = null;
        target.mBtnNegative = null;
        target.mTvMessage = null;
        target.mIvClose = null;
    }
}
