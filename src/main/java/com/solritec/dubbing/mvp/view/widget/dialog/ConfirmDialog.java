/*
 * Single-button confirmation dialog with a close icon. The content, button label and listeners are
 * stored by one of two setters, and onStart applies them. Without a confirm label the button is
 * hidden. When the confirm or close listener is missing, the matching view just dismisses the
 * dialog.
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

public class ConfirmDialog extends BaseDialogFragment {

    String content, confirmText;
    /**
     * closeListener is only set by setConfirmDataWithClose. setConfirmData leaves any earlier
     * value in place.
     */
    View.OnClickListener confirmListener, closeListener;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    public void setConfirmData(String content, String confirmText, View.OnClickListener confirmListener) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Can't be cancelled by back press or outside touch, so it closes through the button or
        // the close icon.
        setCancelable(false);
        // The width is dp330 in pixels; the height is unchanged.
        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp330);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
        if (content != null) {
            mTvContent.setText(content);
        }
        if (confirmText != null) {
            mBtnConfirm.setText(confirmText);
        } else {
            // The button is hidden when no label is given, but a click listener is still attached
            // below.
            mBtnConfirm.setVisibility(View.GONE);
        }

        if (confirmListener != null) {
            // The given listener replaces the default dismiss handler, so the dialog stays open
            // unless the listener dismisses it.
            mBtnConfirm.setOnClickListener(confirmListener);
        } else {
            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (closeListener != null) {
            mIvClose.setOnClickListener(closeListener);
        } else {
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setConfirmDataWithClose(String content,
                                        String confirmText,
                                        View.OnClickListener confirmListener,
                                        View.OnClickListener closeListener) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.closeListener = closeListener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_confirm;
    }
}
