/*
 * Puts this Scroller in place of a ViewPager's private one, so every page scroll lasts
 * scrollDuration (2000 ms), whatever duration the ViewPager asks for.
 */
package com.solritec.dubbing.mvp.view.widget;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 以固定时长滚动的 ViewPager 滚动器
 */

public class PagerIndicator extends Scroller {
    private int scrollDuration = 2000;

    public PagerIndicator(Context context) {
        super(context);
    }

    /**
     * Swaps in by reflection on the field mScroller. On any failure the stack trace is printed and
     * the ViewPager keeps its own scroller.
     */
    public void attachToViewPager(ViewPager viewPager) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
