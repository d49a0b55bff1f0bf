// Stand-in for MPAndroidChart v3.1.0's Entry (one x/y point, optionally with an icon).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
  private float x;
  private float y;
  private Drawable icon;

  public Entry(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public Drawable getIcon() {
    return icon;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }
}
