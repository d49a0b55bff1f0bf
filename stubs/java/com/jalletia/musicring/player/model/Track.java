// Stand-in for the music library's Track (the playable item of a MusicPlayer playlist).
package com.jalletia.musicring.player.model;

public interface Track {
  String getDataSource();
}
