package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * Help view.
 */
public interface HelpView extends Callback {
    /**
     * Show help loading.
     */
    void showHelpLoading();

    /**
     * Show help content.
     */
    void showHelpContent();

    /**
     * Show help dialog.
     */
    void showHelpDialog();

    /**
     * Refresh help.
     */
    void refreshHelp();

    /**
     * Show help hint.
     *
     * @param title the title
     */
    void showHelpHint(String title);

    /**
     * Hide help loading.
     */
    void hideHelpLoading();

    /**
     * Show help message.
     *
     * @param title the title
     */
    void showHelpMessage(String title);

    /**
     * Show help error.
     *
     * @param title the title
     */
    void showHelpError(String title);

    /**
     * Show help empty.
     */
    void showHelpEmpty();
}
