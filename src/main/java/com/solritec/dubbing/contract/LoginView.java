package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Login view.
 */
public interface LoginView extends Callback {
    /**
     * Show account.
     *
     * @param account the account
     */
    void showAccount(String account);

    /**
     * Show error.
     *
     * @param message the message
     */
    void showError(String message);

    /**
     * Show login success.
     */
    void showLoginSuccess();

    /**
     * Clear input.
     */
    void clearInput();

    /**
     * Show hint.
     *
     * @param message the message
     */
    void showHint(String message);

    /**
     * Show countdown.
     */
    void showCountdown();

    /**
     * Show code sent.
     */
    void showCodeSent();

    /**
     * Show password.
     */
    void showPassword();

    /**
     * Show register.
     */
    void showRegister();

    /**
     * Reset form.
     */
    void resetForm();

    /**
     * Hide loading.
     */
    void hideLoading();

}
