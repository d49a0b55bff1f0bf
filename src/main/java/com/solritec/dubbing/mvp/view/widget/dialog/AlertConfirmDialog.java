/*
 * Two-button confirmation dialog. The caller stores the title, content, button labels and
 * listeners with setDialogContent, and onStart applies them to the bound views each time the
 * dialog starts. Either button runs its listener, if there is one, and then dismisses, so a
 * listener never has to close the dialog itself.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;

public class AlertConfirmDialog extends BaseDialogFragment {

    /**
     * A null value leaves the text the layout already defines in place.
     */
    CharSequence title, content, negativeText, positiveText;
    View.OnClickListener negativeListener, positiveListener;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.btn_negative)
    Button mBtnNegative;

    @BindView(R.id.btn_positive)
    Button mBtnPositive;

    @Override
    public void onStart() {
        super.onStart();
        // Back press and outside touch are disabled, so the two buttons are the dialog's own ways
        // to close.
        setCancelable(false);
        // The width is the dp300 dimension in pixels for the attached activity; the height is left
        // unchanged.
        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp300);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);

        if (title != null) {
            mTvTitle.setText(title);
        }
        if (content != null) {
            mTvContent.setText(content);
        }
        if (negativeText != null) {
            mBtnNegative.setText(negativeText);
        }
        if (positiveText != null) {
            mBtnPositive.setText(positiveText);
        }

        // The listener runs before dismiss, so it acts while the dialog is still showing.
        mBtnNegative.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            dismiss();
        });

        mBtnPositive.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            dismiss();
        });
    }

    public void setDialogContent(CharSequence title, CharSequence content, CharSequence negativeText, CharSequence positiveText, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        this.title = title;
        this.content = content;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.alert_dialog_confirm;
    }
}
