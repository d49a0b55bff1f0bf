package com.solritec.dubbing.mvp.view.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.solritec.dubbing.R;

/**
 * Chart marker that shows the value of the touched point above it.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Rounded to the nearest whole number: 72.5 shows 73, 72.4 shows 72. The text is set
        // before super.refreshContent, which lays the marker out again for the new text.
        tvContent.setText(String.valueOf(Math.round(e.getY())));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred horizontally over the point and drawn above it.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
