package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * Submit view.
 */
public interface SubmitView extends Callback {
    /**
     * Show submit success.
     */
    void showSubmitSuccess();

    /**
     * Show submit error.
     *
     * @param message the message
     */
    void showSubmitError(String message);
}
