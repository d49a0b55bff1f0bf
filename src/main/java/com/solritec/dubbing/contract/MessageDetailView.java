package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.MessageDetailRes;

/**
 * Message Detail View.
 */
public interface MessageDetailView extends Callback {
    /**
     * Shows message detail.
     *
     * @param res the res
     */
    void showMessageDetail(MessageDetailRes res);

    /**
     * Shows message error.
     *
     * @param message the message
     */
    void showMessageError(String message);
}
