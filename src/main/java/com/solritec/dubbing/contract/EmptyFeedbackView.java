package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Empty feedback view.
 */
public interface EmptyFeedbackView extends Callback {
}
