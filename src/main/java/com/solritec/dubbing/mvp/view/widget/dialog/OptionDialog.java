/*
 * Shows a message with up to two buttons and a close icon. setOptions only stores the message,
 * button texts and listeners, and onStart turns them into views: it sets the width to dp330, hides
 * the message when it is null, and shows each button only when both its text and its listener are
 * given. The close icon always dismisses.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;

public class OptionDialog extends BaseDialogFragment {
    String message;
    String positiveText;
    View.OnClickListener positiveListener;
    String negativeText;
    View.OnClickListener negativeListener;
    @BindView(R.id.btn_positive)
    Button mBtnPositive;
    @BindView(R.id.btn_negative)
    Button mBtnNegative;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.iv_close)
    ImageView mIvClose;


    /**
     * Nothing is applied here. Values set after the dialog is shown appear only when onStart runs
     * again.
     */
    public void setOptions(String message, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
        this.message = message;
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;

    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp330);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        if (message != null) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(message);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
        // A button needs both its text and its listener; if either is null the button is hidden.
        // The listener replaces any click handling, so a click closes the dialog only if the
        // listener itself dismisses.
        if (positiveText != null && positiveListener != null) {
            mBtnPositive.setText(positiveText);
            mBtnPositive.setOnClickListener(positiveListener);
            mBtnPositive.setVisibility(View.VISIBLE);
        } else {
            mBtnPositive.setVisibility(View.GONE);
        }

        if (negativeText != null && negativeListener != null) {
            mBtnNegative.setText(negativeText);
            mBtnNegative.setOnClickListener(negativeListener);
            mBtnNegative.setVisibility(View.VISIBLE);
        } else {
            mBtnNegative.setVisibility(View.GONE);
        }

        // The close icon is wired on every start, whatever options were given, so there is always
        // a way to dismiss.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_option;
    }

}
