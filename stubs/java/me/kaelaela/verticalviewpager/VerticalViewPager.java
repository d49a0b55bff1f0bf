// Stand-in for kaelaela VerticalViewPager: a ViewPager swiped vertically (touches are mirrored, pages slide vertically).
package me.kaelaela.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import me.kaelaela.verticalviewpager.a.b_2;

public class VerticalViewPager extends ViewPager {

  public VerticalViewPager(Context context) {
    this(context, null);
  }

  public VerticalViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setPageTransformer(false, new b_2());
    setOverScrollMode(OVER_SCROLL_NEVER);
  }

  /** Swaps x and y, scaled to the view, so a vertical drag reads as a horizontal one. */
  private MotionEvent swapTouchEvent(MotionEvent event) {
    float width = getWidth();
    float height = getHeight();
    if (width > 0 && height > 0) {
      event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
    }
    return event;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean intercept = super.onInterceptTouchEvent(swapTouchEvent(event));
    swapTouchEvent(event);
    return intercept;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return super.onTouchEvent(swapTouchEvent(ev));
  }
}
