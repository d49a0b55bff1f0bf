package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Refresh view.
 */
public interface RefreshView extends Callback {
    /**
     * Refresh.
     */
    void refresh();
}
