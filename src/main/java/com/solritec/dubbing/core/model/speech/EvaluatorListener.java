package com.solritec.dubbing.core.model.speech;

import android.os.Bundle;

/**
 * Speech evaluation listener for callers that only want the result and the error; the other
 * callbacks do nothing.
 */
public abstract class EvaluatorListener implements com.iflytek.cloud.EvaluatorListener {

    /**
     * Empty overrides. Subclasses implement only the remaining interface callbacks.
     */
    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
