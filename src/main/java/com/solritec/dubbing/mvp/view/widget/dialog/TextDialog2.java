/*
 * Same dialog as TextDialog but without a title. onStart sizes the window to the dp320 dimension,
 * shows the stored content if present, and wires the close image to either the caller's listener
 * or a plain dismiss.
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

public class TextDialog2 extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    String content;

    View.OnClickListener closeListener;

    /**
     * Only stores the values; onStart applies them, so call this before showing the dialog.
     */
    public void setDialogContent(String content, View.OnClickListener closeListener) {
        this.content = content;
        this.closeListener = closeListener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_text2;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Makes back press and outside taps dismiss the dialog; reapplied each start.
        setCancelable(true);

        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp320);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = width;
        window.setAttributes(windowParams);


        // A null content leaves the text from the layout.
        if (content != null)
            mTvContent.setText(content);

        if (closeListener != null) {
            // The caller's listener takes over entirely. It must dismiss the dialog itself if
            // closing is wanted.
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
