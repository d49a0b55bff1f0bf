/*
 * Finds the accept and close buttons of PrivacyAgreementDialog in its inflated layout and sets its
 * fields, and unbind nulls them again. Each lookup is required, so a missing id or a non-Button
 * view fails when binding.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class PrivacyAgreementDialog_ViewBinding implements Unbinder {
    private PrivacyAgreementDialog target;

    public PrivacyAgreementDialog_ViewBinding(PrivacyAgreementDialog target, View source) {
        this.target = target;

        target.mViewAccept = Utils.findRequiredViewAsType(source, R.id.view_accept, "field 'mViewAccept'", Button.class);
        target.mViewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'mViewClose'", Button.class);
    }

    @Override
    public void unbind() {
        PrivacyAgreementDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so unbind works once and a second call throws.
        this.target = null;

        target.mViewAccept = null;
        target.mViewClose = null;
    }
}
