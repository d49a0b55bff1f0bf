/*
 * Shows the details of one message. The presenter, created in initView, reports back through
 * showMessageDetail or showMessageError, and a retry calls loadMessage with the launching Intent.
 * Messages of type 2 also show the question part: its time, problem text and up to three images;
 * other types hide that part. Tapping the bottom bar leaves for the feedback screen.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.TaskApiImpl;
import com.solritec.dubbing.contract.MessageDetailView;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.MessageDetailRes;
import com.solritec.dubbing.mvp.presenter.MessageDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.jalletia.devring.DevRing;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BarBaseActivity<MessageDetailPresenter> implements MessageDetailView {

    @BindView(R.id.tv_question_time)
    TextView mTvQuestionTime;
    @BindView(R.id.ll_question)
    LinearLayout mLlQuestion;
    @BindView(R.id.iv_question1)
    ImageView mIvQuestion1;
    @BindView(R.id.iv_question2)
    ImageView mIvQuestion2;
    @BindView(R.id.iv_question3)
    ImageView mIvQuestion3;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_answer_time)
    TextView mTvAnswerTime;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    List<ImageView> questionImages;//问题图片列表

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // The order matters: entry i of the image URL list fills questionImages.get(i), so the
        // first URL goes to mIvQuestion1. The views must already be bound here.
        questionImages = new ArrayList<>();
        questionImages.add(mIvQuestion1);
        questionImages.add(mIvQuestion2);
        questionImages.add(mIvQuestion3);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new MessageDetailPresenter(this, new TaskApiImpl());
        loadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // A retry reloads from the same launching Intent.
                presenter.loadMessage(getIntent());
            }
        });
        // Starts in layout state 1; showMessageDetail switches to 2 on a result or 4 on null, and
        // showMessageError switches to 3.
        loadLayout.setLayoutState(1);
    }

    @Override
    protected void initData() {
        mLlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到反馈页面
                startActivity(new Intent(MessageDetailActivity.this, FeedbackActivity.class));
                // This activity finishes after starting FeedbackActivity, so Back from the
                // feedback screen does not return here.
                finish();
            }
        });
    }

    @Override
    public void showMessageDetail(MessageDetailRes messageDetail) {
        // A null result is not treated as an error: it moves to state 4 without a toast.
        if (messageDetail != null) {
            // Before any view update, a CommonEvent of type 43 carrying the message id is passed
            // to DevRing.c().c.
            DevRing.c().c(new CommonEvent(43, messageDetail.getId()));
            if (messageDetail.getType() == 2) {
                mTvQuestionTime.setVisibility(View.VISIBLE);
                mLlQuestion.setVisibility(View.VISIBLE);
                mViewDivider.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.VISIBLE);
                mTvQuestionTime.setText(messageDetail.getFeedbackTime());
                mTvQuestion.setText(messageDetail.getFeedbackProblem());
                // Images are bound only when b_2.a returns false for the URL list. The loop
                // reveals one view per URL, so the list may hold at most three URLs, because
                // questionImages has only three entries.
                if (!com.jalletia.devring.i.b_2.a(messageDetail.getImgsUrlList())) {
                    for (int i = 0; i < messageDetail.getImgsUrlList().size(); i++) {
                        questionImages.get(i).setVisibility(View.VISIBLE);
                        DevRing.l().a(messageDetail.getImgsUrlList().get(i),
                                questionImages.get(i));
                    }
                }
            } else {
                mTvQuestion.setVisibility(View.GONE);
                mLlQuestion.setVisibility(View.GONE);
                mViewDivider.setVisibility(View.INVISIBLE);
                mLlBottom.setVisibility(View.INVISIBLE);
            }
            // Answer time, answer text and title are set for every message type.
            mTvAnswerTime.setText(messageDetail.getUpdatedTime());
            mTvAnswer.setText(messageDetail.getContent());
            setTitleText(messageDetail.getTitle());
            loadLayout.setLayoutState(2);
        } else {
            loadLayout.setLayoutState(4);
        }
    }

    @Override
    public void showMessageError(String errorMessage) {
        loadLayout.setLayoutState(3);
        com.jalletia.devring.other.toast.RingToast.show(errorMessage);
    }
}
