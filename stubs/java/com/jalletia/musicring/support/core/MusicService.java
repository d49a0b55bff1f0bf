// Stand-in for the music library's MusicService (a bound Service that owns one MusicPlayer).
package com.jalletia.musicring.support.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class MusicService extends Service {

  private MusicPlayer player;
  private final a_2 binder = new a_2();

  /** The binder handed to bound clients; a() returns the service's player. */
  public class a_2 extends Binder {
    public MusicPlayer a() {
      return player;
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    player = new MusicPlayer(this);
    player.init();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onDestroy() {
    player.release();
    super.onDestroy();
  }
}
