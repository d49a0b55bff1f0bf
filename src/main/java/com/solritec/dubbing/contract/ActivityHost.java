package com.solritec.dubbing.contract;

import android.app.Activity;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Activity host.
 */
public interface ActivityHost extends Callback {
    /**
     * Gets activity.
     *
     * @return the activity
     */
    Activity getActivity();

    /**
     * Shows the loading indicator.
     *
     * @param cancel whether a touch outside closes it
     */
    void showLoading(boolean cancel);

    /**
     * Hides the loading indicator.
     */
    void dismissLoading();
}
