/*
 * Single-method callback whose implementers put their retry work in onRetry.
 */
package com.solritec.dubbing.mvp.view.widget.loadlayout;

public interface RetryCallback {

    void onRetry();
}
