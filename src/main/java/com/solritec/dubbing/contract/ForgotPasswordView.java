package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Forgot password view.
 */
public interface ForgotPasswordView extends Callback {
    /**
     * Show password reset.
     */
    void showPasswordReset();

    /**
     * Show password error.
     *
     * @param message the message
     */
    void showPasswordError(String message);
}
