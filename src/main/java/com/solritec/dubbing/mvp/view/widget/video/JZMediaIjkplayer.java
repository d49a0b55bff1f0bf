/*
 * Adapts IjkMediaPlayer to the JZ video framework. prepare builds and configures a fresh player,
 * registers this object for all eight of its callbacks and starts async preparation, and the
 * control methods delegate to that player. Most callbacks are posted to JZMediaManager's
 * main-thread handler and forwarded to whichever player view is current when the post runs. On
 * prepare it seeks to the view's start position and starts playback itself. The view is told it is
 * prepared either by a rendering-start info event or directly for sources containing "mp3".
 */
package com.solritec.dubbing.mvp.view.widget.video;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class JZMediaIjkplayer extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener {

    /**
     * Replaced by a new instance on each prepare. Every method except release and setVolume
     * expects it to be non-null.
     */
    IjkMediaPlayer mediaPlayer;

    @Override
    public void prepare() {
        mediaPlayer = new IjkMediaPlayer();
        // 关闭硬解码
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        //跳帧处理(CPU处理较慢时，进行跳帧处理，保证音视频同步)
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        //通过设置start-on-prepared为0来避免视频的自动播放（等数据来了我自己播，这样就不会当调用 prepareAsync后会自动播放）
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        //精准seek
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        // Registers this object for every listener interface it implements, so each event is
        // routed by the methods below.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        // If setDataSource throws IOException, the stack trace is printed and prepareAsync is
        // never reached, so no prepared callback follows.
        try {
            mediaPlayer.setDataSource(currentDataSource.toString());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public void setSurface(Surface surface) {
        // Assumes prepare has already created the player; called earlier this throws.
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void seekTo(long time) {
        mediaPlayer.seekTo(time);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void setVolume(float left, float right) {
        if (mediaPlayer != null)
            mediaPlayer.setVolume(left, right);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Callbacks are hopped to the main thread before touching views. The current-view check
        // runs at post time, so a view cleared in between is skipped.
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().onAutoCompletion();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().onError(what, extra);
            }
        });
        // Returning true marks the error as handled by this listener.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    // Rendering-start is turned into the view's onPrepared, so video views only
                    // leave preparing once a frame is drawn. All other info codes pass through
                    // unchanged.
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        JZVideoPlayerManager.getCurrentJzvd().onPrepared();
                    } else
                        JZVideoPlayerManager.getCurrentJzvd().onInfo(what, extra);
                }
            }
        });
        // Returns false for every info code, including rendering-start.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

        // Runs on the callback thread, not the main handler. The seek is issued before start so
        // playback begins at the stored position. Views of other types are not seeked.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            if (JZVideoPlayerManager.getCurrentJzvd() instanceof DubVideo)
                ((DubVideo) JZVideoPlayerManager.getCurrentJzvd()).seekToStartPosition();
            else if (JZVideoPlayerManager.getCurrentJzvd() instanceof DubBlankVideo)
                ((DubBlankVideo) JZVideoPlayerManager.getCurrentJzvd()).seekToStartPosition();
        }

        mediaPlayer.start();
        // Audio-only sources get onPrepared posted directly, because they have no video
        // rendering-start event. The match is case-insensitive and anywhere in the string, so
        // "Song.MP3" and a path merely containing "mp3" both qualify.
        if (currentDataSource.toString().toLowerCase().contains("mp3")) {
            JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (JZVideoPlayerManager.getCurrentJzvd() != null)
                        JZVideoPlayerManager.getCurrentJzvd().onPrepared();
                }
            });
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().onSeekComplete();
            }
        });
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
        // Read from the player rather than the callback arguments, and stored in the manager
        // before the post so the view sees the new size when it runs.
        JZMediaManager.instance().currentVideoWidth = iMediaPlayer.getVideoWidth();
        JZMediaManager.instance().currentVideoHeight = iMediaPlayer.getVideoHeight();
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
                }
            }
        });
    }

    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

    }
}
