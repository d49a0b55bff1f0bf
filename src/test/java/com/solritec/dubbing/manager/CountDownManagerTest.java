/*
 * Checks CountDownManager's keyed timers on Robolectric's main looper. Starting a second timer
 * under a key already in use silences the first listener, cancelCountDown stops a timer, and
 * cancelling a key that was never used does nothing. idleFor advances the looper clock five
 * seconds, past the three-second countdowns, so every pending tick and finish has run before the
 * asserts.
 */
package com.solritec.dubbing.manager;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The resend-code countdown: one timer a key, a restart replaces the running one. */
@RunWith(RobolectricTestRunner.class)
public class CountDownManagerTest {

  private static class Recorder implements CountDownManager.TickListener {
    final List<String> calls = new ArrayList<>();

    @Override
    public void onTick2(long millisUntilFinished) {
      calls.add("tick");
    }

    @Override
    public void onFinish() {
      calls.add("finish");
    }
  }

  @Test
  public void restartUnderSameKeyCancelsTheFirstTimer() {
    Recorder first = new Recorder();
    Recorder second = new Recorder();
    // Both timers share the key "register". The first listener must get no tick or finish at all,
    // while the second must end with finish.
    CountDownManager.getInstance().startCountDown(3000, 1000, first, "register");
    CountDownManager.getInstance().startCountDown(3000, 1000, second, "register");
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(0, first.calls.size());
    assertEquals("finish", second.calls.get(second.calls.size() - 1));
  }

  @Test
  public void cancelStopsTheTimerAndUnknownKeyIsIgnored() {
    Recorder recorder = new Recorder();
    CountDownManager.getInstance().startCountDown(3000, 1000, recorder, "forget");
    CountDownManager.getInstance().cancelCountDown("forget");
    // A key that was never started must be ignored without throwing.
    CountDownManager.getInstance().cancelCountDown("never-started");
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(0, recorder.calls.size());
  }
}
