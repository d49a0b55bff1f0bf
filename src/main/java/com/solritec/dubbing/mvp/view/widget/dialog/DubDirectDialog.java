/*
 * Full-screen dialog whose close button and background tap are both switched by closeVisible. The
 * flag is applied when the setter is called and again in onStart. When the setter runs before
 * rootView exists, the early return leaves only the flag set, and onStart applies it later.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;

/**
 * First-run guide over the dubbing screen. Its close button (iv_close) stays hidden until
 * setCloseVisible(true); once shown, it or a tap on the guide closes the dialog.
 */
public class DubDirectDialog extends BaseDialogFragment {

    @BindView(R.id.fl_root)
    FrameLayout mFlRoot;

    /**
     * Defaults to false, so the close button starts hidden and taps do nothing.
     */
    boolean closeVisible;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_dub_direct;
    }

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        applyCloseVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Both sizes fill the screen, so the guide covers the whole dubbing screen.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        // Applies a setCloseVisible call made before the view existed.
        applyCloseVisible();
    }

    private void applyCloseVisible() {
        if (rootView == null) {
            return;
        }
        View close = rootView.findViewById(R.id.iv_close);
        // One listener serves both views; null takes away any dismiss listener left from an
        // earlier true.
        View.OnClickListener dismissListener = closeVisible ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : null;
        // A layout without iv_close still gets the background-tap behaviour.
        if (close != null) {
            close.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
            close.setOnClickListener(dismissListener);
        }
        mFlRoot.setOnClickListener(dismissListener);
        // A null listener does not undo the clickability that a non-null one set, so clickability
        // is set here explicitly.
        mFlRoot.setClickable(closeVisible);
    }
}
