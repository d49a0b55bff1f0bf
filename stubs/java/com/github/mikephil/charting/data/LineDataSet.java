// Stand-in for MPAndroidChart v3.1.0's LineDataSet; the boolean/int setters whose real names the app's shrunk calls do not reveal keep those names.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
  public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

  private List<Entry> values;
  private final String label;
  int color = Color.rgb(140, 234, 255);
  float lineWidth = 2.5f;
  Mode mode = Mode.LINEAR;
  Drawable fillDrawable;
  boolean drawFilled;
  boolean drawHighlightIndicators = true;
  boolean drawCircles = true;
  boolean drawIcons = true;
  boolean drawValues = true;
  int circleColor = Color.rgb(140, 234, 255);

  public LineDataSet(List<Entry> values, String label) {
    this.values = values == null ? new ArrayList<Entry>() : values;
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public List<Entry> getValues() {
    return values;
  }

  public void setValues(List<Entry> values) {
    this.values = values;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setLineWidth(float width) {
    // The width is stored as given; the library's setter caps it at 10 and converts it from dp to
    // pixels before storing it.
    lineWidth = width;
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  public void setFillDrawable(Drawable drawable) {
    fillDrawable = drawable;
  }

  public int getColor() {
    return color;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  public Mode getMode() {
    return mode;
  }

  public Drawable getFillDrawable() {
    return fillDrawable;
  }

  public boolean isDrawFilledEnabled() {
    return drawFilled;
  }

  public boolean isHighlightIndicatorsEnabled() {
    return drawHighlightIndicators;
  }

  public boolean isDrawCirclesEnabled() {
    return drawCircles;
  }

  public boolean isDrawIconsEnabled() {
    return drawIcons;
  }

  public boolean isDrawValuesEnabled() {
    return drawValues;
  }

  public int getCircleColor() {
    return circleColor;
  }

  /** setDrawFilled (probable) */
  public void a(boolean enabled) {
    drawFilled = enabled;
  }

  /** setDrawHighlightIndicators (probable) */
  public void b(boolean enabled) {
    drawHighlightIndicators = enabled;
  }

  /** setDrawCircles (probable) */
  public void c(boolean enabled) {
    drawCircles = enabled;
  }

  /** setDrawIcons (probable) */
  public void d(boolean enabled) {
    drawIcons = enabled;
  }

  /** setDrawValues (probable) */
  public void e(boolean enabled) {
    drawValues = enabled;
  }

  /** setCircleColor (probable) */
  public void g(int color) {
    circleColor = color;
  }
}
