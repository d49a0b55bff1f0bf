package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * Score view.
 */
public interface ScoreView extends Callback {
    /**
     * Update score.
     *
     * @param index        the index
     * @param coinsBalance the coins balance
     */
    void updateScore(int index, int coinsBalance);
}
