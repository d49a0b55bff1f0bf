// Stand-in for the music library's PlaybackNotifier (updates the playback notification).
package com.jalletia.musicring.player.notification;

import android.app.Notification;

import com.jalletia.musicring.player.model.Track;

public interface PlaybackNotifier {
  int getNotificationId();

  void onNext(Notification notification);

  void onPrevious(Notification notification);

  void onStop(Notification notification);

  void updateState(Notification notification, boolean playing, Track track);
}
