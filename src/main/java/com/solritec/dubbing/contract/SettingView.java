package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Setting view.
 */
public interface SettingView extends Callback {
    /**
     * Show settings saved.
     */
    void showSettingsSaved();

    /**
     * Show settings error.
     *
     * @param message the message
     */
    void showSettingsError(String message);
}
