// Stand-in for ijkplayer's IjkMediaPlayer, playing through android.media.MediaPlayer (options are recorded, not native).
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.TimedText;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
  public static final int OPT_CATEGORY_FORMAT = 1;
  public static final int OPT_CATEGORY_CODEC = 2;
  public static final int OPT_CATEGORY_SWS = 3;
  public static final int OPT_CATEGORY_PLAYER = 4;
  public static final int SDL_FCC_RV32 = 0x32335652;

  /**
   * Playback goes through android.media.MediaPlayer, so only formats and protocols the platform
   * player supports will open, not all that ijkplayer's FFmpeg core handles.
   */
  private final MediaPlayer player = new MediaPlayer();
  /**
   * Options are only kept in this map, and only enable-accurate-seek is ever read; ijkplayer hands
   * them to its native core.
   */
  private final Map<String, Long> options = new HashMap<>();

  public void setOption(int category, String name, long value) {
    options.put(category + ":" + name, value);
  }

  long getOption(int category, String name, long fallback) {
    Long value = options.get(category + ":" + name);
    return value == null ? fallback : value;
  }

  public void setDataSource(String path) throws IOException {
    player.setDataSource(path);
  }

  public void setAudioStreamType(int streamType) {
    player.setAudioStreamType(streamType);
  }

  public void setScreenOnWhilePlaying(boolean screenOn) {
    player.setScreenOnWhilePlaying(screenOn);
  }

  public void prepareAsync() {
    player.prepareAsync();
  }

  public void setSurface(Surface surface) {
    player.setSurface(surface);
  }

  /** With "enable-accurate-seek" set, seeks land on the closest frame where the platform allows it. */
  public void seekTo(long msec) {
    if (getOption(OPT_CATEGORY_PLAYER, "enable-accurate-seek", 0) != 0
        && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      player.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
    } else {
      player.seekTo((int) msec);
    }
  }

  public void start() {
    player.start();
  }

  public void pause() {
    player.pause();
  }

  public boolean isPlaying() {
    return player.isPlaying();
  }

  public long getCurrentPosition() {
    return player.getCurrentPosition();
  }

  public long getDuration() {
    return player.getDuration();
  }

  public void setVolume(float left, float right) {
    player.setVolume(left, right);
  }

  public void release() {
    player.release();
  }

  @Override
  public int getVideoWidth() {
    return player.getVideoWidth();
  }

  @Override
  public int getVideoHeight() {
    return player.getVideoHeight();
  }

  public void setOnPreparedListener(final OnPreparedListener listener) {
    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        listener.onPrepared(IjkMediaPlayer.this);
      }
    });
  }

  public void setOnCompletionListener(final OnCompletionListener listener) {
    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        listener.onCompletion(IjkMediaPlayer.this);
      }
    });
  }

  public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
    player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
      @Override
      public void onBufferingUpdate(MediaPlayer mp, int percent) {
        listener.onBufferingUpdate(IjkMediaPlayer.this, percent);
      }
    });
  }

  public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
    player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
      @Override
      public void onSeekComplete(MediaPlayer mp) {
        listener.onSeekComplete(IjkMediaPlayer.this);
      }
    });
  }

  public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
    player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
      @Override
      public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The sample aspect ratio is always reported as 1/1, while ijkplayer passes the stream's
        // own sarNum and sarDen.
        listener.onVideoSizeChanged(IjkMediaPlayer.this, width, height, 1, 1);
      }
    });
  }

  public void setOnErrorListener(final OnErrorListener listener) {
    player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        return listener.onError(IjkMediaPlayer.this, what, extra);
      }
    });
  }

  public void setOnInfoListener(final OnInfoListener listener) {
    player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
      @Override
      public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return listener.onInfo(IjkMediaPlayer.this, what, extra);
      }
    });
  }

  public void setOnTimedTextListener(final OnTimedTextListener listener) {
    player.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
      @Override
      public void onTimedText(MediaPlayer mp, TimedText text) {
        listener.onTimedText(IjkMediaPlayer.this,
            text == null ? null : new IjkTimedText(text.getBounds(), text.getText()));
      }
    });
  }
}
