package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.CanLogOffResponse;

/**
 * The interface Log off view.
 */
public interface LogOffView extends Callback {
    /**
     * Show log off status.
     *
     * @param res the res
     */
    void showLogOffStatus(CanLogOffResponse res);

    /**
     * Show log off error.
     *
     * @param message the message
     */
    void showLogOffError(String message);

    /**
     * Show log off hint.
     *
     * @param message the message
     */
    void showLogOffHint(String message);

    /**
     * Show log off confirm.
     */
    void showLogOffConfirm();
}
