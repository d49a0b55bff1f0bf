/*
 * Shows the level that a finished test placed the user in. initData takes the grade and score from
 * the intent and builds the presenter, which answers with showTestResult or showTestResultError.
 * showTestResult saves the returned score, level id, level and grade into the stored user info and
 * posts an event. It then fills the level texts, builds one label per level in a row and moves the
 * progress bar to the user's level. The dub button opens MainActivity with a "tag" extra of
 * PracticeFragment, and the right icon opens HelpInfoActivity.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.TestResultRepository;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.TestResultView;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.TestResultRes;
import com.solritec.dubbing.mvp.presenter.TestResultPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.other.toast.RingToast;

import java.util.List;

public class TestResultActivity extends BarBaseActivity<TestResultPresenter> implements TestResultView {

    @BindView(R.id.tv_level1) TextView mTvLevel1;
    @BindView(R.id.tv_level2) TextView mTvLevel2;
    @BindView(R.id.tv_tips) TextView mTvTips;
    @BindView(R.id.ll_progress) LinearLayout mLlProgress;
    @BindView(R.id.pb_level) ProgressBar mPbLevel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("测试结果");
        mIvBack.setVisibility(View.GONE);
        mIvRight2.setImageResource(R.mipmap.ic_help);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_result;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults of 1 and 0 apply when the extras are missing. Both locals are captured by the
        // retry callback, which resends the same pair.
        int grade = getIntent().getIntExtra("grade", 1);
        int score = getIntent().getIntExtra("score", 0);
        presenter = new TestResultPresenter(this, new TestResultRepository());
        // 重试加载监听
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                presenter.loadTestResult(grade, score);
            }
        });
        mLoadLayout.setLayoutState(1);
    }

    @Override
    public void showTestResult(TestResultRes testResultRes) {
        // The stored user info is updated with the four result fields and saved back before any
        // view is touched.
        UserInfo userInfo = UserSession.getInstance().getBabyInfo();
        // 保存本地数据
        userInfo.setScore(testResultRes.getScore());
        userInfo.setLevelId(testResultRes.getLevelId());
        userInfo.setLevel(testResultRes.getLevel());
        userInfo.setGrade(testResultRes.getGrade());
        UserSession.getInstance().saveBabyInfo(userInfo);
        // 发送事件
        com.jalletia.devring.DevRing.c().c(new CommonEvent(25));
        // 设置视图
        mTvLevel1.setText(testResultRes.getLevel());
        String level = "Level " + testResultRes.getLevel();
        // The offset 10 is the length of the prefix "你的角色难度级别为 " including its trailing space, so
        // highlighting starts at the "L" of level. level.length() is, for example, 7 for "Level
        // 3".
        mTvLevel2.setText(CommonUtil.highlightText("你的角色难度级别为 " + level, 10, level.length(), getResources().getColor(R.color.assist_color)));
        mTvTips.setText("你可以在" + testResultRes.getItemCount() + "个剧本中，选择难度为" + level + "的角色开始演出。");
        LayoutInflater inflater = LayoutInflater.from(this);
        List<TestLevel> listLevel = testResultRes.getListLevel();
        int currentLevelIndex = 0;
        // Each level gets a TextView with zero width and weight 1, so the labels share the row
        // equally. The label whose id matches levelId takes the theme color, and its index is
        // remembered. If no label matches, the index stays 0; if several match, the last one wins.
        for (int i = 0; i < listLevel.size(); i++) {
            TestLevel testLevel = listLevel.get(i);
            TextView tvLevel = (TextView) inflater.inflate(R.layout.textview_level, null);
            tvLevel.setText(testLevel.getLevel());
            if (testLevel.getId() == testResultRes.getLevelId()) {
                tvLevel.setTextColor(getResources().getColor(R.color.theme_color));
            }
            tvLevel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mLlProgress.addView(tvLevel);
            if (testLevel.getId() == testResultRes.getLevelId()) {
                currentLevelIndex = i;
            }
        }
        // The index becomes a percentage of the level count, and 5 is added. With 5 levels and the
        // user at index 2, 2 / 5 * 100 = 40, so the bar is set to 45; at index 0 it is set to 5.
        // An empty list adds no labels, and the float division gives NaN, which the cast turns
        // into 0, so the bar also shows 5.
        int progress = (int)((float)currentLevelIndex / listLevel.size() * 100);
        mPbLevel.setProgress(progress + 5);
        mLoadLayout.setLayoutState(2);
    }

    @Override
    public void showTestResultError(String message) {
        mLoadLayout.setLayoutState(3);
        RingToast.show(message);
    }

    @OnClick({R.id.btn_dub, R.id.iv_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dub:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tag", "PracticeFragment");
                startActivity(intent);
                break;
            case R.id.iv_right2:
                Intent infoIntent = new Intent(this, HelpInfoActivity.class);
                infoIntent.putExtra("infoId", 6);
                startActivity(infoIntent);
                break;
        }
    }
}
