/*
 * Binds the close icon of DirectSelectRoleDialog from the inflated view into its mIvClose field,
 * and unbind clears that field so the dialog stops holding the view once it is torn down.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class DirectSelectRoleDialog_ViewBinding implements Unbinder {
    private DirectSelectRoleDialog target;

    public DirectSelectRoleDialog_ViewBinding(DirectSelectRoleDialog target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        DirectSelectRoleDialog target = this.target;
        // unbind works only once: target is nulled right after this check, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
    }
}
