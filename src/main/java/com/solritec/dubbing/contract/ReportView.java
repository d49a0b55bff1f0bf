package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Report view.
 */
public interface ReportView extends Callback {
    /**
     * Show report hint.
     *
     * @param message the message
     */
    void showReportHint(String message);

    /**
     * Hide report loading.
     */
    void hideReportLoading();

    /**
     * Show report success.
     */
    void showReportSuccess();

    /**
     * Show report error.
     *
     * @param message the message
     */
    void showReportError(String message);
}
