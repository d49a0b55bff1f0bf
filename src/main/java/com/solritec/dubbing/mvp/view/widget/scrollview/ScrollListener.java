/*
 * An abstract callback base with empty defaults, so subclasses override only the positions they
 * need.
 */
package com.solritec.dubbing.mvp.view.widget.scrollview;

/**
 *
 * 自定义View
 */
public abstract class ScrollListener {

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }

    public void onScrolledToMiddle() {
    }
}
