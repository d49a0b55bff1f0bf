package com.solritec.dubbing.manager;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class CountDownManager {

  private static class CountDownManagerHolder {
    private static final CountDownManager INSTANCE = new CountDownManager();
  }

  public static CountDownManager getInstance() {
    return CountDownManagerHolder.INSTANCE;
  }

  /**
   * Plain HashMap with no locking; callers are expected to use it from one thread.
   */
  private Map<String, CountDownTask> timers = new HashMap<>();

  private void startTimer(String key) {
    CountDownTask task = timers.get(key);
    task.start();
  }

  /**
   * Any timer already under the same key is cancelled first, so each key has at most one running
   * countdown.
   */
  public void startCountDown(long millisInFuture, long interval, TickListener listener, String key) {
    cancelCountDown(key);
    CountDownTask task = new CountDownTask(millisInFuture, interval, listener);
    timers.put(key, task);
    startTimer(key);
  }

  /**
   * Nulling the listener after cancel detaches the callback from the timer; an unknown key is
   * ignored.
   */
  public void cancelCountDown(String key) {
    if (timers.containsKey(key)) {
      timers.get(key).cancel();
      timers.get(key).listener = null;
      timers.remove(key);
    }
  }

  private CountDownManager() {
  }

  private class CountDownTask extends CountDownTimer {

    TickListener listener;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTask(long millisInFuture, long countDownInterval, TickListener listener) {
      super(millisInFuture, countDownInterval);
      this.listener = listener;
    }

    @Override
    public void onFinish() {
      // Throws if the listener was nulled by cancelCountDown and a callback still arrives.
      listener.onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
      listener.onTick2(millisUntilFinished);
    }
  }

  public interface TickListener {

    void onTick2(long millisUntilFinished);

    void onFinish();
  }

}
