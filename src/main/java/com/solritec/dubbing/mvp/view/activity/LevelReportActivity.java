/*
 * Renders a level-challenge report. The activity builds its presenter in initView, and a retry on
 * the load layout asks that presenter for the report. The presenter answers through
 * showLevelReport or showLevelReportError. A report fills the header texts, adds one equal-width
 * label per level to the progress row, sets the progress bar from the current level's index and
 * fills the dubbing-record list. The jump button opens MainActivity with a "tag" extra naming the
 * practice fragment.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ConfigRepository;
import com.solritec.dubbing.contract.LevelReportView;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.res.LevelReportRes;
import com.solritec.dubbing.mvp.presenter.LevelReportPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.LevelRecordAdapter;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.other.toast.RingToast;

import java.util.List;

public class LevelReportActivity extends BarBaseActivity<LevelReportPresenter> implements LevelReportView {
  @BindView(R.id.tv_level)
  TextView      mTvLevel;
  @BindView(R.id.tv_line1)
  TextView      mTvLine1;
  @BindView(R.id.tv_line2)
  TextView      mTvLine2;
  @BindView(R.id.ll_progress)
  LinearLayout  mLlProgress;
  @BindView(R.id.pb_level)
  ProgressBar   mPbLevel;
  @BindView(R.id.btn_jump)
  Button        mBtnJump;
  @BindView(R.id.rv_level_record)
  RecyclerView  mRvLevelRecord;
  @BindColor(R.color.assist_color)
  int           mColorAssist;

  /**
   * Created only when the report's dubbing list passes the check in showLevelReport, so it stays
   * null otherwise.
   */
  LevelRecordAdapter adapter;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_level_report;
  }

  @Override
  protected void initData() {
    mBtnJump.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(LevelReportActivity.this, MainActivity.class);
        intent.putExtra("tag","PracticeFragment");
        startActivity(intent);
      }
    });

  }


  @Override
  protected void parseArguments(Bundle bundle) {

    setTitleText("闯关报告");
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The presenter must exist before the retry callback below can fire, since onRetry calls it
    // directly.
    presenter = new LevelReportPresenter(this, new ConfigRepository());

    loadLayout.setOnLoadListener(
        new RetryCallback() {
          @Override
          public void onRetry() {
            presenter.loadLevelReport();
          }
        });

    loadLayout.setLayoutState(1);
  }

  @Override
  public void showLevelReport(LevelReportRes levelRecordRes) {
    // A null report ends in the same layout state as a load error.
    if (levelRecordRes != null) {
      mTvLevel.setText(levelRecordRes.getLevel());
      String level = "Level " + levelRecordRes.getLevel();
      // The prefix before the level text is six characters long, matching the start index 6 passed
      // to the highlighter, so the emphasis begins at "Level".
      mTvLine1.setText(CommonUtil.getHighlightText("恭喜升级到 " + level, 6, level.length(), mColorAssist));
      mTvLine2.setText("挑战平均分 " + levelRecordRes.getScore() + "分");
      mBtnJump.setText("开始进行 " + level + " 等级练习");

      LayoutInflater layoutInflater = LayoutInflater.from(this);
      int position = 0;

      List<TestLevel> levelList = levelRecordRes.getLevelList();
      // Adds one label per level, each with zero width and weight 1 so the row splits evenly. The
      // label whose id equals the report's levelId is colored, and its index is kept for the
      // progress bar.
      for(int i = 0; i < levelList.size(); i++){
        TestLevel testLevel = levelList.get(i);
        TextView textView = (TextView) layoutInflater.inflate(R.layout.textview_level, null);
        textView.setText(testLevel.getLevel());//textView的内容
        if(testLevel.getId() == levelRecordRes.getLevelId()){//当前level的highlight
          textView.setTextColor(getResources().getColor(R.color.theme_color));
        }
        /**
         * 注意：从下面的代码可以看出，无论textView 有多大，weight都是按照1:1:1...的模式，也就是块的大小也是按照1:1:1...的模式
         */
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textView.setLayoutParams(lp);

        mLlProgress.addView(textView);
        // If no id matches, position stays 0; if several match, the last one wins.
        if(testLevel.getId() == levelRecordRes.getLevelId()){
          position = i;
        }
      }

      //根据当前的level电level总数算出进步条的值
      int percentage;
      // 1. Convert the item count to a float
      // 2. Calculate the percentage
      // 3. Convert the percentage to an int, truncating the result towards zero

      percentage = (int) ((float) position / (levelList.size()) * 100);
      // With four levels and the current one at index 2, the line above gives 2/4*100 = 50, and
      // this line makes it 55; the last of four levels gives 80. An empty list makes 0f/0 NaN,
      // which casts to 0, so the bar shows 5.
      percentage += 5; //至少从5开始
      mPbLevel.setProgress(percentage);

      //设置配音记录列表
      if(!com.jalletia.devring.i.b_2.a(levelRecordRes.getDubbingList())){
        // The adapter is built only when the list passes the check above, so otherwise the
        // RecyclerView is left without an adapter.
        adapter = new LevelRecordAdapter(this, levelRecordRes.getDubbingList());
        mRvLevelRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvLevelRecord.setNestedScrollingEnabled(false);//为了是recyclerview内容按照wrap_content显示
        mRvLevelRecord.setAdapter(adapter);
      }
      // The layout switches state only after every view above is filled.
      loadLayout.setLayoutState(2);
    } else {
      loadLayout.setLayoutState(3);
    }
  }

  @Override
  public void showLevelReportError(String msg) {
    // The error text is shown as a toast after the layout switches to its error state.
    loadLayout.setLayoutState(3);
    RingToast.show(msg);
  }

}
