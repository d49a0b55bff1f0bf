/*
 * Shows a study report: the scale of levels with the session's current level highlighted, a
 * progress bar at that level's position, six counters and a line chart of a daily series. initData
 * builds the presenter and enters the loading state. The presenter then calls showReportResult,
 * which fills the views from ReportRes and the session's baby info, draws the chart and switches
 * to success. On failure it calls showReportResultError, which switches to the error state and
 * shows a toast. Retry calls loadReport again. The chart pairs the date labels with the series by
 * position, so x position i shows the i-th value.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ReportRepository;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.ReportResultView;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.ReportRes;
import com.solritec.dubbing.mvp.presenter.ReportPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.MyMarkerView;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.utils.CommonUtil;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.jalletia.devring.other.toast.RingToast;

import java.util.ArrayList;
import java.util.List;

public class StudyReportActivity extends BarBaseActivity<ReportPresenter> implements ReportResultView {

    @BindView(R.id.ll_progress) LinearLayout mLlProgress;
    @BindView(R.id.lc_study) LineChart mLcStudy;
    @BindView(R.id.pb_level) ProgressBar mPbLevel;
    @BindView(R.id.tv_publish_co_count) TextView mTvPublishCoCount;
    @BindView(R.id.tv_story_count) TextView mTvStoryCount;
    @BindView(R.id.tv_pvt_count) TextView mTvPvtCount;
    @BindView(R.id.tv_join_co_count) TextView mTvJoinCoCount;
    @BindView(R.id.tv_today_time) TextView mTvTodayTime;
    @BindView(R.id.tv_total_time) TextView mTvTotalTime;
    @BindView(R.id.tv_level) TextView mTvLevel;

    /**
     * These colours are resolved from resources at bind time and used to style the chart.
     */
    @BindColor(R.color.gray_a) int mColorGray;
    @BindColor(R.color.gray_e) int mColorGrayE;
    @BindColor(R.color.theme_color) int mColorTheme;
    @BindColor(R.color.white) int mColorWhite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_report;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setBarTitle("学习报告");
    }

    @Override
    public void showReportResultError(String errorMsg) {
        mLoadLayout.setLayoutState(3);
        RingToast.show(errorMsg);
    }

    private void setupChart(List<String> dates, List<Integer> series) {
        // Overwrites the last date label in place with a fixed label for today. This changes the
        // caller's list and needs it to be non-empty, since set(-1, ...) throws.
        dates.set(dates.size() - 1, "今天");

        mLcStudy.setDrawGridBackground(true);
        mLcStudy.setGridBackgroundColor(mColorWhite);
        mLcStudy.getDescription().setEnabled(false);

        // enable touch gestures
        mLcStudy.setTouchEnabled(true);

        // disable scaling and dragging
        mLcStudy.setDragEnabled(false);
        mLcStudy.setScaleEnabled(false);

        // The X animation runs for 1000 ms and the Y animation for 1500 ms.
        mLcStudy.animateXY(1000, 1500);

        YAxis rightYAxis = mLcStudy.getAxisRight();
        rightYAxis.setEnabled(false);

        mLcStudy.getLegend().setEnabled(false);

        MarkerView mv = new MyMarkerView(this, R.layout.layout_chart_markerview);
        mv.setChartView(mLcStudy); // For bounds control
        mLcStudy.setMarker(mv); // Set the marker to the chart

        // chartValueListener is a field initialised when the activity object is constructed, so it
        // is already set when this method runs.
        mLcStudy.setOnChartValueSelectedListener(chartValueListener);

        XAxis xAxis = mLcStudy.getXAxis();
        xAxis.b(true);
        xAxis.c(mColorGrayE);
        xAxis.c(true);
        xAxis.d(mColorGrayE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(mColorGray);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // maps the x value onto a date label
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an axis value to a label by its fraction of the axis maximum rather than
                // using it as an index directly. With 7 dates and a maximum of 6, value 3 gives
                // ratio 0.5 and index 3 (from 3.5). Value 6 gives index 7, which is clamped to 6,
                // the last label.
                float ratio = value / xAxis.mAxisMaximum;
                int index = (int) (dates.size() * ratio);
                if (index >= dates.size()) {
                    index = dates.size() - 1;
                }
                return dates.get(index);
            }
        });

        YAxis leftYAxis = mLcStudy.getAxisLeft();
        leftYAxis.b(true);
        leftYAxis.c(mColorGrayE);
        leftYAxis.c(true);
        leftYAxis.d(mColorGrayE);
        leftYAxis.d(true);
        leftYAxis.e(false);
        leftYAxis.setTextSize(10f);
        leftYAxis.setTextColor(mColorGray);
        leftYAxis.f(true);

        ArrayList<Entry> values = new ArrayList<>();
        // Each series value becomes an entry at x equal to its index, so x runs from 0 to size-1
        // and lines up with the date positions.
        for (int i = 0; i < series.size(); i++) {
            values.add(new Entry(i, series.get(i)));
        }

        LineDataSet compactDataSet;
        // If the chart already holds a data set, only its values are swapped and the chart is told
        // to recompute, which keeps the styling set the first time. Otherwise a new styled set is
        // built.
        if (mLcStudy.getData() != null && mLcStudy.getData().getDataSetCount() > 0) {
            compactDataSet = (LineDataSet) mLcStudy.getData().getDataSetByIndex(0);
            compactDataSet.setValues(values);
            // Update set if loaded data already earlier
            mLcStudy.getData().notifyDataChanged();
            mLcStudy.notifyDataSetChanged();
        } else {
            compactDataSet = new LineDataSet(values, "DataSet 1");
            compactDataSet.setColor(mColorTheme);
            compactDataSet.setLineWidth(1.5f);
            compactDataSet.c(true);
            compactDataSet.g(0);
            compactDataSet.e(false);
            compactDataSet.setMode(LineDataSet.Mode.LINEAR);
            compactDataSet.a(true);
            compactDataSet.d(true);
            // set color of filled area
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.chart_bg);
            compactDataSet.setFillDrawable(drawable);
            compactDataSet.b(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(compactDataSet);

            LineData data = new LineData(dataSets);

            // set data
            mLcStudy.setData(data);
        }
        // Highlights the point at x = dates.size()-1 in data set 0; this expects the series to
        // have one point per date.
        mLcStudy.highlightValue((float) (dates.size() - 1), 0);
    }

    // shows the point icon only on the selected entry
    OnChartValueSelectedListener chartValueListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // Entries are matched by Y value, not by identity. For a series 3, 5, 3 with the first
            // point selected, both 3s get the icon and the 5 loses any icon it had.
            for (Entry entry : ((LineDataSet) mLcStudy.getData().getDataSets().get(0)).getValues()) {
                if (entry.getY() == e.getY()) {
                    entry.setIcon(getResources().getDrawable(R.mipmap.ic_chart_point));
                } else {
                    entry.setIcon(null);
                }
            }
            // Redraws the chart so the changed icons show.
            mLcStudy.invalidate();
        }

        @Override
        public void onNothingSelected() {}
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new ReportPresenter(this, new ReportRepository());
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry repeats the same report request that the presenter answers through the two
                // show methods.
                mPresenter.loadReport();
            }
        });
        // 1: loading, 2: success, 3: error
        mLoadLayout.setLayoutState(1);
    }

    @Override
    public void showReportResult(ReportRes data) {
        // The level highlight and the level text come from the session's baby info, not from the
        // report.
        UserInfo babyInfo = UserSession.getInstance().getBabyInfo();
        LayoutInflater inflater = LayoutInflater.from(this);
        List<TestLevel> levels = data.getListLevel();
        int targetIndex = 0;
        for (int i = 0; i < levels.size(); i++) {
            TestLevel level = levels.get(i);
            TextView textView = (TextView) inflater.inflate(R.layout.textview_level, null);
            textView.setText(level.getLevel());
            if (level.getId() == babyInfo.getLevelId()) {
                textView.setTextColor(getResources().getColor(R.color.theme_color));
            }
            // Zero width with weight 1 makes every level label take an equal share of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            textView.setLayoutParams(layoutParams);
            mLlProgress.addView(textView);
            // If several levels match, the last one wins; if none matches, targetIndex stays 0.
            if (level.getId() == babyInfo.getLevelId()) {
                targetIndex = i;
            }
        }
        String level = babyInfo.getLevel();
        if (!TextUtils.isEmpty(level)) {
            level = "Level " + level;
            // Passes 10, the prefix's length in characters, together with the length of the level
            // text.
            mTvLevel.setText(CommonUtil.getHighlightText("当前达到的能力等级：" + level, 10, level.length()));
            // Progress is the level's position as a percentage of the level count, plus 5. With 6
            // levels and targetIndex 2, 2/6 gives 0.333, times 100 gives 33.3, the cast gives 33,
            // and adding 5 gives 38. The float multiply keeps 2/6 from truncating to 0. An empty
            // level list gives NaN, which casts to 0, so progress is 5.
            int progress = (int) (targetIndex * 1f / levels.size() * 100) + 5;
            mPbLevel.setProgress(progress);
        } else {
            mTvLevel.setText("当前还没有能力等级，请先完成英文能力测试");
            mPbLevel.setProgress(0);
        }
        // Appending an empty string makes each number text, so setText does not treat it as a
        // resource id.
        mTvTodayTime.setText(data.getTodayDuration() + "");
        mTvTotalTime.setText(data.getTotalDuration() + "");
        mTvStoryCount.setText(data.getTotalStoryCount() + "");
        mTvPvtCount.setText(data.getTotalGerenDubbingCount() + "");
        mTvPublishCoCount.setText(data.getTotalFaqihzDubbingCount() + "");
        mTvJoinCoCount.setText(data.getTotalCanyuhzDubbingCount() + "");

        // The chart is drawn after the text fields, and success is shown only once everything is
        // filled.
        setupChart(data.getDateData(), data.getSeriesData());
        mLoadLayout.setLayoutState(2);
    }
}
