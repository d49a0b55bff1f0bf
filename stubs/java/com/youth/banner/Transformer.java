// Stand-in for youth5201314 Banner 1.4's Transformer (page animations, as classes).
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Only ScaleInOut here; the library offers many more.
 */
public class Transformer {
  public static Class<? extends ViewPager.PageTransformer> ScaleInOut = ScaleInOutTransformer.class;

  /** Pages grow in from and shrink out to their near edge. */
  public static class ScaleInOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
      float scale = position < 0 ? position + 1f : Math.abs(1f - position);
      scale = Math.max(0f, Math.min(1f, scale));
      page.setScaleX(scale);
      page.setScaleY(scale);
      page.setPivotX(position < 0 ? 0 : page.getWidth());
      page.setPivotY(page.getHeight() / 2f);
      page.setAlpha(position < -1 || position > 1 ? 0f : 1f);
    }
  }
}
