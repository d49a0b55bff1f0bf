/*
 * Subclass of a_2 that supplies a view inflated from layout_pull_refresh and drives the ImageView
 * in it. a() scales the image, e() starts the AnimationDrawable that is its background, and n()
 * stops it; b(), d() and f() do nothing. refreshImage and animationDrawable are only assigned in
 * i(), so the null checks skip work until it has run.
 */
package com.solritec.dubbing.mvp.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import cn.bingoogolapple.refreshlayout.a_2;

import com.solritec.dubbing.R;

public class RefreshViewHolder extends a_2 {
    AnimationDrawable animationDrawable;
    ImageView refreshImage;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public void a(float fraction, int moveYDistance) {
        if(refreshImage != null) {
            // Linear map: fraction 0 gives 0.4, 0.5 gives 0.7 and 1 gives full size.
            final float scale =  fraction * 0.6f + 0.4f;
            ViewCompat.setScaleX(refreshImage, scale);
            ViewCompat.setScaleY(refreshImage, scale);
        }
    }

    @Override
    public void b() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void f() {

    }

    @Override
    public View i() {
        // Inflated once and cached in d. The background is white first; the two resource checks
        // run in order, so when both are not -1 the second wins.
        if (d == null) {
            d = View.inflate(c, R.layout.layout_pull_refresh, null);
            d.setBackgroundColor(Color.WHITE);
            if (m != -1) {
                d.setBackgroundResource(m);
            }
            if (n != -1) {
                d.setBackgroundResource(n);
            }
            refreshImage = (ImageView) d.findViewById(R.id.iv_refresh);
            // The cast requires the image's background to be an AnimationDrawable, otherwise
            // ClassCastException.
            animationDrawable = (AnimationDrawable) refreshImage.getBackground();
        }
        return d;
    }

    @Override
    public void n() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            // setVisible with restart true rewinds the stopped animation to its first frame.
            animationDrawable.setVisible(true, true);
        }
    }
}
