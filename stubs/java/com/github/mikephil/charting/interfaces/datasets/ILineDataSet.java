// Stand-in for MPAndroidChart v3.1.0's ILineDataSet (a line data set as LineData holds it).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
  List<Entry> getValues();
}
