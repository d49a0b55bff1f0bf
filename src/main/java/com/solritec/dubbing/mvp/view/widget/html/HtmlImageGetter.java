/*
 * Gives each HTML img tag an empty placeholder drawable and fills it once the callback passed to
 * DevRing receives a bitmap. The bitmap is first scaled to the screen width minus 40dp. The
 * TextView's text is then re-set so its layout takes up the new size.
 */
package com.solritec.dubbing.mvp.view.widget.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.solritec.dubbing.utils.ScreenUtil;
import com.jalletia.devring.image.support.g;

import java.util.ArrayList;
import java.util.List;

public class HtmlImageGetter implements Html.ImageGetter {
    int width;
    TextView textView;
    private List<Bitmap> bitmaps;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        width = context.getResources().getDisplayMetrics().widthPixels;
        // Target width is the screen width less 40dp; for example, on a 1080 px screen where 40dp
        // is 120 px, the width is 960.
        width -= ScreenUtil.dpToPx(context, 40.0F);
        this.bitmaps = new ArrayList<Bitmap>();
    }

    /**
     * @desc 当解析到HTML中的img标签会调用此方法
     */
    @Override
    public Drawable getDrawable(String source) {
        // Returned at once with zero bounds, so it takes no space and draws nothing until the
        // callback sets its bitmap.
        final UrlDrawable drawable = new UrlDrawable();
        com.jalletia.devring.DevRing.l().a(textView.getContext(), source, new g<Bitmap>() {

            @Override
            public void a(Bitmap bitmap) {
                Matrix m = new Matrix();
                // The same factor on both axes keeps the aspect ratio: a 480x320 bitmap with a
                // width of 960 is scaled by 2 to 960x640.
                m.postScale((float) width / bitmap.getWidth(), (float) width / bitmap.getWidth());
                final Bitmap bi = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
                bitmaps.add(bi);
                drawable.bitmap = bi;
                drawable.setBounds(0, 0, bi.getWidth(), bi.getHeight());
                textView.invalidate();
                // Setting the same text again forces a new layout that uses the updated drawable
                // bounds, while invalidate alone only redraws.
                textView.setText(textView.getText());
            }

            @Override public void a(Throwable t) {
            }
        });
        return drawable;
    }

    public class UrlDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override public void draw(Canvas canvas) {
            if (bitmap != null)
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
