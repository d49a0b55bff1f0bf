// Stand-in for MPAndroidChart v3.1.0's ComponentBase (enabled flag, text size and colour of a chart part).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
  protected boolean mEnabled = true;
  protected float mTextSize = 10f;
  protected int mTextColor = Color.BLACK;

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  /** Text size in dp. */
  public void setTextSize(float size) {
    // No clamping; the library limits the size to 6 to 24.
    mTextSize = size;
  }

  public float getTextSize() {
    return mTextSize;
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }

  public int getTextColor() {
    return mTextColor;
  }
}
