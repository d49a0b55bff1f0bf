package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * Progress view.
 */
public interface ProgressView extends Callback {
    /**
     * Update progress.
     *
     * @param progress the progress
     * @param max      the max
     */
    void updateProgress(int progress, int max);
}
