// Stands in for DevRing's util.BarUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styles. b(): status bar of a colour; c(): immersive (status and navigation bars
 * hidden until swiped in); d(): transparent status bar over the content. Each builder's
 * a(Activity) gives the BarUtil whose a() applies it.
 */
public class a_2 {
  private static final int COLOR = 0;
  private static final int IMMERSIVE = 1;
  private static final int TRANSPARENT = 2;

  private final Activity activity;
  private final int mode;
  private final int color;

  private a_2(Activity activity, int mode, int color) {
    this.activity = activity;
    this.mode = mode;
    this.color = color;
  }

  /** Builder of one style. */
  public static class b_2 {
    private final int mode;
    private int color = Color.BLACK;

    b_2(int mode) {
      this.mode = mode;
    }

    /** The status bar colour. */
    public b_2 a(int color) {
      this.color = color;
      return this;
    }

    public a_2 a(Activity activity) {
      return new a_2(activity, mode, color);
    }
  }

  public static b_2 b() {
    return new b_2(COLOR);
  }

  public static b_2 c() {
    return new b_2(IMMERSIVE);
  }

  public static b_2 d() {
    return new b_2(TRANSPARENT);
  }

  /** apply. */
  public void a() {
    Window window = activity.getWindow();
    View decor = window.getDecorView();
    switch (mode) {
      case COLOR:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        break;
      case IMMERSIVE:
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        break;
      default:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        break;
    }
  }

  /** setStatusBarLightMode: dark status bar icons when dark is true. */
  public static void c(Activity activity, boolean dark) {
    View decor = activity.getWindow().getDecorView();
    int flags = decor.getSystemUiVisibility();
    if (dark) {
      flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    } else {
      flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    decor.setSystemUiVisibility(flags);
  }
}
