package com.solritec.dubbing.callback;

/**
 * Marker for the MVP views; presenters cast the view to Context or Activity where they need one.
 */
public interface Callback {
}
