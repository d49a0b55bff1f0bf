/*
 * Shows a non-cancelable privacy prompt at dp300 width with two buttons. Accept dismisses and
 * records acceptance in AppConfig. Close dismisses and ends the app's own process without
 * recording anything.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.os.Process;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;

public class PrivacyAgreementDialog extends BaseDialogFragment {

    @BindView(R.id.view_accept)
    Button mViewAccept;
    @BindView(R.id.view_close)
    Button mViewClose;

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(false);
        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp300);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);

        // The dialog is dismissed first, then acceptance is saved as true.
        mViewAccept.setOnClickListener(view -> {
            dismiss();
            AppConfig.getInstance().setAcceptPrivacyAgreement(true);
        });
        mViewClose.setOnClickListener(view -> {
            dismiss();
            // Killing the current process ends the app at once, so no code after this runs and the
            // acceptance flag is left unchanged.
            Process.killProcess(Process.myPid());
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_privacy_agreement;
    }

}
