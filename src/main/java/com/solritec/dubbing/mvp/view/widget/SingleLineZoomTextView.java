/*
 * After each draw, shrinks the text size until the text fits on one line in the width left for
 * text. The constructor remembers the starting size. onDraw calls fitTextToWidth, which restarts
 * from that size each time and steps down one pixel at a time, measuring through measureTextWidth
 * with a copy of the view's paint, then applies the result. Because every fit restarts, the size
 * can grow back for shorter text but a fit never goes above the starting size.
 */
package com.solritec.dubbing.mvp.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行自适应TextView
 */

public class SingleLineZoomTextView extends AppCompatTextView {

    private Paint paint;

    private float originalTextSize;   // 初始字体大小
    private float zoomedTextSize;     // 自适应的字体大小


    public SingleLineZoomTextView(Context context) {
        this(context,null);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Size after style and XML attributes are applied; every fit uses it as the upper limit.
        originalTextSize = getTextSize();
    }

    /**
     * 自适应TextView的长度
     *
     * @param text  文本内容
     * @param width 自适应的TextView的宽度
     */
    private void fitTextToWidth(String text, int width) {
        if (width > 0) {
            zoomedTextSize = originalTextSize;// 恢复最原始的大小
            paint = new Paint();
            // The copy keeps the typeface and other settings for measuring, while size changes
            // touch only the copy until setTextSize.
            paint.set(this.getPaint());

            // 可用于文字的宽度:去掉内边距和图标所占宽度
            Drawable[] drawables = getCompoundDrawables();
            int width2 = 0;
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    width2 += drawables[i].getBounds().width();
                }
            }
            // Available width: view width minus both paddings, one drawable padding and the widths
            // of all four compound drawables.
            int width3 = width - this.getPaddingLeft() - this.getPaddingRight()
                    - this.getCompoundDrawablePadding() - width2;

            float width1 = measureTextWidth(zoomedTextSize, text);
            // Example: 40 px text measuring 250 px with 200 px available steps down until it
            // measures at most 200. If width scales with size, that lands near 32 px. The 1 px
            // floor ends the loop even when nothing fits.
            while (width1 > width3 && zoomedTextSize > 1) {
                zoomedTextSize -= 1;
                paint.setTextSize(zoomedTextSize);
                width1 = measureTextWidth(zoomedTextSize, text);
            }
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoomedTextSize);  // 用现在的大小去显示
        }
    }

    /**
     * 测量当前字体大小的宽度
     *
     * @param textSize 字体大小
     * @param text     要测量的文本内容
     * @return 宽度
     */
    private float measureTextWidth(float textSize, String text) {
        paint.setTextSize(textSize);

        return paint.measureText(text);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fitTextToWidth(getText().toString(), getWidth());

    }
}
