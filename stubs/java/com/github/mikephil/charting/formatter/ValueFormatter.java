// Stand-in for MPAndroidChart v3.1.0's ValueFormatter (axis label text for a value).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
  public String getFormattedValue(float value) {
    return String.valueOf(value);
  }
}
