/*
 * Dialog fragment with two buttons, mViewAccept and mViewClose, bound from view_accept and
 * view_close; it adds no behavior of its own.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.widget.Button;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;

public class DeleteAccountDialog extends BaseDialogFragment {

    @BindView(R.id.view_accept)
    Button mViewAccept;

    @BindView(R.id.view_close)
    Button mViewClose;

    @Override
    protected int getLayoutRes() {
        throw new AbstractMethodError();
    }
}
