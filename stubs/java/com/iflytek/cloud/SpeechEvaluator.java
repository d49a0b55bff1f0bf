// Stand-in for iFlytek MSC's SpeechEvaluator: records the microphone to ise_audio_path (WAV) and scores by how much of the text's expected speaking time carries voice.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechEvaluator {
  /** No speech before vad_bos ran out. */
  public static final int ERROR_NO_SPEECH = 10118;
  /** The microphone could not be opened or read. */
  public static final int ERROR_AUDIO_RECORD = 20006;

  /** Expected voiced time per word of a sentence, and for a single word (ms). */
  static final int MS_PER_WORD = 350;
  static final int MS_SINGLE_WORD = 500;
  static final int FRAME_MS = 20;

  private final Map<String, String> params = new HashMap<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile Session session;

  private SpeechEvaluator() {
  }

  /**
   * Each call builds a separate evaluator and posts onInit(0), the success code, to the main
   * thread, so setup never fails here; the library's factory hands out one shared instance and can
   * report a non-zero init code.
   */
  public static SpeechEvaluator createEvaluator(Context context, final InitListener listener) {
    SpeechEvaluator evaluator = new SpeechEvaluator();
    if (listener != null) {
      evaluator.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          listener.onInit(0);
        }
      });
    }
    return evaluator;
  }

  public boolean setParameter(String key, String value) {
    if (value == null) {
      params.remove(key);
    } else {
      params.put(key, value);
    }
    return true;
  }

  public String getParameter(String key) {
    return params.get(key);
  }

  public boolean isEvaluating() {
    return session != null;
  }

  /** Starts recording; the result comes to listener.onResult(result, true) after stopEvaluating or end of speech. */
  public int startEvaluating(String text, String sessionParams, EvaluatorListener listener) {
    // sessionParams is ignored and 0 is returned every time, whereas the library reads that string
    // as further session settings. Only keys set through setParameter before this call count, and
    // they are copied so later changes do not reach the running session. A session that is already
    // running is cancelled first, without any callback.
    cancel();
    Session s = new Session(text == null ? "" : text, listener, new HashMap<>(params));
    session = s;
    new Thread(s, "SpeechEvaluator").start();
    return 0;
  }

  /** Ends the recording; the result follows. */
  public void stopEvaluating() {
    Session s = session;
    if (s != null) {
      s.stopRequested = true;
    }
  }

  /** Ends the recording without a result. */
  public void cancel() {
    Session s = session;
    if (s != null) {
      s.cancelled = true;
      session = null;
    }
  }

  public boolean destroy() {
    cancel();
    return true;
  }

  private static int intParam(Map<String, String> map, String key, int fallback) {
    try {
      return map.containsKey(key) ? Integer.parseInt(map.get(key)) : fallback;
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  private class Session implements Runnable {
    final String text;
    final EvaluatorListener listener;
    final Map<String, String> params;
    volatile boolean stopRequested;
    volatile boolean cancelled;

    Session(String text, EvaluatorListener listener, Map<String, String> params) {
      this.text = text;
      this.listener = listener;
      this.params = params;
    }

    @Override
    public void run() {
      int rate = intParam(params, "sample_rate", 16000);
      int vadBos = intParam(params, "vad_bos", 5000);
      int vadEos = intParam(params, "vad_eos", 1800);
      int timeout = intParam(params, "speech_timeout", 60000);
      int frame = rate * FRAME_MS / 1000;
      ByteArrayOutputStream pcm = new ByteArrayOutputStream();
      AudioRecord recorder = null;
      SpeechError error = null;
      try {
        int min = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, Math.max(min, frame * 4));
        recorder.startRecording();
        post(new Runnable() {
          @Override
          public void run() {
            listener.onBeginOfSpeech();
          }
        });
        short[] buffer = new short[frame];
        long samples = 0;
        long lastVoiceMs = -1;
        while (!stopRequested && !cancelled) {
          int read = recorder.read(buffer, 0, frame);
          if (read <= 0) {
            error = new SpeechError(ERROR_AUDIO_RECORD, "录音失败");
            break;
          }
          byte[] bytes = new byte[read * 2];
          for (int i = 0; i < read; i++) {
            bytes[2 * i] = (byte) buffer[i];
            bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
          }
          pcm.write(bytes, 0, bytes.length);
          samples += read;
          long nowMs = samples * 1000 / rate;
          double rms = rms(buffer, 0, read);
          if (rms >= VOICE_RMS) {
            lastVoiceMs = nowMs;
          }
          final int volume = (int) Math.min(30, rms * 30 / 8000);
          final byte[] data = bytes;
          post(new Runnable() {
            @Override
            public void run() {
              listener.onVolumeChanged(volume, data);
            }
          });
          if (nowMs >= timeout) {
            break;
          }
          if (lastVoiceMs < 0 && nowMs >= vadBos) {
            error = new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦");
            break;
          }
          if (lastVoiceMs >= 0 && nowMs - lastVoiceMs >= vadEos) {
            break;
          }
        }
      } catch (RuntimeException e) {
        error = new SpeechError(ERROR_AUDIO_RECORD, "录音失败：" + e.getMessage());
      } finally {
        if (recorder != null) {
          try {
            recorder.stop();
          } catch (RuntimeException ignored) {
            // not started
          }
          recorder.release();
        }
      }
      if (cancelled) {
        return;
      }
      post(new Runnable() {
        @Override
        public void run() {
          listener.onEndOfSpeech();
        }
      });
      byte[] audio = pcm.toByteArray();
      String path = params.get("ise_audio_path");
      if (path != null && !path.isEmpty()) {
        try {
          writeWav(new File(path), audio, rate);
        } catch (IOException e) {
          error = new SpeechError(ERROR_AUDIO_RECORD, "保存录音失败");
        }
      }
      final SpeechError finalError = error;
      final String xml = finalError == null ? evaluate(toShorts(audio), rate, text, params.get("category")) : null;
      post(new Runnable() {
        @Override
        public void run() {
          if (finalError != null) {
            listener.onError(finalError);
          } else {
            listener.onResult(new EvaluatorResult(xml), true);
          }
        }
      }, true);
    }

    /** Runs r on the main thread while this session is current; the last post also ends it. */
    private void post(final Runnable r) {
      post(r, false);
    }

    private void post(final Runnable r, final boolean last) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (!cancelled && session == Session.this) {
            if (last) {
              session = null;
            }
            r.run();
          }
        }
      });
    }
  }

  /** Frames at or above this RMS (of 32767) count as voice. */
  static final double VOICE_RMS = 600;

  static double rms(short[] pcm, int from, int to) {
    if (to <= from) {
      return 0;
    }
    double sum = 0;
    for (int i = from; i < to; i++) {
      sum += (double) pcm[i] * pcm[i];
    }
    return Math.sqrt(sum / (to - from));
  }

  static short[] toShorts(byte[] bytes) {
    short[] out = new short[bytes.length / 2];
    for (int i = 0; i < out.length; i++) {
      out[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
    }
    return out;
  }

  static void writeWav(File file, byte[] pcm, int rate) throws IOException {
    File parent = file.getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    byte[] header = new byte[44];
    int byteRate = rate * 2;
    putAscii(header, 0, "RIFF");
    putInt(header, 4, 36 + pcm.length);
    putAscii(header, 8, "WAVEfmt ");
    putInt(header, 16, 16);
    header[20] = 1; // PCM
    header[22] = 1; // mono
    putInt(header, 24, rate);
    putInt(header, 28, byteRate);
    header[32] = 2; // block align
    header[34] = 16; // bits per sample
    putAscii(header, 36, "data");
    putInt(header, 40, pcm.length);
    FileOutputStream out = new FileOutputStream(file);
    try {
      out.write(header);
      out.write(pcm);
    } finally {
      out.close();
    }
  }

  private static void putAscii(byte[] b, int at, String s) {
    for (int i = 0; i < s.length(); i++) {
      b[at + i] = (byte) s.charAt(i);
    }
  }

  private static void putInt(byte[] b, int at, int v) {
    b[at] = (byte) v;
    b[at + 1] = (byte) (v >> 8);
    b[at + 2] = (byte) (v >> 16);
    b[at + 3] = (byte) (v >> 24);
  }

  /**
   * Builds the result XML. total_score (0 to 5) is 5 times the share of the text's expected voiced
   * time (MS_PER_WORD per word, MS_SINGLE_WORD for a word) that the recording's voiced 20 ms frames
   * cover; speaking much longer than expected (over 2.5 times) lowers it again. fluency_score is 5
   * times the voiced share of the span from first to last voiced frame.
   */
  static String evaluate(short[] pcm, int rate, String text, String category) {
    // The library scores pronunciation; these scores measure only how long the recording is loud.
    // A four-word sentence expects 4 × 350 = 1400 ms, so 50 voiced frames (1000 ms) give coverage
    // 1000/1400 ≈ 0.714 and total 3.571429. 200 voiced frames (4000 ms) pass 2.5 × 1400 = 3500, so
    // coverage becomes 1 × 3500/4000 = 0.875, giving 4.375.
    boolean word = "read_word".equals(category) || text.startsWith("[word]");
    String content = text.startsWith("[word]") ? text.substring("[word]".length()).trim() : text.trim();
    String[] words = content.isEmpty() ? new String[0] : content.split("\\s+");
    int frame = rate * FRAME_MS / 1000;
    int frames = frame == 0 ? 0 : pcm.length / frame;
    int voiced = 0;
    int first = -1;
    int last = -1;
    for (int f = 0; f < frames; f++) {
      if (rms(pcm, f * frame, (f + 1) * frame) >= VOICE_RMS) {
        voiced++;
        if (first < 0) {
          first = f;
        }
        last = f;
      }
    }
    double expectedMs = word ? MS_SINGLE_WORD : Math.max(1, words.length) * MS_PER_WORD;
    double voicedMs = voiced * FRAME_MS;
    double coverage = Math.min(1, voicedMs / expectedMs);
    if (voicedMs > 2.5 * expectedMs) {
      coverage *= 2.5 * expectedMs / voicedMs;
    }
    double total = 5 * coverage;
    double fluency = first < 0 ? 0 : 5.0 * voiced / (last - first + 1);
    String tag = word ? "read_word" : "read_sentence";
    String score = String.format(Locale.US, "%.6f", total);
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" ?>\n<xml_result>\n");
    xml.append("<").append(tag).append(" lan=\"en\" type=\"study\" version=\"7,0,0,1024\">\n<rec_paper>\n");
    // Accuracy, integrity, the sentence and every word all carry this one total, while the
    // library's result scores each word on its own; is_rejected is true only when no frame was
    // voiced.
    xml.append("<read_chapter content=\"").append(escape(content)).append("\" total_score=\"").append(score)
        .append("\" accuracy_score=\"").append(score)
        .append("\" fluency_score=\"").append(String.format(Locale.US, "%.6f", fluency))
        .append("\" integrity_score=\"").append(score)
        .append("\" word_count=\"").append(words.length)
        .append("\" is_rejected=\"").append(voiced == 0).append("\" except_info=\"0\">\n");
    xml.append("<sentence content=\"").append(escape(content)).append("\" index=\"0\" total_score=\"").append(score)
        .append("\" word_count=\"").append(words.length).append("\">\n");
    for (int i = 0; i < words.length; i++) {
      xml.append("<word content=\"").append(escape(words[i])).append("\" index=\"").append(i)
          .append("\" total_score=\"").append(score).append("\"/>\n");
    }
    xml.append("</sentence>\n</read_chapter>\n</rec_paper>\n</").append(tag).append(">\n</xml_result>");
    return xml.toString();
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
