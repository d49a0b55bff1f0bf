/*
 * Shows a progress dialog whose bar animates by itself instead of following real work. onStart
 * sizes the window, applies the content, max and close options, then starts a ValueAnimator that
 * runs from 0 to a random stop between 80 and 96 over 8 to 12 seconds. If statusTexts is set, each
 * frame also writes a status line with the value. finishProgress swaps that animator for a
 * one-second run from the current bar value to 100, then dismisses and calls back. onDestroy
 * cancels whichever animator is active.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;

import java.util.Random;

public class FakeProgressDialog extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.progressbar)
    ProgressBar mPb;
    @BindView(R.id.iv_close)
    ImageView mIvClose;


    /**
     * content, maxProgress, closable and closeListener are read only in onStart; with their
     * defaults the text is left as laid out, the max becomes 100 and the close icon is hidden.
     */
    String content;
    int maxProgress;
    boolean closable;
    View.OnClickListener closeListener;
    /**
     * When set, this needs at least two entries, because index 0 is shown for values up to 70 and
     * index 1 above.
     */
    String[] statusTexts;

    public void setStatusTexts(String[] statusTexts) {
        this.statusTexts = statusTexts;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel because cancel also reports the animation end, which
        // would run finishProgress's dismiss and callback after destruction.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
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
        if (content != null) {
            mTvContent.setText(content);
        }
        // A max of 0 is treated as unset and becomes 100, matching the percent label and the 100
        // that finishProgress animates to.
        if (maxProgress != 0) {
            mPb.setMax(maxProgress);
        } else {
            mPb.setMax(100);
        }
        // If the dialog is not closable, the close icon is hidden. Otherwise a supplied listener
        // replaces the default dismiss.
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
        // The null check stops onStart, which can run again when the dialog returns to the
        // foreground, from starting a second animation over the first.
        if (progressAnimator == null) {
            // nextInt(17) gives 0–16 and nextInt(4000) gives 0–3999. For example, 10 and 2000 make
            // the bar climb to 90 over 10000 ms and then wait there for finishProgress.
            int step = new Random().nextInt(17) + 80;
            int duration = new Random().nextInt(4000) + 8000;
            progressAnimator = ValueAnimator.ofInt(0, step)
                    .setDuration(duration);
            updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The raw value is shown with a % sign, so it reads as a percentage only when
                    // the bar max is 100.
                    int value = (int) animation.getAnimatedValue();
                    if (statusTexts != null) {
                        // The 70 boundary is inclusive: the first text is shown at 70 and the
                        // second from 71.
                        if (value <= 70) {
                            mTvContent.setText(statusTexts[0] + " (" + value + "%)");
                        } else {
                            mTvContent.setText(statusTexts[1] + " (" + value + "%)");
                        }
                    }
                    mPb.setProgress(value);
                }
            };
            progressAnimator.addUpdateListener(updateListener);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.start();
        }
    }

    /**
     * Holds the active animation. finishProgress replaces it, and onDestroy cancels and nulls it.
     */
    ValueAnimator progressAnimator;
    /**
     * Kept as a field so that finishProgress can attach the same frame handler to its replacement
     * animator.
     */
    ValueAnimator.AnimatorUpdateListener updateListener;

    /**
     * Without a running animator or a listener, the dialog is dismissed at once and no callback
     * runs. Otherwise, with the bar at 88 for example, it moves 88→100 over 1000 ms.
     */
    public void finishProgress(OnFinishListener listener) {
        if (progressAnimator != null && listener != null) {
            // The old animator has only update listeners, so cancelling it cannot trigger a
            // dismiss. Its listeners are then dropped so it stops touching the bar.
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = ValueAnimator.ofInt(mPb.getProgress(), 100)
                    .setDuration(1000);
            progressAnimator.addUpdateListener(updateListener);
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // dismiss runs before onFinished, so the callback sees the dialog already
                    // closing.
                    dismiss();
                    listener.onFinished();
                }
            });
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.start();
        } else {
            dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_progress;
    }

    /**
     * Called once the bar has reached 100 and the dialog has been dismissed.
     */
    public interface OnFinishListener {
        void onFinished();
    }
}
