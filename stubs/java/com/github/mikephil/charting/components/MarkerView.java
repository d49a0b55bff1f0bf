// Stand-in for MPAndroidChart v3.1.0's MarkerView: a layout drawn by the chart over the highlighted point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
  private LineChart chart;

  public MarkerView(Context context, int layoutResource) {
    super(context);
    View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
    inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  /**
   * Takes only a LineChart, held strongly; the library accepts any Chart and keeps a weak
   * reference.
   */
  public void setChartView(LineChart chart) {
    this.chart = chart;
  }

  public LineChart getChartView() {
    return chart;
  }

  public MPPointF getOffset() {
    return new MPPointF();
  }

  /** Called before drawing with the highlighted entry; measures and lays the content out. */
  public void refreshContent(Entry e, Highlight highlight) {
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }

  /** Draws the marker with its offset at (posX, posY), kept inside the chart. */
  public void draw(Canvas canvas, float posX, float posY) {
    MPPointF offset = getOffset();
    float x = posX + offset.x;
    float y = posY + offset.y;
    if (chart != null) {
      x = Math.max(0, Math.min(x, chart.getWidth() - getWidth()));
      y = Math.max(0, Math.min(y, chart.getHeight() - getHeight()));
    }
    int saveId = canvas.save();
    canvas.translate(x, y);
    draw(canvas);
    canvas.restoreToCount(saveId);
  }
}
