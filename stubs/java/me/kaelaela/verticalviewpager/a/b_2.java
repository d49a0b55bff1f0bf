// Stand-in for VerticalViewPager's page transformer (shrunk name; DefaultTransformer): turns the horizontal slide into a vertical one.
package me.kaelaela.verticalviewpager.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class b_2 implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View view, float position) {
    float alpha = 0;
    if (0 <= position && position <= 1) {
      alpha = 1 - position;
    } else if (-1 < position && position < 0) {
      alpha = position + 1;
    }
    view.setAlpha(alpha);
    view.setTranslationX(view.getWidth() * -position);
    view.setTranslationY(position * view.getHeight());
  }
}
