package com.solritec.dubbing.utils;

import android.content.Context;

/**
 * Pixel sizes from dp values and from dimension resources.
 */
public class ScreenUtil {

    /**
     * @param dp a size in dp
     * @return the size in pixels, rounded
     */
    public static int dpToPx(Context context, float dp) {
        // For example, 50 dp at density 2.75 is 137.5, which rounds to 138 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param dimenRes a dimension resource id, such as R.dimen.dp50
     * @return the dimension in pixels
     */
    public static int dimenToPx(Context context, int dimenRes) {
        // Rounds to whole pixels, and a nonzero size never becomes 0.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
