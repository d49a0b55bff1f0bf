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
}
