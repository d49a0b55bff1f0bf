/*
 * A ScrollView whose height is capped at half of maxHeight. The three-argument constructor, which
 * the other two chain into, reads maxHeight once from c_2.b(context).
 */
package com.solritec.dubbing.mvp.view.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jalletia.devring.i.c_2;

/**
 *
 * 自定义View
 */
public class MaxHeightScrollView extends ScrollView {
    int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight = c_2.b(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Replaces the parent's height spec instead of combining with it. With maxHeight 1921,
            // integer division gives 960, so content can be 960 px tall at most and shorter
            // content stays shorter.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight / 2, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
