package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Level test: pick a grade, read each question into the microphone (scored by the speech stand-in
 * through the app's parser), and the submitted result sets the child's level.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTestJobTest extends ScreenTestBase {

  @Before
  public void holdFrames() {
    // The ripple on the record button repeats without end; frames come only when time is moved.
    ShadowChoreographer.setPaused(true);
  }

  @After
  public void clearMicrophone() {
    // The audio source is held statically by ShadowAudioRecord. Left set, it would feed the next
    // test.
    ShadowAudioRecord.clearSource();
  }

  /** A 16 kHz microphone giving voicedMs of a loud tone, then silence. */
  private static void microphone(final long voicedMs) {
    // The counter runs on across reads, so the tone lasts voicedMs in total, not per buffer.
    final long[] samples = {0};
    final ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
        for (int i = 0; i < size; i++, samples[0]++) {
          // 16 samples per ms: voicedMs 1750 voices the first 28000 samples. Multiplying before
          // dividing keeps whole ms.
          boolean voiced = samples[0] * 1000 / 16000 < voicedMs;
          // 0.2 rad per sample at 16 kHz is about 509 Hz. An amplitude of 8000 out of 32767 keeps
          // it well above silence.
          buffer[offset + i] = voiced ? (short) (Math.sin(samples[0] * 0.2) * 8000) : 0;
        }
        // Every request is filled in full, so a blocking read never waits.
        return size;
      }
    };
    // Every AudioRecord gets this one source, so its counter carries on across recorders until
    // microphone() is called again.
    ShadowAudioRecord.setSourceProvider((AudioRecord record) -> source);
  }

  /** Clicks as a user does: ButterKnife lets the next click through once the main looper has run. */
  private static void click(View view) {
    view.performClick();
    frames();
  }

  /** Lets a frame's time pass: drawing, then what waited for it (the endless ripple allows no idle()). */
  private static void frames() {
    // 20 ms covers at least one frame interval. idle() cannot be used while the ripple keeps
    // posting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }

  private static void await(String what, Callable<Boolean> condition) throws Exception {
    // 30 s of wall time. Each pass moves looper time 20 ms and sleeps 10 ms, so work off the main
    // thread can finish too.
    long end = System.currentTimeMillis() + 30000;
    while (!Boolean.TRUE.equals(condition.call()) && System.currentTimeMillis() < end) {
      frames();
      Thread.sleep(10);
    }
    // Checked once more, so a condition met at the deadline passes and a timeout names what it
    // waited for.
    assertTrue("timed out waiting for " + what, condition.call());
  }

  @Test
  public void gradeThenReadEachQuestionThenLevelSaved() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    login("13800000002");
    UserSession.getInstance().restoreSession();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // Taken again from the Me tab.
    final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main.findViewById(R.id.rbtn_personal));
    await("me tab", () -> main.getSupportFragmentManager().findFragmentByTag("PersonFragment") != null);
    click(main.getSupportFragmentManager().findFragmentByTag("PersonFragment").getView().findViewById(R.id.ll_test));
    Intent selectIntent = shadowOf(main).getNextStartedActivity();
    assertEquals(SelectGradeActivity.class.getName(), selectIntent.getComponent().getClassName());

    SelectGradeActivity select = Robolectric.buildActivity(SelectGradeActivity.class, selectIntent).setup().get();
    Button next = select.findViewById(R.id.btn_next);
    // Next stays disabled until a grade is picked.
    assertFalse(next.isEnabled());
    click(select.findViewById(R.id.rbtn_grade1));
    assertTrue(next.isEnabled());
    click(next);
    Intent testIntent = shadowOf(select).getNextStartedActivity();
    assertEquals(TestActivity.class.getName(), testIntent.getComponent().getClassName());
    // rbtn_grade1 sends grade 3, so the button id is not the grade value.
    assertEquals(3, testIntent.getIntExtra("grade", 0));

    TestActivity test = Robolectric.buildActivity(TestActivity.class, testIntent).setup().get();
    final TextView question = test.findViewById(R.id.tv_question);
    final TextView total = test.findViewById(R.id.tv_total_count);
    final View result = test.findViewById(R.id.ll_result);
    final TextView score = test.findViewById(R.id.tv_score);
    final Button testNext = test.findViewById(R.id.btn_next);
    await("grade 3 questions", () -> "The sun is shining today.".equals(question.getText().toString()));
    // Grade 3 has two questions.
    assertEquals("/ 2", total.getText().toString());

    // A silent first try: the evaluator reports no speech, the app says so and keeps the question.
    microphone(0);
    click(test.findViewById(R.id.rv_record));
    await("no-speech toast", () -> test.getString(R.string.record_error).equals(ShadowToast.getTextOfLatestToast()));
    // A failed try keeps Next disabled.
    assertFalse(testNext.isEnabled());

    // 5 words expect 1750 ms of voice: full marks; then 6 words given 1050 ms: half marks.
    microphone(1750);
    click(test.findViewById(R.id.rv_record));
    await("first score", () -> result.getVisibility() == View.VISIBLE && testNext.isEnabled());
    assertEquals("100", score.getText().toString());
    click(testNext);
    assertEquals("We are going to the park.", question.getText().toString());
    assertFalse(testNext.isEnabled());

    // 6 words × 350 ms is 2100 ms expected. 1050 ms is half, hence a score of 50.
    microphone(1050);
    click(test.findViewById(R.id.rv_record));
    await("second score", () -> result.getVisibility() == View.VISIBLE && testNext.isEnabled());
    assertEquals("50", score.getText().toString());
    click(testNext);
    Intent resultIntent = shadowOf(test).getNextStartedActivity();
    assertEquals(TestResultActivity.class.getName(), resultIntent.getComponent().getClassName());
    // The average of 100 and 50.
    assertEquals(75, resultIntent.getIntExtra("score", 0));

    TestResultActivity done = Robolectric.buildActivity(TestResultActivity.class, resultIntent).setup().get();
    final TextView level = done.findViewById(R.id.tv_level1);
    final LinearLayout scale = done.findViewById(R.id.ll_progress);
    // The scale is built only after the result is submitted and answered.
    await("level scale shown", () -> scale.getChildCount() > 0);
    // The level the stand-in placed the child on is shown and saved with the score.
    assertEquals(UserSession.getInstance().getBabyInfo().getLevel(), level.getText().toString());
    assertTrue(UserSession.getInstance().getBabyInfo().getLevelId() > 0);
    assertEquals(75, UserSession.getInstance().getBabyInfo().getScore());
  }
}
