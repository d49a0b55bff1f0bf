package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Empty view.
 */
public interface EmptyView extends Callback {
}
