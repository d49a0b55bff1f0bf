package com.solritec.dubbing.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioRecord;
import android.os.Looper;

import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.solritec.dubbing.core.model.speech.EvaluatorListener;
import com.solritec.dubbing.core.model.speech.parser.ResultParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;

/**
 * The speech stand-in made by SpeechEvaluatorFactory records, writes the WAV that MakeDubPresenter
 * reads back, and its result reaches the app's ResultParser; the score is computed as TestActivity
 * and MakeDubPresenter do (total_score * 20).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechEvaluationTest {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private String resultXml;
  private SpeechError error;

  @After
  public void tearDown() {
    // The source provider is static on the shadow. Clearing it keeps one test's microphone out of
    // the next.
    ShadowAudioRecord.clearSource();
  }

  /** A 16 kHz microphone giving voicedMs of a loud tone, then silence. */
  private static void microphone(final long voicedMs) {
    // The shadow asks the provider for a source on every read, so the position lives out here.
    final long[] samples = {0};
    // samples[0] counts samples across all reads. Sample * 1000 / 16000 is its time in ms: with
    // voicedMs 1500, sample 24000 (1500 ms) is the first silent one.
    final ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
        for (int i = 0; i < size; i++, samples[0]++) {
          boolean voiced = samples[0] * 1000 / 16000 < voicedMs;
          buffer[offset + i] = voiced ? (short) (Math.sin(samples[0] * 0.2) * 8000) : 0;
        }
        // Every read is filled completely, never short.
        return size;
      }
    };
    ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
      @Override
      public ShadowAudioRecord.AudioRecordSource get(AudioRecord record) {
        return source;
      }
    });
  }

  private void evaluate(String text, File wav) throws Exception {
    SpeechEvaluator evaluator = SpeechEvaluatorFactory.getInstance().createSpeechEvaluator();
    evaluator.setParameter("ise_audio_path", wav.getPath());
    evaluator.setParameter("category", "read_sentence");
    evaluator.startEvaluating(text, null, new EvaluatorListener() {
      @Override
      public void onResult(EvaluatorResult result, boolean isLast) {
        if (isLast) {
          // Only the final result is kept; partial results are ignored.
          resultXml = result.getResultString();
        }
      }

      @Override
      public void onError(SpeechError e) {
        error = e;
      }
    });
    // Evaluation runs asynchronously, so it is still running right after the start call.
    assertTrue(evaluator.isEvaluating());
    // Waits at most 500 rounds of 10 ms, about 5 s. Each round idles the main looper so anything
    // posted to it runs.
    for (int i = 0; i < 500 && resultXml == null && error == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertFalse(evaluator.isEvaluating());
  }

  @Test
  public void fullReadingScoresHighAndWritesTheRecording() throws Exception {
    // 4 words are expected to carry 1400 ms of voice; 1500 ms is given.
    microphone(1500);
    // The rec folder is not created here, so the evaluator must create it before writing.
    File wav = new File(tmp.getRoot(), "rec/12.wav");
    evaluate("How are you today", wav);
    assertNull(error);
    assertNotNull(resultXml);
    ResultParser parser = SpeechEvaluatorFactory.getInstance().createResultParser();
    // 100 after scaling means total_score 5.
    assertEquals(100, (int) (parser.parse(resultXml).totalScore * 20));
    // 44-byte header plus 16-bit mono PCM, ending 5000 ms (vad_eos) after the voice.
    assertTrue(wav.exists());
    // At 16 kHz, 16-bit mono is 32 bytes per ms. (1500 + 5000) * 32 = 208000 bytes plus the
    // header, and 32 * 20 allows 20 ms either way.
    assertEquals(44 + (1500 + 5000) * 32, wav.length(), 32 * 20);
  }

  @Test
  public void shortReadingScoresItsShareOfTheExpectedTime() throws Exception {
    microphone(700);
    evaluate("How are you today", new File(tmp.getRoot(), "short.wav"));
    ResultParser parser = SpeechEvaluatorFactory.getInstance().createResultParser();
    // 700 of 1400 ms: total_score 2.5, scaled by 20 to 50.
    assertEquals(50, (int) (parser.parse(resultXml).totalScore * 20));
  }

  @Test
  public void silenceEndsWithAnError() throws Exception {
    // With no voice at all there is no final result, only ERROR_NO_SPEECH.
    microphone(0);
    evaluate("How are you", new File(tmp.getRoot(), "silent.wav"));
    assertNull(resultXml);
    assertEquals(SpeechEvaluator.ERROR_NO_SPEECH, error.getErrorCode());
  }
}
