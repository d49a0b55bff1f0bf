// Stand-in for the music library's PlayerCallback (MusicPlayer events; override only what you need).
package com.jalletia.musicring.player.callback;

import com.jalletia.musicring.support.core.MusicPlayer;

public interface PlayerCallback {
  default void onPlay(MusicPlayer player) {}

  default void onPaused(MusicPlayer player) {}

  default void onStop(MusicPlayer player) {}

  default void onNext(MusicPlayer player) {}

  default void onPrevious(MusicPlayer player) {}

  default void onComplete(MusicPlayer player) {}

  default void onError(MusicPlayer player) {}

  default void onPreparing(MusicPlayer player) {}

  default void onReleased(MusicPlayer player) {}
}
