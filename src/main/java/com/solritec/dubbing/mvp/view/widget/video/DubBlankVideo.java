/*
 * A JZVideoPlayerStandard with a thumbnail overlay that seeks to a stored startPosition when the
 * media adapters call seekToStartPosition during prepare. It pauses itself as soon as playback
 * starts, leaving the start button shown. Touch releases on the video, start-button taps and the
 * playing state all post CommonEvent(26) through DevRing.c().c. The started flag decides whether
 * seekToIfPrepared can seek the running player at once or must leave the seek to the next prepare.
 */
package com.solritec.dubbing.mvp.view.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.jalletia.devring.DevRing;
import com.umeng.analytics.MobclickAgent;

public class DubBlankVideo extends JZVideoPlayerStandard {

    /**
     * Written by setStartPosition and seekToIfPrepared, and read by seekToStartPosition. It stays
     * 0 until set, so a prepare then seeks to the start.
     */
    long startPosition;
    /**
     * Set when playback starts and cleared in onStateNormal, so seeks are done directly only while a player
     * exists.
     */
    boolean started;

    public ImageView thumbView;

    public DubBlankVideo(Context context) {
        super(context);
    }

    public DubBlankVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video;
    }


    public void seekToStartPosition() {
        // Goes through JZMediaManager, so it acts on whichever media engine currently backs
        // playback.
        JZMediaManager.seekTo(startPosition);
    }


    /**
     * Always stores the position first. When started is false it returns false, and the stored
     * value is applied by the next prepare. When started is true it seeks immediately and returns
     * true. If that seek throws IllegalStateException, it falls back to clickStartButton.
     */
    public boolean seekToIfPrepared(long currentPosition) {
        this.startPosition = currentPosition;
        if (started) {
            try {
                JZMediaManager.seekTo(currentPosition);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                clickStartButton();
            }
            // Hidden in both the successful and the fallback path. onSeekComplete then restarts
            // playback.
            startButton.setVisibility(View.GONE);
            return true;
        } else
            return false;
    }

    public void clickStartButton() {
        // Calls the superclass click handling directly, bypassing the listener set in init, which
        // only posts an event.
        super.onClick(startButton);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbView = (ImageView) findViewById(R.id.iv_my_thumb);
        thumbView.setVisibility(VISIBLE);
        // These are static fields on JZVideoPlayer, so the values apply to every player instance
        // and are overwritten by whichever view runs init last.
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
        JZVideoPlayer.SAVE_PROGRESS = false;
        JZVideoPlayer.setVideoImageDisplayType(1);
        // Returns true for every action, so this container consumes all touches. Only ACTION_UP
        // has an effect, posting CommonEvent(26).
        textureViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        DevRing.c().c(new CommonEvent(26));
                        break;
                }
                return true;
            }
        });

        // Replaces the start button's listener, so a tap posts the event instead of starting
        // playback. clickStartButton is the path to the original handling.
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(26));
            }
        });

    }

    @Override
    public void onError(int what, int extra) {
        // Built before super.onError runs, so the string reflects the data source at the moment of
        // the error.
        String error = "VideoError:" + "   DataSource:" + JZMediaManager.getCurrentDataSource().toString() + "   what:" + what + "   extra:" + extra;
        MobclickAgent.reportError(DevRing.b(), error);
        super.onError(what, extra);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Set before resumeVideo pauses, so later seekToIfPrepared calls seek directly while the
        // view sits paused.
        started = true;
        // Pauses at once and shows the start button, so reaching the playing state leaves the
        // video paused on its first frame.
        resumeVideo();
        DevRing.c().c(new CommonEvent(26));
        // The thumbnail stays up for 800 ms after playing is reached before it is hidden.
        if (thumbView.getVisibility() == VISIBLE)
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    thumbView.setVisibility(GONE);
                }
            }, 800);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // Resumes playback after every completed seek, including a paused video seeked by
        // seekToIfPrepared.
        JZMediaManager.start();
        // Runs dissmissControlView after a completed seek so its extra hiding is applied too.
        dissmissControlView();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        mRetryLayout.setVisibility(GONE);
        // Cleared here, so seeks requested after a reset are left to the next prepare.
        started = false;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        startButton.setVisibility(View.GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Hides both control bars whenever the paused state is entered, including from
        // resumeVideo.
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        bottomProgressBar.setVisibility(GONE);
    }

    /**
     * Despite the name, this pauses the shared player, applies the pause-state UI and shows the
     * start button. If pause throws IllegalStateException, the stack trace is printed and the UI
     * steps are skipped.
     */
    public void resumeVideo() {
        try {
            JZMediaManager.pause();
            onStatePause();
            startButton.setVisibility(VISIBLE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * MediaPlayer的setVolume(float leftVolume, float rightVolume);方法可以控制。
     *
     * @param silence true:静音 false：不静音
     */
    public void setSilence(boolean silence) {

        if (silence) {
            // Acts on the current JZMediaManager media interface. With JZMediaIjkplayer, the call
            // is ignored until prepare has created the player.
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        }
    }

}
