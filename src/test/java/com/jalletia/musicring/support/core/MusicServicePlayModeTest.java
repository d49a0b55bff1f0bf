/*
 * Gets a MusicPlayer through the binder of a Robolectric-built MusicService. It checks how next,
 * previous, nextIndex and previousIndex move the index under play modes 12, 11 and 99, and that
 * play starts the selected track. setUp registers three paths with ShadowMediaPlayer, wraps each
 * in a Plot used as a Track, and records each onPlay, onNext and onPrevious callback as its name
 * plus the player's index at that moment.
 */
package com.jalletia.musicring.support.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalletia.musicring.player.callback.PlayerCallback;
import com.jalletia.musicring.player.model.Track;
import com.solritec.dubbing.mvp.model.entity.Plot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** MusicPlayer's play modes, reached the way SongListActivity does: through MusicService's binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicServicePlayModeTest {

  private MusicPlayer player;
  private final List<String> events = new ArrayList<>();

  @Before
  public void setUp() {
    MusicService service = Robolectric.buildService(MusicService.class, new Intent()).create().get();
    player = ((MusicService.a_2) service.onBind(new Intent())).a();
    List<Track> playlist = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      String path = "/sdcard/song" + i + ".mp3";
      // Registers the path with ShadowMediaPlayer so the player can prepare it. 180000 is the
      // duration in ms and 0 the preparation delay.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
      Plot plot = new Plot();
      // Plot is added to a List<Track>, so each playlist entry here is a Plot carrying its audio
      // file.
      plot.setRecordAudio(new File(path));
      playlist.add(plot);
    }
    player.setPlaylist(playlist);
    player.addCallback(new PlayerCallback() {
      @Override
      public void onPlay(MusicPlayer p) {
        events.add("play" + p.getIndex());
      }

      @Override
      public void onNext(MusicPlayer p) {
        events.add("next" + p.getIndex());
      }

      @Override
      public void onPrevious(MusicPlayer p) {
        events.add("previous" + p.getIndex());
      }
    });
  }

  @Test
  public void listLoopModeWrapsBothWays() {
    player.setPlayMode(12);
    player.setIndex(0);
    // From index 0, two next() calls reach 2 and a third wraps to 0. previous() from 0 then wraps
    // back to 2.
    player.next();
    player.next();
    assertEquals(2, player.getIndex());
    player.next();
    assertEquals(0, player.getIndex());
    player.previous();
    assertEquals(2, player.getIndex());
    // In this mode nextIndex and previousIndex give the neighbours of the index passed in, each of
    // 0 and 2 leading to 1.
    assertEquals(1, player.nextIndex(0));
    assertEquals(1, player.previousIndex(2));
    assertTrue(events.contains("next1") && events.contains("previous2"));
  }

  @Test
  public void singleRepeatModeStaysOnTrack() {
    player.setPlayMode(11);
    player.setIndex(1);
    player.next();
    assertEquals(1, player.getIndex());
    player.previous();
    assertEquals(1, player.getIndex());
  }

  @Test
  public void unknownModeRestartsFromFirstTrack() {
    player.setPlayMode(99);
    player.setIndex(2);
    // Under mode 99, both directions from index 2 give 0.
    assertEquals(0, player.nextIndex(2));
    assertEquals(0, player.previousIndex(2));
  }

  @Test
  public void playPreparesAndStartsTheSelectedTrack() {
    player.setPlayMode(12);
    player.setIndex(1);
    player.play();
    // Idling the main looper lets posted preparation and start work run before isPlaying is read.
    // The same is done after next().
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(player.isPlaying());
    assertTrue(events.contains("play1"));
    player.next();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, player.getIndex());
    assertTrue(player.isPlaying());
  }
}
