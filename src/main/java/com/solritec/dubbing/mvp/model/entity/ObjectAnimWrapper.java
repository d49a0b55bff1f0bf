/*
 * Exposes a view's layout width and height as int get and set pairs; the view must already have
 * LayoutParams, and the getters read those params, so they can return -1 or -2 for MATCH_PARENT or
 * WRAP_CONTENT rather than measured pixels.
 */
package com.solritec.dubbing.mvp.model.entity;

import android.view.View;

public class ObjectAnimWrapper {
    private View mView;

    public ObjectAnimWrapper(View view) {
        mView = view;
    }

    public int getWidth() {
        return mView.getLayoutParams().width;
    }

    public int getHeight() {
        return mView.getLayoutParams().height;
    }

    public void setWidth(int width) {
        mView.getLayoutParams().width = width;
        mView.requestLayout(); // 必须调用requestLayout，否则无效
    }

    public void setHeight(int height) {
        mView.getLayoutParams().height = height;
        mView.requestLayout(); // 必须调用requestLayout，否则无效
    }
}
