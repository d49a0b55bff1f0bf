package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Home view.
 */
public interface HomeView extends Callback {

    /**
     * Show home banner.
     */
    void showHomeBanner();

    /**
     * Show home content.
     */
    void showHomeContent();

    /**
     * Show home message.
     *
     * @param text the text
     */
    void showHomeMessage(String text);

    /**
     * Refresh home.
     */
    void refreshHome();

    /**
     * Show home loading.
     */
    void showHomeLoading();

    /**
     * Hide home loading.
     */
    void hideHomeLoading();

    /**
     * Show home empty.
     */
    void showHomeEmpty();

    /**
     * Show home error.
     *
     * @param error the error
     */
    void showHomeError(String error);
}
