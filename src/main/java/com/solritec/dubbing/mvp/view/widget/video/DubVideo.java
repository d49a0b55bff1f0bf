/*
 * A JZVideoPlayerStandard variant that themes the seek, brightness and volume gesture dialogs with
 * one drawable and color, and mirrors the start button with a second bottom button. It shows an
 * option dialog before playing over mobile data, and keeps a startPosition that the media adapters
 * seek to on prepare. On auto-completion it stays paused instead of running the library's
 * completion handling, and posts CommonEvent(34) when isSourceDub is set.
 */
package com.solritec.dubbing.mvp.view.widget.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.jalletia.devring.DevRing;
import com.umeng.analytics.MobclickAgent;

public class DubVideo extends JZVideoPlayerStandard {

    /**
     * Loaded once in init. The same drawable instance is then set on all three gesture dialog
     * progress bars.
     */
    Drawable progressDrawable;
    int progressColor;
    long startPosition;
    OptionDialog trafficDialog;

    /**
     * Reset to false by every setUp, so setIsSourceDub has to be called after setUp to take
     * effect.
     */
    boolean isSourceDub;
    ImageView bottomStartButton;

    public DubVideo(Context context) {
        super(context);
    }

    public DubVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video;
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        isSourceDub = false;
        // Hidden again on each setUp, since the superclass setUp runs first.
        batteryTimeLayout.setVisibility(View.GONE);
        // Screen value 2 gets the ensmall icon and 0 or 1 the enlarge icon. Any other value leaves
        // the icon unchanged.
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(R.mipmap.ic_video_ensmall);
        } else if (currentScreen == 0 || currentScreen == 1) {
            fullscreenButton.setImageResource(R.mipmap.ic_video_enlarge);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomStartButton = (ImageView) findViewById(R.id.start_bottom);
        bottomStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the main start button, so both buttons run the same click handling.
                startButton.performClick();
            }
        });

        progressDrawable = context.getResources().getDrawable(R.drawable.video_dialog_progress);
        progressColor = context.getResources().getColor(R.color.theme_color);
        // Static settings on JZVideoPlayer shared by all player instances. DubBlankVideo writes
        // the same fields.
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
        JZVideoPlayer.SAVE_PROGRESS = false;
        JZVideoPlayer.setVideoImageDisplayType(1);
    }

    @Override
    public void onError(int what, int extra) {
        String error = "VideoError:" + "   DataSource:" + JZMediaManager.getCurrentDataSource().toString() + "   what:" + what + "   extra:" + extra;
        MobclickAgent.reportError(DevRing.b(), error);
        super.onError(what, extra);
    }

    @Override
    public void updateStartImage() {
        // Both start buttons are kept in step for each state; only state 6 shows replay and replayTextView.
        if (currentState == 3) {
            startButton.setVisibility(GONE);
            startButton.setImageResource(R.mipmap.ic_video_pause);
            bottomStartButton.setImageResource(R.mipmap.ic_video_pause);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == 7) {
            startButton.setVisibility(GONE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == 6) {
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            bottomStartButton.setImageResource(R.mipmap.ic_video_play);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.mipmap.ic_video_play);
            bottomStartButton.setImageResource(R.mipmap.ic_video_play);
            replayTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showProgressDialog(float absDeltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        super.showProgressDialog(absDeltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        // Applied after super has built and shown the dialog, so the theme overrides the library's
        // default look each time.
        mDialogProgressBar.setProgressDrawable(progressDrawable);
        mDialogSeekTime.setTextColor(progressColor);
    }

    @Override
    public void showBrightnessDialog(int progress) {
        super.showBrightnessDialog(progress);
        // Only the progress bar is restyled here; there is no text color change as in the seek
        // dialog.
        mDialogBrightnessProgressBar.setProgressDrawable(progressDrawable);
    }

    @Override
    public void showVolumeDialog(float percent, int newVolume) {
        super.showVolumeDialog(percent, newVolume);
        mDialogVolumeProgressBar.setProgressDrawable(progressDrawable);
    }

    public void setIsSourceDub(boolean isSourceDub) {
        this.isSourceDub = isSourceDub;
    }

    @Override
    public void onAutoCompletion() {
        // Does not call the superclass, so the library completion handling never runs. Only the
        // pause-state UI is applied.
        onStatePause();
        if (isSourceDub)
            DevRing.c().c(new CommonEvent(34));
    }

    @Override
    public void showWifiDialog() {
        // Created lazily once and reused. Options are set again on every call, so the button
        // listeners always close over this instance.
        if (trafficDialog == null)
            trafficDialog = DialogFactory.getInstance().createOptionDialog();
        trafficDialog.setOptions("\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\u64ad\u653e \u7ee7\u7eed\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf",
                "\u7ee7\u7eed\u64ad\u653e",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trafficDialog.dismiss();
                        // The continue choice records WIFI_TIP_DIALOG_SHOWED as true, which keeps this prompt from
                        // coming back for the rest of the run.
                        onEvent(103);
                        // Playback starts before the flag is set.
                        startVideo();
                        WIFI_TIP_DIALOG_SHOWED = true;
                    }
                },
                "\u505c\u6b62\u64ad\u653e",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trafficDialog.dismiss();
                        // The stop choice only dismisses the dialog and calls clearFloatScreen,
                        // and the flag stays unset.
                        clearFloatScreen();
                    }
                });

        // Requires this view to be hosted with an Activity as its context, otherwise the cast
        // throws ClassCastException.
        trafficDialog.showDialog(((Activity) getContext()).getFragmentManager());

    }

    public void seekToStartPosition() {
        // startPosition defaults to 0 until setStartPosition is called.
        JZMediaManager.seekTo(startPosition);
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }
}
