/*
 * Runs a level test in which the learner reads English sentences aloud and a speech evaluator
 * scores each reading. initData reads the grade from the intent and builds the presenter, the
 * result parser and an evaluator set to the read_sentence category. The presenter then delivers
 * questions to showTestQuestions, or an error to showTestQuestionError. Tapping the record view
 * starts or stops evaluation of the current sentence, and evaluateListener stores the parsed score
 * on that question and switches the screen to its result state. The next button advances
 * currentIndex; on the last question it opens TestResultActivity with the grade and the averaged
 * score.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.CourseStatusRepository;
import com.solritec.dubbing.manager.SpeechEvaluatorFactory;
import com.solritec.dubbing.core.model.speech.EvaluationResult;
import com.solritec.dubbing.core.model.speech.EvaluatorListener;
import com.solritec.dubbing.core.model.speech.parser.ResultParser;
import com.solritec.dubbing.contract.TestQuestionView;
import com.solritec.dubbing.mvp.model.entity.TestQuestion;
import com.solritec.dubbing.mvp.presenter.QuestionPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.RecordView;
import com.solritec.dubbing.mvp.view.widget.RippleLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.jalletia.devring.other.RingLog;

import java.util.List;

/**
 * 测试界面（活动）
 */
public class TestActivity extends BarBaseActivity<QuestionPresenter> implements TestQuestionView {

    @BindView(R.id.rl_record) RippleLayout mRlRecord;
    @BindView(R.id.ll_result) LinearLayout mLlResult;
    @BindView(R.id.tv_current_index) TextView mTvCurIndex;
    @BindView(R.id.tv_total_count) TextView mTvTotalCount;
    @BindView(R.id.tv_question) TextView mTvQuestion;
    @BindView(R.id.tv_score) TextView mTvScore;
    @BindView(R.id.btn_next) Button mBtnNext;
    @BindView(R.id.rv_record) RecordView mRvRecord;

    /**
     * grade comes from the "grade" extra, defaulting to 1, and goes both to the retry load and to
     * the result screen. currentIndex points into questions and is reset to 0 whenever a new list
     * arrives.
     */
    int grade, currentIndex;
    List<TestQuestion> questions;
    ResultParser resultParser;
    SpeechEvaluator evaluator;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("英语水平测试");
        mIvBack.setVisibility(View.GONE);
        mRlRecord.setStartPercent(0.3f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        grade = getIntent().getIntExtra("grade", 1);
        presenter = new QuestionPresenter(this, new CourseStatusRepository());
        // 重试加载监听
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // A retry reloads questions for the same grade that initData read from the intent.
                presenter.loadTestQuestions(grade);
            }
        });
        mLoadLayout.setLayoutState(1);
        // 结果解析器对象
        resultParser = SpeechEvaluatorFactory.getInstance().createResultParser();
        // 语音评测器对象
        evaluator = SpeechEvaluatorFactory.getInstance().createSpeechEvaluator();
        evaluator.setParameter("category", "read_sentence");
    }

    @Override
    public void showTestQuestions(List<TestQuestion> testQuestions) {
        RingLog.d("getQuestionSuccess");
        // When this helper returns true, the list is not stored and the layout goes to state 3,
        // the same state used for a load error, so the question views are never filled.
        if (com.jalletia.devring.i.b_2.a(testQuestions)) {
            mLoadLayout.setLayoutState(3);
        } else {
            questions = testQuestions;
            currentIndex = 0;
            showQuestion(1);
            mLoadLayout.setLayoutState(2);
        }
    }

    @Override
    public void showTestQuestionError(String message) {
        mLoadLayout.setLayoutState(3);
        com.jalletia.devring.other.toast.RingToast.show(message);
    }

    @OnClick({R.id.rv_record, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_record:
                // The same view both starts and stops evaluation. A first tap starts evaluating
                // the current sentence with evaluateListener. A tap while evaluating stops
                // recording and shows loading until the listener's final result or error calls
                // dismissLoading.
                if (!evaluator.isEvaluating()) {
                    mRlRecord.stop();
                    mRvRecord.start();
                    evaluator.startEvaluating(questions.get(currentIndex).getContentEn(), null, evaluateListener);
                } else {
                    evaluator.stopEvaluating();
                    showLoading(false);
                }
                break;
            case R.id.btn_next:
                // On the last question, the per-question scores are averaged with integer
                // division. For example, 80, 85 and 90 give 255 / 3 = 85, while 80 and 85 give 165
                // / 2 = 82. This activity is not finished, so it stays beneath the result screen.
                if (currentIndex == questions.size() - 1) {
                    int totalScore = 0;
                    for (TestQuestion question : questions) {
                        totalScore += question.getScore();
                    }
                    Intent intent = new Intent(this, TestResultActivity.class);
                    intent.putExtra("grade", grade);
                    intent.putExtra("score", totalScore / questions.size());
                    startActivity(intent);
                } else {
                    // showQuestion enables this button only in type 2, after a score has been
                    // stored, and disables it in type 1. So advancing normally follows a finished
                    // evaluation.
                    currentIndex++;
                    showQuestion(1);
                }
                break;
        }
    }

    EvaluatorListener evaluateListener = new EvaluatorListener() {
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Only the final result callback is handled; earlier ones are ignored. The parsed
            // totalScore is multiplied by 20 and truncated to an int, so a totalScore of 4 is
            // stored as 80.
            if (isLast) {
                dismissLoading();
                mRlRecord.stop();
                mRvRecord.stop();
                EvaluationResult evaluationResult = resultParser.parse(result.getResultString());
                questions.get(currentIndex).setScore((int)(evaluationResult.totalScore * 20));
                showQuestion(2);
            }
        }
        @Override
        public void onError(SpeechError error) {
            com.jalletia.devring.other.toast.RingToast.show(R.string.record_error);
            dismissLoading();
            mRlRecord.start();
            mRvRecord.stop();
        }
    };

    /**
     * Type 1 shows the recording state for questions.get(currentIndex) and disables the next
     * button. Type 2 shows that question's stored score and enables the button. Any other value
     * changes nothing.
     */
    public void showQuestion(int type) {
        switch (type) {
            case 1:
                mLlResult.setVisibility(View.GONE);
                mRlRecord.setVisibility(View.VISIBLE);
                mBtnNext.setBackgroundResource(R.drawable.shape_round_gray);
                mBtnNext.setEnabled(false);
                // The index is shown 1-based, so the first of 10 questions reads "1" beside "/
                // 10".
                mTvCurIndex.setText((currentIndex + 1) + "");
                mTvTotalCount.setText("/ " + questions.size());
                mTvQuestion.setText(questions.get(currentIndex).getContentEn());
                mRlRecord.start();
                break;
            case 2:
                mRlRecord.setVisibility(View.GONE);
                mLlResult.setVisibility(View.VISIBLE);
                mBtnNext.setBackgroundResource(R.drawable.selector_round_theme);
                mBtnNext.setEnabled(true);
                mTvScore.setText(questions.get(currentIndex).getScore() + "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // evaluator is null only if initData never ran. Cancelling ends any evaluation still in
        // progress when the screen is destroyed.
        if (evaluator != null) {
            evaluator.cancel();
        }
        mRlRecord.stop();
        mRvRecord.stop();
    }
}
