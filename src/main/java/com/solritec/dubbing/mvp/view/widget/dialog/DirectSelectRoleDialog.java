/*
 * Non-cancelable dialog that closes through its close icon, which onStart wires to dismiss.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;

public class DirectSelectRoleDialog extends BaseDialogFragment {


    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @Override
    public void onStart() {
        super.onStart();
        // Back press and outside touch do nothing, so the close icon is the dialog's own way out.
        // Unlike the other dialogs here, this one leaves the window width unchanged.
        setCancelable(false);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_direct_select_role;
    }
}
