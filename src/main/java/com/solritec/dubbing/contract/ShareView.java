package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Share view.
 */
public interface ShareView extends Callback {
    /**
     * Show share dialog.
     */
    void showShareDialog();

    /**
     * Show share error.
     *
     * @param message the message
     */
    void showShareError(String message);
}
