// Stand-in for the music library's LrcView (scrolling lyrics view fed from an .lrc URL).
package com.jalletia.musicring.support.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {

  /** Called with the time of the centred line after the user drags the lyrics. */
  public interface d_2 {
    boolean a(long time);
  }

  private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

  private final List<Long> times = new ArrayList<>();
  private final List<String> lines = new ArrayList<>();
  private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private int current;
  private float dragOffset;
  private float lastY;
  private boolean dragging;
  private String loadingUrl;
  private d_2 onPlayClickListener;

  public LrcView(Context context) {
    this(context, null);
  }

  public LrcView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().scaledDensity;
    normalPaint.setTextSize(15 * density);
    normalPaint.setColor(Color.GRAY);
    normalPaint.setTextAlign(Paint.Align.CENTER);
    currentPaint.setTextSize(16 * density);
    currentPaint.setColor(Color.WHITE);
    currentPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void setOnPlayClickListener(d_2 listener) {
    onPlayClickListener = listener;
  }

  /** Loads the .lrc text at url on a worker thread and shows it from the start. */
  public void b(final String url) {
    loadingUrl = url;
    setLrc("");
    if (url == null || url.isEmpty()) {
      return;
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        final StringBuilder text = new StringBuilder();
        try {
          HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
          BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
          for (String line; (line = reader.readLine()) != null; ) {
            text.append(line).append('\n');
          }
          reader.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (url.equals(loadingUrl)) {
              setLrc(text.toString());
            }
          }
        });
      }
    }).start();
  }

  /** Parses [mm:ss.xx] lines; a line with several time tags appears once per tag. */
  void setLrc(String text) {
    times.clear();
    lines.clear();
    current = 0;
    List<long[]> order = new ArrayList<>();
    List<String> parsed = new ArrayList<>();
    for (String raw : text.split("\\r?\\n")) {
      Matcher m = TIME.matcher(raw);
      int end = 0;
      List<Long> stamps = new ArrayList<>();
      while (m.find() && m.start() == end) {
        long ms = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
        if (m.group(3) != null) {
          String frac = (m.group(3) + "00").substring(0, 3);
          ms += Long.parseLong(frac);
        }
        stamps.add(ms);
        end = m.end();
      }
      String words = raw.substring(end).trim();
      for (Long t : stamps) {
        order.add(new long[] {t, parsed.size()});
        parsed.add(words);
      }
    }
    java.util.Collections.sort(order, new java.util.Comparator<long[]>() {
      @Override
      public int compare(long[] x, long[] y) {
        return x[0] != y[0] ? Long.compare(x[0], y[0]) : Long.compare(x[1], y[1]);
      }
    });
    for (long[] o : order) {
      times.add(o[0]);
      lines.add(parsed.get((int) o[1]));
    }
    invalidate();
  }

  /** Moves the highlight to the last line whose time is not after time (ms). */
  public void a(long time) {
    int index = 0;
    for (int i = 0; i < times.size(); i++) {
      if (times.get(i) <= time) {
        index = i;
      } else {
        break;
      }
    }
    // The highlight jumps to the new line here; lrcview scrolls to it with an animation.
    if (index != current) {
      current = index;
      if (!dragging) {
        invalidate();
      }
    }
  }

  int getCurrentLine() {
    return current;
  }

  private float lineHeight() {
    return currentPaint.getTextSize() * 2;
  }

  private int centredLine() {
    int line = current + Math.round(dragOffset / lineHeight());
    return Math.max(0, Math.min(times.size() - 1, line));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cx = getWidth() / 2f;
    // With no lyrics this stub draws nothing, unlike lrcview, which draws its label text.
    if (lines.isEmpty()) {
      return;
    }
    float centreY = getHeight() / 2f - dragOffset;
    int highlight = dragging ? centredLine() : current;
    for (int i = 0; i < lines.size(); i++) {
      float y = centreY + (i - current) * lineHeight();
      if (y < -lineHeight() || y > getHeight() + lineHeight()) {
        continue;
      }
      canvas.drawText(lines.get(i), cx, y, i == highlight ? currentPaint : normalPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (times.isEmpty()) {
      return super.onTouchEvent(event);
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastY = event.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        dragOffset += lastY - event.getY();
        lastY = event.getY();
        dragging = true;
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          int line = centredLine();
          dragging = false;
          dragOffset = 0;
          // This stub seeks as soon as a drag is released; lrcview shows a timeline with a play
          // button and calls the listener only when that button is tapped.
          if (event.getAction() == MotionEvent.ACTION_UP && onPlayClickListener != null
              && onPlayClickListener.a(times.get(line))) {
            current = line;
          }
          invalidate();
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
