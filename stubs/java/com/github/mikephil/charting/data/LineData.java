// Stand-in for MPAndroidChart v3.1.0's LineData (the chart's data sets and their value range).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
  private final List<ILineDataSet> dataSets;
  float xMin;
  float xMax;
  float yMin;
  float yMax;

  public LineData(List<ILineDataSet> dataSets) {
    // A null list becomes an empty one here, so getDataSets never returns null; the library's
    // ChartData keeps the null it is given.
    this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    notifyDataChanged();
  }

  public int getDataSetCount() {
    return dataSets.size();
  }

  public ILineDataSet getDataSetByIndex(int index) {
    return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
  }

  public List<ILineDataSet> getDataSets() {
    return dataSets;
  }

  /** Recomputes the x and y range after values changed. */
  public void notifyDataChanged() {
    xMin = Float.MAX_VALUE;
    xMax = -Float.MAX_VALUE;
    yMin = Float.MAX_VALUE;
    yMax = -Float.MAX_VALUE;
    for (ILineDataSet set : dataSets) {
      for (Entry e : set.getValues()) {
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
      }
    }
    // With no entries the range becomes 0..0 here, while the library's ChartData leaves the
    // Float.MAX_VALUE start values in place.
    if (xMin > xMax) {
      xMin = xMax = yMin = yMax = 0;
    }
  }

  public float getXMin() {
    return xMin;
  }

  public float getXMax() {
    return xMax;
  }

  public float getYMin() {
    return yMin;
  }

  public float getYMax() {
    return yMax;
  }
}
