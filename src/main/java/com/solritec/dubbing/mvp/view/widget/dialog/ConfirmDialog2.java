/*
 * Single-button confirmation dialog with a title, an optional icon on the title and a close icon
 * that can be hidden. setConfirmData fills in the title, content, label and confirm listener.
 * setConfirmDataWithIcon also stores an icon and turns the close icon off. onStart applies these
 * fields and falls back to dismissing for any click that has no listener.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.app.Application;
import android.graphics.drawable.Drawable;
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
import com.jalletia.devring.DevRing;
import com.ruffian.library.RTextView;

public class ConfirmDialog2 extends BaseDialogFragment {

    String title, content, confirmText;

    View.OnClickListener confirmListener, closeListener;

    @BindView(R.id.tv_title)
    RTextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Stays null unless setConfirmDataWithIcon supplies an icon. When it is null, the title keeps
     * its layout look.
     */
    Drawable icon = null;

    /**
     * Starts true. setConfirmDataWithIcon sets it false and setConfirmData never resets it, so
     * after one icon call the close icon stays invisible on later starts.
     */
    boolean showClose = true;

    public void setConfirmData(String title,String content, String confirmText, View.OnClickListener confirmListener) {
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelable, so back press still closes the dialog even when the confirm button and the
        // close icon are both hidden.
        setCancelable(true);
        // The application object is the context for every dimension conversion here, so sizing
        // doesn't depend on an attached activity.
        Application app = DevRing.b();
        int width = ScreenUtil.dimenToPx(app, R.dimen.dp330);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);

        if (icon != null) {

            // Passes 1, the icon and two 26 dp pixel values to the RTextView's one-letter setters,
            // then sets a 5 dp compound drawable padding.
            mTvTitle.a(1)
                    .a(icon)
                    .c(ScreenUtil.dpToPx(app, 26.0F))
                    .b(ScreenUtil.dpToPx(app, 26.0F))
                    .setCompoundDrawablePadding(ScreenUtil.dpToPx(app, 5.0F));
        }

        if (title != null) {
            mTvTitle.setText(title);
        }

        if (content != null) {
            mTvContent.setText(content);
        }
        if (confirmText != null) {
            mBtnConfirm.setText(confirmText);
        } else {
            mBtnConfirm.setVisibility(View.GONE);
        }
        if (confirmListener != null) {
            mBtnConfirm.setOnClickListener(confirmListener);
        } else {
            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        if (showClose) {
            mIvClose.setVisibility(View.VISIBLE);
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
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            mIvClose.setVisibility(View.INVISIBLE);
        }
    }

    public void setConfirmDataWithIcon(String title,
                                       String content,
                                       String confirmText,
                                       View.OnClickListener confirmListener,
                                       Drawable leftIcon) {
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.icon = leftIcon;
        this.confirmListener = confirmListener;
        this.showClose = false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_confirm2;
    }
}
