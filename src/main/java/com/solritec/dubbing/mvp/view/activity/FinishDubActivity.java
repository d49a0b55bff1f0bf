/*
 * Shows a finished dub: a preview video, a list of role results and two action buttons. The button
 * labels, and the submitDub code each button sends, depend on whether showDubbingRoles or
 * showDubbingRoleList configures the screen. The presenter reads the launch Intent when it is
 * created in initView. hideDubbingLoading creates and shows the progress dialog that
 * showDubbingProgress later finishes, and showDubbingDetail opens PublishSuccessActivity and
 * closes this screen. The back handler and a type-32 CommonEvent both cancel the presenter's task
 * before leaving.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.solritec.dubbing.R;
import com.solritec.dubbing.app.constant.AppConstants;
import com.solritec.dubbing.api.DubbingSubmitRepository;
import com.solritec.dubbing.manager.AudioEditor;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.contract.DubbingView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.FundRes;
import com.solritec.dubbing.mvp.presenter.DubSubmitPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.RoleResultAdapter;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.FakeProgressDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FinishDubActivity extends BarBaseActivity<DubSubmitPresenter> implements DubbingView {

    @BindView(R.id.dv_result)
    DubVideo mDvResult;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_first)
    Button mBtnFirst;
    @BindView(R.id.btn_second)
    Button mBtnSecond;
    @BindView(R.id.rv_dub_result)
    RecyclerView mRvDubResult;
    @BindArray(R.array.publish_product_tips)
    String[] mPublishProductTips;

    ConfirmDialog confirmDialog;
    OptionDialog optionDialog;
    FakeProgressDialog progressDialog;
    RoleResultAdapter roleAdapter;
    /**
     * showDubbingRoles sets this to false and showDubbingRoleList sets it to true. It is read only
     * when the back dialog is first built.
     */
    boolean isContest;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finish_dub;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new DubSubmitPresenter(this, new DubbingSubmitRepository());
        // The presenter gets this activity as its DubbingView and reads the launching Intent
        // straight away.
        presenter.readIntent(getIntent());
    }

    @Override
    protected void parseArguments(Bundle args) {
        setTitleText(AppConstants.defaultValue);
        // The layout starts in state 1. It moves to state 2 only when one of the two role display
        // methods finishes binding content.
        loadLayout.setLayoutState(1);
    }

    @Override
    protected void initData() {
        setBackListener(new BackPressListener() {
            @Override
            public void onBack() {
                // The dialog is built on the first back press and reused afterwards. Its texts and
                // actions are therefore fixed by the value isContest has at that first press, even
                // if isContest changes later.
                if (optionDialog == null) {
                    optionDialog = DialogFactory.getInstance().createOptionDialog();
                    if (isContest) {
                        // In this branch the first option only dismisses the dialog and leaves the
                        // user on the screen. The second option cancels the presenter's task and
                        // then navigates back.
                        optionDialog.setOptions("您已完成了演出作品，还未发布哦", "发布作品",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionDialog.dismiss();
                                    }
                                },
                                "退出不发布", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionDialog.dismiss();
                                        presenter.cancelTask();
                                        presenter.navigateBack(FinishDubActivity.this);
                                    }
                                });
                    } else {
                        // In this branch the first option closes this screen. The second option
                        // cancels the task, dismisses the dialog and navigates back through the
                        // presenter.
                        optionDialog.setOptions("你的演技得分低于角色分数，再试一次吧", "再试一次",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionDialog.dismiss();
                                        FinishDubActivity.this.finish();
                                    }
                                },
                                "退出", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.cancelTask();
                                        optionDialog.dismiss();
                                        presenter.navigateBack(FinishDubActivity.this);
                                    }
                                });
                    }
                }
                optionDialog.showDialog(getFragmentManager());
            }
        });
    }

    /**
     * Used for both the confirm button and the close button of the timeout dialog. It cancels the
     * task and opens MainActivity but does not finish this activity itself.
     */
    private View.OnClickListener backHomeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.cancelTask();
            confirmDialog.dismiss();
            Intent intent = new Intent(FinishDubActivity.this, MainActivity.class);
            startActivity(intent);
        }
    };

    @Subscribe
    public void onHeartBeatTimeout(CommonEvent event) {
        switch (event.getType()) {
            case 32:
                // The dialog appears only when DevRing.a().c() returns this very instance. It is
                // built once and reused by later events.
                if (DevRing.a().c() == this) {
                    if (confirmDialog == null) {
                        confirmDialog = DialogFactory.getInstance().createConfirmDialog();
                        confirmDialog.setConfirmDataWithClose(getString(R.string.heart_beat_timeout), "确定",
                                backHomeListener, backHomeListener);
                    }
                    confirmDialog.showDialog(getFragmentManager());
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZVideoPlayer video on each pause, so the preview does not keep playing
        // once the screen is left.
        JZVideoPlayer.releaseAllVideos();
    }

    // Methods from Activities or Interface

    @Override
    public void showDubbingError(String message) {
        RingToast.show(message);
    }

    @Override
    public void hideDubbingLoading() {
        // Builds the progress dialog with the publish_product_tips texts on the first call, then
        // shows it on this and every later call.
        if (progressDialog == null) {
            progressDialog = DialogFactory.getInstance().createFakeProgressDialog();
            progressDialog.setStatusTexts(mPublishProductTips);
        }
        progressDialog.showDialog(getFragmentManager());
    }

    @Override
    public void showDubbingProgress(FakeProgressDialog.OnFinishListener listener) {
        // Needs hideDubbingLoading to have run first, because progressDialog is created only
        // there.
        progressDialog.finishProgress(listener);
    }

    @Override
    public void showDubbingDetail(int type, String sourceId, String productId,
                                  boolean isFirstPass, FundRes fundRes, Act act) {
        // Cancels the presenter's task before handing the product data to PublishSuccessActivity
        // as extras. finish then removes this screen from the back stack.
        presenter.cancelTask();
        Intent intent = new Intent(FinishDubActivity.this, PublishSuccessActivity.class);
        intent.putExtra("productType", type);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("productId", productId);
        intent.putExtra("isLevelImprove", isFirstPass);
        intent.putExtra("isFromMakeDub", true);
        intent.putExtra("fund", fundRes);
        intent.putExtra("act", act);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDubbingRoles(String videoUrl, String videoPic, int productType,
                                 List<Role> roles, Act act) {
        isContest = false;
        // When an Act is present, or when productType is 2, only a retry button is shown, and it
        // simply closes this screen.
        if (act != null) {
            mBtnFirst.setText("再试一次");
            mBtnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mBtnSecond.setVisibility(View.GONE);
        } else {
            if (productType == 2) {
                mBtnFirst.setText("再试一次");
                mBtnFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mBtnSecond.setVisibility(View.GONE);
            } else {
                // Otherwise the first button publishes with code 1, and the second button closes
                // the screen so the user can retry.
                mBtnFirst.setText("发布个人作品");
                mBtnFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // JZMediaManager.pause() and mDvResult.onStatePause() run before submitting, but only when
                        // mDvResult.currentState is 3.
                        if (mDvResult.currentState == 3) {
                            cn.jzvd.JZMediaManager.pause();
                            mDvResult.onStatePause();
                        }
                        presenter.submitDub(1);
                    }
                });
                mBtnSecond.setText("暂不发布，再试一次");
                mBtnSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        // With no video URL the player is hidden. Otherwise it is given the system player from
        // AudioEditor, set up with the URL, and given a thumbnail and a start position of 500.
        if (!TextUtils.isEmpty(videoUrl)) {
            mDvResult.setVisibility(View.VISIBLE);
            JZVideoPlayer.setMediaInterface(AudioEditor.getInstance().getSystemPlayer());
            mDvResult.setUp(videoUrl, 0, "");
            DevRing.l().a(videoPic, mDvResult.thumbImageView);
            mDvResult.setStartPosition(500L);
            // Clicking the start button in code begins playback without the user tapping it.
            mDvResult.startButton.performClick();
        } else {
            mDvResult.setVisibility(View.GONE);
        }
        // A new adapter is created on each call. Turning off nested scrolling keeps the list out
        // of nested scrolling with its parent.
        roleAdapter = new RoleResultAdapter(roles);
        mRvDubResult.setLayoutManager(new LinearLayoutManager(FinishDubActivity.this));
        mRvDubResult.setNestedScrollingEnabled(false);
        mRvDubResult.setAdapter(roleAdapter);
        // This variant hides and clears the tips text.
        mTvTips.setVisibility(View.GONE);
        mTvTips.setText("");
        loadLayout.setLayoutState(2);
    }

    @Override
    public void showDubbingRoleList(String videoUrl, String videoPic, int productType,
                                    List<Role> roles, Act act) {
        isContest = true;
        // With an Act present, the first button submits with code 3 and the second button closes
        // the screen.
        if (act != null) {
            mBtnFirst.setText("发布口语大赛参赛作品");
            mBtnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same pause guard used in showDubbingRoles runs before every submit
                    // below: when currentState is 3, playback is paused before submitDub.
                    if (mDvResult.currentState == 3) {
                        cn.jzvd.JZMediaManager.pause();
                        mDvResult.onStatePause();
                    }
                    presenter.submitDub(3);
                }
            });
            mBtnSecond.setText("再试一次");
            mBtnSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // Without an Act, the first button submits with code 2 and the second with code 1. For
            // productType 2 the second button is hidden, leaving only code 2.
            mBtnFirst.setText("发布合作作品");
            mBtnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDvResult.currentState == 3) {
                        cn.jzvd.JZMediaManager.pause();
                        mDvResult.onStatePause();
                    }
                    presenter.submitDub(2);
                }
            });
            mBtnSecond.setText("发布个人作品");
            mBtnSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDvResult.currentState == 3) {
                        cn.jzvd.JZMediaManager.pause();
                        mDvResult.onStatePause();
                    }
                    presenter.submitDub(1);
                }
            });
            if (productType == 2) {
                mBtnSecond.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            mDvResult.setVisibility(View.VISIBLE);
            JZVideoPlayer.setMediaInterface(AudioEditor.getInstance().getSystemPlayer());
            mDvResult.setUp(videoUrl, 0, "");
            DevRing.l().a(videoPic, mDvResult.thumbImageView);
            mDvResult.setStartPosition(500L);
            mDvResult.startButton.performClick();
        } else {
            mDvResult.setVisibility(View.GONE);
        }
        roleAdapter = new RoleResultAdapter(roles);
        mRvDubResult.setLayoutManager(new LinearLayoutManager(FinishDubActivity.this));
        mRvDubResult.setNestedScrollingEnabled(false);
        mRvDubResult.setAdapter(roleAdapter);
        // This sets the tips text but leaves its visibility as it already was.
        mTvTips.setText("完美演绎！你的演技得分高于挑战分数，可以发布合作作品啦，赶紧邀请你的小伙伴一起演出吧！");
        loadLayout.setLayoutState(2);
    }
}
