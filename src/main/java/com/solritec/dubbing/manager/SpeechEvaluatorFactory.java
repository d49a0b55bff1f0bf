/*
 * Builds iFlytek speech evaluators with one fixed setup for US English evaluation, along with
 * result parsers. Each call returns a new object, and all evaluators share the app context taken
 * when the factory is created.
 */
package com.solritec.dubbing.manager;

import android.content.Context;

import com.solritec.dubbing.core.model.speech.parser.ResultParser;
import com.iflytek.cloud.SpeechEvaluator;

public class SpeechEvaluatorFactory {

  private static class SpeechEvaluatorFactoryHolder {
    private static final SpeechEvaluatorFactory INSTANCE = new SpeechEvaluatorFactory();
  }

  public static SpeechEvaluatorFactory getInstance() {
    return SpeechEvaluatorFactoryHolder.INSTANCE;
  }

  /**
   * Read once when the single instance is built, and used for every evaluator.
   */
  Context context = com.jalletia.devring.DevRing.b();

  /**
   * Each call creates and configures a new evaluator, so callers own and release their own.
   */
  public SpeechEvaluator createSpeechEvaluator() {
    // 创建语音评测对象
    SpeechEvaluator speechEvaluator = SpeechEvaluator.createEvaluator(context, null);
    // 设置评测语言
    speechEvaluator.setParameter("language", "en_us");
    // 设置字符编码
    speechEvaluator.setParameter("text_encoding", "utf-8");
    // 设置语音前端点:静音超时时间
    speechEvaluator.setParameter("vad_bos", "5000");
    // 设置语音后端点:后端点静音检测时间
    speechEvaluator.setParameter("vad_eos", "5000");

    // Caps a session at 25000 ms, which is 25 seconds.
    speechEvaluator.setParameter("speech_timeout", "25000");

    // 设置结果等级
    speechEvaluator.setParameter("result_level", "complete");

    // Audio is stored as wav and sampled at 16000 Hz.
    speechEvaluator.setParameter("audio_format", "wav");
    speechEvaluator.setParameter("sample_rate", "16000");

    speechEvaluator.setParameter("sub", "ise");
    speechEvaluator.setParameter("ent", "en_vip");
    speechEvaluator.setParameter("plev", "0");

    return speechEvaluator;
  }

  /**
   * A new parser is made per call, so results from different sessions are kept apart.
   */
  public ResultParser createResultParser() {
    return new ResultParser();
  }

  private SpeechEvaluatorFactory() {
  }
}
