package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Timer view.
 */
public interface TimerView extends Callback {
    /**
     * Show timer message.
     *
     * @param message the message
     */
    void showTimerMessage(String message);

    /**
     * Start timer.
     */
    void startTimer();
}
