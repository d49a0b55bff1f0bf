package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Cache view.
 */
public interface CacheView extends Callback {
    /**
     * Close view.
     */
    void closeView();

    /**
     * Sets loading.
     *
     * @param isLoading whether a touch outside closes the indicator
     */
    void setLoading(boolean isLoading);

    /**
     * Hide loading.
     */
    void hideLoading();
}
