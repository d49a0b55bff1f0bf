package com.solritec.dubbing.manager;

import com.solritec.dubbing.mvp.view.widget.video.JZMediaIjkplayer;
import com.solritec.dubbing.mvp.view.widget.video.SystemVideoPlayer;

import cn.jzvd.JZMediaInterface;

/**
 * Hands out the media engines the video players run on.
 */
public class AudioEditor {

  private static class AudioEditorHolder {
    private static final AudioEditor INSTANCE = new AudioEditor();
  }

  public static AudioEditor getInstance() {
    return AudioEditorHolder.INSTANCE;
  }

  /**
   * A new ijkplayer engine (streams the cached source and work videos).
   */
  public JZMediaInterface getIjkPlayer() {
    // A new engine on every call, so no two players share one.
    return new JZMediaIjkplayer();
  }

  /**
   * A new android.media.MediaPlayer engine (plays the locally mixed preview video).
   */
  public JZMediaInterface getSystemPlayer() {
    // A new engine on every call, unlike the singleton that hands it out.
    return new SystemVideoPlayer();
  }

  private AudioEditor() {
  }
}
