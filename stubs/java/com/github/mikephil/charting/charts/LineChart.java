// Stand-in for MPAndroidChart v3.1.0's LineChart: draws its line data sets over x/y axes, with tap highlighting and a marker.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {
  /**
   * The description and legend are kept for the app to configure but are never drawn here, while
   * the library draws both when they are enabled.
   */
  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF content = new RectF();
  private final float density;
  private LineData data;
  private MarkerView marker;
  private OnChartValueSelectedListener selectionListener;
  private Highlight highlight;
  private boolean drawGridBackground;
  private int gridBackgroundColor = Color.rgb(240, 240, 240);
  private boolean touchEnabled = true;
  /**
   * Dragging and scaling flags are stored, but nothing here pans or zooms, unlike the library,
   * where both are on by default and act on touch.
   */
  private boolean dragEnabled = true;
  private boolean scaleEnabled = true;
  private float phaseX = 1f;
  private float phaseY = 1f;

  public LineChart(Context context) {
    this(context, null);
  }

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = context.getResources().getDisplayMetrics().density;
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public void setDrawGridBackground(boolean enabled) {
    drawGridBackground = enabled;
  }

  public void setGridBackgroundColor(int color) {
    gridBackgroundColor = color;
  }

  public void setTouchEnabled(boolean enabled) {
    touchEnabled = enabled;
  }

  public void setDragEnabled(boolean enabled) {
    dragEnabled = enabled;
  }

  public void setScaleEnabled(boolean enabled) {
    scaleEnabled = enabled;
  }

  public void setMarker(MarkerView marker) {
    this.marker = marker;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    selectionListener = listener;
  }

  public LineData getData() {
    return data;
  }

  public void setData(LineData data) {
    this.data = data;
    highlight = null;
    notifyDataSetChanged();
  }

  public Highlight getHighlight() {
    return highlight;
  }

  /** Recomputes the axis ranges from the data. */
  public void notifyDataSetChanged() {
    if (data != null) {
      data.notifyDataChanged();
      xAxis.mAxisMinimum = data.getXMin();
      xAxis.mAxisMaximum = data.getXMax();
      // The y range here always reaches down to at least 0 and up to 1.1 times the data maximum;
      // the library instead pads the data's own range by a percentage and does not force 0 in.
      float yMin = Math.min(0, data.getYMin());
      float yMax = data.getYMax() > yMin ? data.getYMax() * 1.1f : yMin + 1;
      axisLeft.mAxisMinimum = axisRight.mAxisMinimum = yMin;
      axisLeft.mAxisMaximum = axisRight.mAxisMaximum = yMax;
    }
    invalidate();
  }

  /** Draws the data in from left to right and bottom to top over the given durations (ms). */
  public void animateXY(int durationX, int durationY) {
    animatePhase(durationX, true);
    animatePhase(durationY, false);
  }

  private void animatePhase(int duration, final boolean x) {
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (x) {
          phaseX = (float) animation.getAnimatedValue();
        } else {
          phaseY = (float) animation.getAnimatedValue();
        }
        invalidate();
      }
    });
    animator.start();
  }

  /** Highlights the entry of the data set nearest to x and tells the listener. */
  public void highlightValue(float x, int dataSetIndex) {
    ILineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
    Entry nearest = null;
    if (set != null) {
      for (Entry e : set.getValues()) {
        if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
          nearest = e;
        }
      }
    }
    if (nearest == null) {
      highlight = null;
      if (selectionListener != null) {
        selectionListener.onNothingSelected();
      }
    } else {
      highlight = new Highlight(nearest.getX(), nearest.getY(), dataSetIndex);
      if (selectionListener != null) {
        selectionListener.onValueSelected(nearest, highlight);
      }
    }
    invalidate();
  }

  private float px(float x) {
    float range = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
    return range == 0 ? content.centerX() : content.left + (x - xAxis.mAxisMinimum) / range * content.width();
  }

  private float py(float y) {
    float range = axisLeft.mAxisMaximum - axisLeft.mAxisMinimum;
    return content.bottom - (y - axisLeft.mAxisMinimum) * phaseY / range * content.height();
  }

  private float xValue(float pixel) {
    float range = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
    return content.width() == 0 ? xAxis.mAxisMinimum
        : xAxis.mAxisMinimum + (pixel - content.left) / content.width() * range;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float pad = 12 * density;
    paint.setTextSize(xAxis.getTextSize() * density);
    float labelHeight = paint.getTextSize() * 1.5f;
    float left = pad + (axisLeft.isEnabled() ? paint.measureText("0000") : 0);
    float right = getWidth() - pad - (axisRight.isEnabled() ? paint.measureText("0000") : 0);
    content.set(left, pad, right, getHeight() - pad - (xAxis.isEnabled() ? labelHeight : 0));
    if (drawGridBackground) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(gridBackgroundColor);
      canvas.drawRect(content, paint);
    }
    if (data == null || data.getDataSetCount() == 0) {
      return;
    }
    drawXAxis(canvas);
    // Only the left axis is drawn; the right axis just reserves label width, whereas the library
    // also draws the right axis when it is enabled.
    drawYAxis(canvas);
    for (ILineDataSet set : data.getDataSets()) {
      drawDataSet(canvas, (LineDataSet) set);
    }
    drawHighlight(canvas);
  }

  /**
   * The x axis always lies along the bottom here, whereas the library's x axis sits at the top
   * unless another position is set.
   */
  private void drawXAxis(Canvas canvas) {
    if (!xAxis.isEnabled()) {
      return;
    }
    float min = xAxis.mAxisMinimum;
    float max = xAxis.mAxisMaximum;
    float step = Math.max(1, (float) Math.ceil((max - min) / 6));
    paint.setStrokeWidth(density);
    paint.setTextAlign(Paint.Align.CENTER);
    for (float x = min; x <= max; x += step) {
      float p = px(x);
      if (xAxis.isDrawGridLinesEnabled()) {
        paint.setColor(xAxis.getGridColor());
        canvas.drawLine(p, content.top, p, content.bottom, paint);
      }
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(xAxis.getTextColor());
      canvas.drawText(xAxis.getFormattedLabel(x), p, content.bottom + paint.getTextSize() * 1.3f, paint);
    }
    if (xAxis.isDrawAxisLineEnabled()) {
      paint.setColor(xAxis.getAxisLineColor());
      canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
    }
  }

  private void drawYAxis(Canvas canvas) {
    if (!axisLeft.isEnabled()) {
      return;
    }
    paint.setTextSize(axisLeft.getTextSize() * density);
    paint.setTextAlign(Paint.Align.RIGHT);
    float min = axisLeft.mAxisMinimum;
    float max = axisLeft.mAxisMaximum;
    for (int i = 0; i <= 5; i++) {
      float value = min + (max - min) * i / 5;
      float p = content.bottom - content.height() * i / 5;
      if (axisLeft.isDrawGridLinesEnabled()) {
        paint.setColor(axisLeft.getGridColor());
        canvas.drawLine(content.left, p, content.right, p, paint);
      }
      if (axisLeft.isDrawLabelsEnabled()) {
        paint.setColor(axisLeft.getTextColor());
        // Values are rounded to whole numbers before formatting here; the library formats its
        // computed label values without rounding.
        canvas.drawText(axisLeft.getFormattedLabel(Math.round(value)), content.left - 4 * density, p, paint);
      }
    }
    if (axisLeft.isDrawAxisLineEnabled()) {
      paint.setColor(axisLeft.getAxisLineColor());
      canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
    }
  }

  private void drawDataSet(Canvas canvas, LineDataSet set) {
    List<Entry> values = set.getValues();
    int count = (int) Math.ceil(values.size() * phaseX);
    if (count == 0) {
      return;
    }
    Path line = new Path();
    for (int i = 0; i < count; i++) {
      Entry e = values.get(i);
      if (i == 0) {
        line.moveTo(px(e.getX()), py(e.getY()));
      } else {
        line.lineTo(px(e.getX()), py(e.getY()));
      }
    }
    if (set.isDrawFilledEnabled() && count > 1) {
      Path fill = new Path(line);
      fill.lineTo(px(values.get(count - 1).getX()), content.bottom);
      fill.lineTo(px(values.get(0).getX()), content.bottom);
      fill.close();
      int saveId = canvas.save();
      canvas.clipPath(fill);
      if (set.getFillDrawable() != null) {
        set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right,
            (int) content.bottom);
        set.getFillDrawable().draw(canvas);
      } else {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getColor());
        paint.setAlpha(85);
        canvas.drawRect(content, paint);
        paint.setAlpha(255);
      }
      canvas.restoreToCount(saveId);
    }
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(set.getColor());
    paint.setStrokeWidth(set.getLineWidth() * density);
    canvas.drawPath(line, paint);
    paint.setStyle(Paint.Style.FILL);
    for (int i = 0; i < count; i++) {
      Entry e = values.get(i);
      float x = px(e.getX());
      float y = py(e.getY());
      if (set.isDrawCirclesEnabled()) {
        paint.setColor(set.getCircleColor());
        canvas.drawCircle(x, y, 4 * density, paint);
      }
      if (set.isDrawIconsEnabled() && e.getIcon() != null) {
        int w = e.getIcon().getIntrinsicWidth();
        int h = e.getIcon().getIntrinsicHeight();
        e.getIcon().setBounds((int) x - w / 2, (int) y - h / 2, (int) x + w / 2, (int) y + h / 2);
        e.getIcon().draw(canvas);
      }
      if (set.isDrawValuesEnabled()) {
        paint.setColor(set.getColor());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(axisLeft.getFormattedLabel(e.getY()), x, y - 6 * density, paint);
      }
    }
  }

  private void drawHighlight(Canvas canvas) {
    if (highlight == null) {
      return;
    }
    float x = px(highlight.getX());
    float y = py(highlight.getY());
    LineDataSet set = (LineDataSet) data.getDataSetByIndex(highlight.getDataSetIndex());
    if (set != null && set.isHighlightIndicatorsEnabled()) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(density);
      paint.setColor(Color.rgb(255, 187, 115));
      canvas.drawLine(x, content.top, x, content.bottom, paint);
      canvas.drawLine(content.left, y, content.right, y, paint);
    }
    if (marker != null && set != null) {
      for (Entry e : set.getValues()) {
        if (e.getX() == highlight.getX()) {
          marker.refreshContent(e, highlight);
          marker.draw(canvas, x, y);
          break;
        }
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!touchEnabled || data == null) {
      return super.onTouchEvent(event);
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // A tap only searches the first data set here, while the library highlights the nearest
      // entry across all data sets.
      highlightValue(xValue(event.getX()), 0);
    }
    return true;
  }
}
