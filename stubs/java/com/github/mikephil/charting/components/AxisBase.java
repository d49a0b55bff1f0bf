// Stand-in for MPAndroidChart v3.1.0's AxisBase; setters whose real names the app's shrunk calls do not reveal keep those names.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
  /** Largest value on the axis, set by the chart from its data. */
  public float mAxisMaximum;
  public float mAxisMinimum;
  protected ValueFormatter mAxisValueFormatter;
  protected boolean mDrawGridLines = true;
  protected int mGridColor = Color.GRAY;
  protected boolean mDrawAxisLine = true;
  protected int mAxisLineColor = Color.GRAY;
  protected boolean mDrawLabels = true;
  protected boolean mFlagE;
  protected boolean mFlagF;

  public void setValueFormatter(ValueFormatter formatter) {
    mAxisValueFormatter = formatter;
  }

  public ValueFormatter getValueFormatter() {
    return mAxisValueFormatter;
  }

  /**
   * The library's getFormattedLabel takes an index into the axis entries, not a value.
   */
  public String getFormattedLabel(float value) {
    if (mAxisValueFormatter != null) {
      return mAxisValueFormatter.getFormattedValue(value);
    }
    return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
  }

  public boolean isDrawGridLinesEnabled() {
    return mDrawGridLines;
  }

  public int getGridColor() {
    return mGridColor;
  }

  public boolean isDrawAxisLineEnabled() {
    return mDrawAxisLine;
  }

  public int getAxisLineColor() {
    return mAxisLineColor;
  }

  public boolean isDrawLabelsEnabled() {
    return mDrawLabels;
  }

  /** setDrawGridLines (probable) */
  public void b(boolean enabled) {
    mDrawGridLines = enabled;
  }

  /** setGridColor (probable) */
  public void c(int color) {
    mGridColor = color;
  }

  /** setDrawAxisLine (probable) */
  public void c(boolean enabled) {
    mDrawAxisLine = enabled;
  }

  /** setAxisLineColor (probable) */
  public void d(int color) {
    mAxisLineColor = color;
  }

  /** setDrawLabels (probable) */
  public void d(boolean enabled) {
    mDrawLabels = enabled;
  }

  /** A flag of the axis the shrunk name leaves unknown (kept, not drawn). */
  public void e(boolean enabled) {
    mFlagE = enabled;
  }

  /** A flag of the axis the shrunk name leaves unknown (kept, not drawn). */
  public void f(boolean enabled) {
    mFlagF = enabled;
  }
}
