package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Tip view.
 */
public interface TipView extends Callback {
    /**
     * Show tip.
     *
     * @param tip the tip
     */
    void setTitleText(String tip);

    /**
     * Show name.
     *
     * @param name the name
     */
    void showName(String name);

    /**
     * Hide keyboard.
     */
    void hideKeyboard();
}
