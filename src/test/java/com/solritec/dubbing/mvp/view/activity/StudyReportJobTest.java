/*
 * Seeds 12 minutes of study on script 101 for today, then walks from MainActivity's Me tab to
 * StudyReportActivity, reusing the intent the click started. Once the chart has data, the report's
 * text fields, its level scale and the MPAndroidChart line chart are checked. The chart is then
 * measured, laid out and drawn into a bitmap so that its marker view gets filled. Finally a
 * synthetic tap moves the highlight.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.StudyProgressRepository;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.view.widget.MyMarkerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Study report from the Me tab: today's minutes, the totals and the week's line chart with its marker. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportJobTest extends ScreenTestBase {

  @Test
  public void showsTotalsAndTheWeekChart() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    login("13800000001");
    UserSession.getInstance().restoreSession();
    // 12 minutes on script 101 today, sent as the script screen sends study time.
    new StudyProgressRepository().followUser("101", 12).blockingFirst();

    final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rbtn_personal).performClick();
    // Polled first so that the lookup on the next line finds the fragment.
    waitFor("me tab", () -> main.getSupportFragmentManager().findFragmentByTag("PersonFragment") != null);
    main.getSupportFragmentManager().findFragmentByTag("PersonFragment").getView().findViewById(R.id.ll_study_report).performClick();
    // Passing the started intent to buildActivity gives the report screen the same extras a real
    // start would.
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(StudyReportActivity.class.getName(), intent.getComponent().getClassName());

    StudyReportActivity activity = Robolectric.buildActivity(StudyReportActivity.class, intent).setup().get();
    final LineChart chart = activity.findViewById(R.id.lc_study);
    // The chart has no data until the report has loaded, so the field checks below wait on it.
    waitFor("report", () -> chart.getData() != null);
    assertEquals("12", ((TextView) activity.findViewById(R.id.tv_today_time)).getText().toString());
    // Today and total both read 12 because the only study seeded is today's 12 minutes.
    assertEquals("12", ((TextView) activity.findViewById(R.id.tv_total_time)).getText().toString());
    // works 501 and 504 are Lily's own; she takes part in the co-production 503
    assertEquals("2", ((TextView) activity.findViewById(R.id.tv_pvt_count)).getText().toString());
    assertEquals("1", ((TextView) activity.findViewById(R.id.tv_join_co_count)).getText().toString());
    // on the level scale, the child's level is the one coloured
    LinearLayout scale = activity.findViewById(R.id.ll_progress);
    int themeColor = activity.getResources().getColor(R.color.theme_color);
    // The second child of ll_progress is expected to show level 2 in the theme colour.
    assertEquals(themeColor, ((TextView) scale.getChildAt(1)).getCurrentTextColor());
    assertEquals("2", ((TextView) scale.getChildAt(1)).getText().toString());
    assertTrue(((TextView) activity.findViewById(R.id.tv_level)).getText().toString().endsWith("Level 2"));

    // A week of points; the last one, labelled today, is highlighted and carries the point icon.
    List<Entry> week = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
    // Seven entries for the week, indexes 0 to 6. The last is today: week.get(6) holds the seeded
    // 12 minutes, and x value 6 carries today's label.
    assertEquals(7, week.size());
    assertEquals(12f, week.get(6).getY(), 0f);
    assertEquals("今天", chart.getXAxis().getValueFormatter().getFormattedValue(6f));
    assertEquals(6f, chart.getHighlight().getX(), 0f);
    assertNotNull(week.get(6).getIcon());
    // Only the highlighted entry carries an icon; the first day's has none.
    assertNull(week.get(0).getIcon());

    // Drawn, the marker shows the highlighted value.
    chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    chart.layout(0, 0, 1080, 600);
    // MPAndroidChart refreshes a marker's content while drawing it for the highlight, so this draw
    // is what puts 12 into the marker text.
    chart.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
    java.lang.reflect.Field markerField = LineChart.class.getDeclaredField("marker");
    markerField.setAccessible(true);
    // getDeclaredField with setAccessible reads the field whatever its access modifier.
    View marker = (View) markerField.get(chart);
    assertTrue(marker instanceof MyMarkerView);
    assertEquals("12", ((TextView) marker.findViewById(R.id.tv_content)).getText().toString());

    // A tap at the left edge selects the first day instead.
    long now = SystemClock.uptimeMillis();
    // An ACTION_UP at x 1 of the 1080-wide chart lands nearest the first entry, so the highlight
    // moves to x 0.
    chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 300f, 0));
    assertEquals(0f, chart.getHighlight().getX(), 0f);
  }
}
