package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Agreement view.
 */
public interface AgreementView extends Callback {
    /**
     * Show agreement error.
     *
     * @param message the message
     */
    void showAgreementError(String message);

    /**
     * Show agreement.
     */
    void showAgreement();

    /**
     * Hide agreement.
     */
    void hideAgreement();

    /**
     * Show agreement hint.
     *
     * @param message the message
     */
    void showAgreementHint(String message);
}
