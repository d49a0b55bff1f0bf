// Stand-in for youth5201314 Banner 1.4's Banner: an auto-advancing ViewPager of images with a dot indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
  /** Style 1: circle indicator. */
  public static final int CIRCLE_INDICATOR = 1;

  private final ViewPager viewPager;
  private final LinearLayout indicator;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<ImageView> pages = new ArrayList<>();
  private List<?> images = new ArrayList<>();
  private ImageLoader imageLoader;
  private OnBannerListener listener;
  private int bannerStyle = CIRCLE_INDICATOR;
  private int delayTime = 2000;
  private boolean autoPlay = true;

  /**
   * Steps forward one page and wraps from the last back to the first with an animated scroll,
   * while Banner 1.4 pads its pages so the loop looks seamless. Touches do not pause it here,
   * unlike Banner 1.4, which stops auto play while a finger is down.
   */
  private final Runnable advance = new Runnable() {
    @Override
    public void run() {
      if (pages.size() > 1 && autoPlay) {
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
        handler.postDelayed(this, delayTime);
      }
    }
  };

  public Banner(Context context) {
    this(context, null);
  }

  public Banner(Context context, AttributeSet attrs) {
    super(context, attrs);
    viewPager = new ViewPager(context);
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    indicator = new LinearLayout(context);
    indicator.setGravity(Gravity.CENTER);
    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM);
    lp.bottomMargin = dp(8);
    addView(indicator, lp);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        selectDot(position);
      }
    });
  }

  private int dp(int value) {
    return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
  }

  public Banner setBannerStyle(int bannerStyle) {
    this.bannerStyle = bannerStyle;
    return this;
  }

  public Banner setImageLoader(ImageLoader imageLoader) {
    this.imageLoader = imageLoader;
    return this;
  }

  public Banner setImages(List<?> imageUrls) {
    images = imageUrls == null ? new ArrayList<>() : imageUrls;
    return this;
  }

  public Banner isAutoPlay(boolean isAutoPlay) {
    autoPlay = isAutoPlay;
    return this;
  }

  public Banner setDelayTime(int delayTime) {
    this.delayTime = delayTime;
    return this;
  }

  public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
    try {
      viewPager.setPageTransformer(true, transformer.newInstance());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return this;
  }

  public Banner setOnBannerListener(OnBannerListener listener) {
    this.listener = listener;
    return this;
  }

  /** Builds the pages from the images and starts auto play. */
  public Banner start() {
    pages.clear();
    indicator.removeAllViews();
    for (int i = 0; i < images.size(); i++) {
      final int position = i;
      ImageView page = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
      page.setScaleType(ImageView.ScaleType.CENTER_CROP);
      if (imageLoader != null) {
        imageLoader.displayImage(getContext(), images.get(i), page);
      }
      page.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.OnBannerClick(position);
          }
        }
      });
      pages.add(page);
      // Only the circle style draws an indicator here; the library's number and title styles show
      // nothing.
      if (bannerStyle == CIRCLE_INDICATOR && images.size() > 1) {
        View dot = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
        lp.leftMargin = dp(3);
        lp.rightMargin = dp(3);
        indicator.addView(dot, lp);
      }
    }
    viewPager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return pages.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    selectDot(0);
    startAutoPlay();
    return this;
  }

  private void selectDot(int position) {
    for (int i = 0; i < indicator.getChildCount(); i++) {
      GradientDrawable shape = new GradientDrawable();
      shape.setShape(GradientDrawable.OVAL);
      shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
      indicator.getChildAt(i).setBackground(shape);
    }
  }

  public void startAutoPlay() {
    handler.removeCallbacks(advance);
    if (autoPlay) {
      handler.postDelayed(advance, delayTime);
    }
  }

  public void stopAutoPlay() {
    handler.removeCallbacks(advance);
  }

  int getCurrentPage() {
    return viewPager.getCurrentItem();
  }
}
