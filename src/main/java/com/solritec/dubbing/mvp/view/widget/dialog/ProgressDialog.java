/*
 * Shows a progress bar that the caller drives. setTitle, setTips, setClosable and setCloseListener
 * store values that onStart reads, whereas setContent and setProgress write straight to the views
 * and are dropped before the views are bound. onStart sets the width to dp330, makes the dialog
 * non-cancelable, shows the title, shows tips only when non-empty, sets the max, and wires or
 * hides the close icon.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;

public class ProgressDialog extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_tips)
    TextView mTvTips;


    @BindView(R.id.progressbar)
    ProgressBar mPb;

    String title;
    String tips;
    /**
     * The default is true, so the close icon is shown and dismisses unless setClosable(false) is
     * called before onStart.
     */
    boolean closable = true;
    /**
     * Nothing here sets this, so it stays 0, which onStart turns into a max of 100.
     */
    int maxProgress;
    View.OnClickListener closeListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Nothing is stored. A later onStart with a non-null title overwrites this text, because title
     * and content share mTvContent.
     */
    public void setContent(String content) {
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp330);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        setCancelable(false);
        if (title != null) {
            mTvContent.setText(title);
        }
        // isEmpty treats "" like null, so an empty tip hides the tips line.
        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(tips);
        } else {
            mTvTips.setVisibility(View.GONE);
        }
        if (maxProgress != 0) {
            mPb.setMax(maxProgress);
        } else {
            mPb.setMax(100);
        }
        // When not closable, the icon is hidden. Otherwise a supplied listener replaces the
        // default dismiss.
        if (closable) {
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
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    /**
     * progress is measured against the bar max, 100 by default, so 50 fills half the bar. Calls
     * made before binding are ignored.
     */
    public void setProgress(int progress) {
        if (mPb != null) {
            mPb.setProgress(progress);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_progress;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }
}
