/*
 * Walks the nursery-rhyme flow from the main screen's practice tab to the song list and then the
 * song detail screen. Both screens drive the one MusicService built in setUp, reaching it through
 * the list's player. Main-looper time moves only in 20 ms steps, and click and await both step it
 * so that playback, animation frames and callbacks advance. await polls a condition against a
 * 30-second wall-clock deadline. touch sends single synthetic touch events for dragging the seek
 * bar and the lyric view.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.musicring.support.core.MusicPlayer;
import com.jalletia.musicring.support.core.MusicService;
import com.jalletia.musicring.support.lrcview.LrcView;
import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Nursery rhymes from the practice tab: the list plays through MusicService; the detail screen
 * pauses, steps through the list in loop mode, and seeks by the bar and by the lyric lines.
 */
@RunWith(RobolectricTestRunner.class)
public class NurseryRhymesJobTest extends ScreenTestBase {

  /**
   * Built fresh for each test in setUp; its binder is what every bindService to MusicService
   * receives.
   */
  private MusicService service;

  @Before
  public void setUpDevice() {
    // The wave bars animate without end; frames come only when time is moved.
    ShadowChoreographer.setPaused(true);
    // Every song from the stand-in plays for 3 minutes.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    // The system would create the service on bindService; here it is created once and bound to.
    service = Robolectric.buildService(MusicService.class).create().get();
    // Without this registration bindService would connect to nothing, and the screens would never
    // get a player.
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(new Intent()));
  }

  /**
   * Runs whatever is due in the next 20 ms on the main looper, including the paused
   * choreographer's frames.
   */
  private static void frames() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }

  private static void click(View view) {
    view.performClick();
    frames();
  }

  /**
   * Unlike a plain poll, each pass also moves the looper on, so conditions that depend on posted
   * work can become true. The final assert re-evaluates the condition, so a condition that becomes
   * true on the last pass still passes.
   */
  private static void await(String what, Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 30000;
    while (!Boolean.TRUE.equals(condition.call()) && System.currentTimeMillis() < end) {
      frames();
      Thread.sleep(10);
    }
    assertTrue("timed out waiting for " + what, condition.call());
  }

  /**
   * Down time and event time are the same instant, and meta state is 0.
   */
  private static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  @Test
  public void playListThenPauseStepAndSeekInDetail() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    login("13800000001");
    UserSession.getInstance().restoreSession();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The practice tab is found by its fragment tag; its song entry starts the list screen.
    View practice = main.getSupportFragmentManager().findFragmentByTag("PracticeFragment").getView();
    click(practice.findViewById(R.id.iv_song_enter));
    Intent listIntent = shadowOf(main).getNextStartedActivity();
    assertEquals(SongListActivity.class.getName(), listIntent.getComponent().getClassName());

    SongListActivity list = Robolectric.buildActivity(SongListActivity.class, listIntent).setup().get();
    final RecyclerView rows = list.findViewById(R.id.rv_song);
    final TextView playing = list.findViewById(R.id.tv_song_name);
    await("songs", () -> list.player != null);
    assertEquals(3, rows.getAdapter().getItemCount());
    assertEquals(" (共3首)", ((TextView) list.findViewById(R.id.tv_song_count)).getText().toString());
    final MusicPlayer player = list.player;

    click(list.findViewById(R.id.ll_play_all));
    await("first song playing", player::isPlaying);
    assertEquals("Twinkle, Twinkle, Little Star", playing.getText().toString());
    // in list-loop mode the third row is the one before the first: a tap plays the previous song
    rows.measure(0, 0);
    // A layout pass with a fixed size makes view holders exist, so the row at position 2 can be
    // found and tapped.
    rows.layout(0, 0, 1080, 1920);
    click(rows.findViewHolderForAdapterPosition(2).itemView);
    await("third song playing", () -> player.getIndex() == 2 && player.isPlaying());
    assertEquals("Baa, Baa, Black Sheep", playing.getText().toString());

    click(list.findViewById(R.id.ll_control));
    Intent detailIntent = shadowOf(list).getNextStartedActivity();
    assertEquals(SongDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
    SongDetailActivity detail = Robolectric.buildActivity(SongDetailActivity.class, detailIntent).setup().get();
    final TextView title = detail.findViewById(R.id.tv_title);
    await("detail bound", () -> "Baa, Baa, Black Sheep".equals(title.getText().toString()));
    // The media info provider gives every song 180000 ms, which shows as 03:00.
    assertEquals("03:00", ((TextView) detail.findViewById(R.id.tv_total_time)).getText().toString());

    click(detail.findViewById(R.id.iv_play_pause));
    // Pausing takes effect within one click, with no wait, and the list screen keeps the same song
    // name.
    assertFalse(player.isPlaying());
    assertEquals("Baa, Baa, Black Sheep", playing.getText().toString());
    click(detail.findViewById(R.id.iv_play_pause));
    await("playing again", player::isPlaying);

    // list loop: after the last song comes the first, before the first the last
    click(detail.findViewById(R.id.iv_next));
    await("wrapped to the first", () -> "Twinkle, Twinkle, Little Star".equals(title.getText().toString()));
    click(detail.findViewById(R.id.iv_previous));
    await("back to the last", () -> "Baa, Baa, Black Sheep".equals(title.getText().toString()));
    assertEquals("Baa, Baa, Black Sheep", playing.getText().toString());

    // the seek bar dragged to the middle
    final SeekBar bar = detail.findViewById(R.id.sb_song);
    // The drag runs along the bar's vertical middle, from a quarter of its width to half.
    float y = bar.getHeight() / 2f;
    touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, y);
    touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y);
    touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y);
    frames();
    // Progress is converted to milliseconds on a 0–100 scale. For example, progress 50 gives 50 *
    // 180000 / 100 = 90000 ms.
    int seekedTo = bar.getProgress() * 180000 / 100;
    assertTrue(bar.getProgress() > 30 && bar.getProgress() < 70);
    await("seeked by the bar", () -> player.isPlaying() && player.getCurrentPosition() >= seekedTo);
    // The 2000 ms margin allows for playback that runs on while await polls.
    assertTrue(player.getCurrentPosition() < seekedTo + 2000);

    // the lyric, loaded from the stand-in, dragged up to its second line (at 0.5 s)
    final LrcView lyric = detail.findViewById(R.id.lv_song);
    // The drag is repeated on every poll because the lyric loads asynchronously. Only once it has
    // lines does a 300 px upward drag seek back to an early line, bringing the position under 2000
    // ms.
    await("lyric loaded", () -> {
      touch(lyric, MotionEvent.ACTION_DOWN, 100, 400);
      touch(lyric, MotionEvent.ACTION_MOVE, 100, 100);
      touch(lyric, MotionEvent.ACTION_UP, 100, 100);
      frames();
      return player.getCurrentPosition() < 2000;
    });
    assertTrue(player.getCurrentPosition() >= 500);
  }
}
