/*
 * Dialog showing an optional title and body with a close image, sized to the dp320 dimension.
 * setDialogContent only stores values and onStart applies them. Changes made while the dialog is
 * already started appear only on its next start.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;

public class TextDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    String title;
    String content;

    View.OnClickListener closeListener;

    /**
     * Any argument may be null. A null title or content leaves the layout's text, and a null
     * listener makes the close image dismiss the dialog.
     */
    public void setDialogContent(String title, String content, View.OnClickListener closeListener) {
        this.title = title;
        this.content = content;
        this.closeListener = closeListener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_text;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Back press and outside taps dismiss the dialog; this is reapplied on every start.
        setCancelable(true);

        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp320);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = width;
        window.setAttributes(windowParams);

        if (title != null)
            mTvTitle.setText(title);

        if (content != null)
            mTvContent.setText(content);

        if (closeListener != null) {
            // A custom listener replaces the default dismiss, so the dialog stays open unless the
            // listener closes it.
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


}
