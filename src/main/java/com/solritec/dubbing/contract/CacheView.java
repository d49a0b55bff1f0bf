package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Cache view.
 */
public interface CacheView extends Callback {
    /**
     * Clear cache.
     */
    void clearCache();
}
