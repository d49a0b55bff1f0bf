/*
 * Drives the dubbing screen: a video player sits above a list of plots, and MakeDubPresenter
 * drives both through the PlotView callbacks. initView builds the presenter and has it read the
 * launching Intent. Later the presenter calls showPlots, which creates the layout manager, snap
 * helper and adapter; the other callbacks that touch adapter or layoutManager rely on showPlots
 * having run first. Plot selection reaches the presenter from the snap helper or the floating
 * button, and the presenter calls back to scroll, seek, mute or start the video and to update the
 * counters. The player is released on pause and set up again on resume once a video URL is known.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AudioMixer;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.AudioEditor;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.contract.PlotView;
import com.solritec.dubbing.mvp.model.entity.Plot;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.MakeDubPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;
import com.solritec.dubbing.mvp.view.adpater.MakeDubAdapter;
import com.solritec.dubbing.mvp.view.widget.FloatingDragHelper;
import com.solritec.dubbing.mvp.view.widget.recycler.snap.LevelSelectHelper;
import com.solritec.dubbing.mvp.view.widget.recycler.snap.LevelSnapHelper;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.DubDirectDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.FakeProgressDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.mvp.view.widget.recyclerview.layoutmanager.TopLayoutManager;
import com.solritec.dubbing.mvp.view.widget.video.DubBlankVideo;
import com.solritec.dubbing.utils.ScreenUtil;
import com.jalletia.devring.DevRing;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 配音制作页
 */
public class MakeDubActivity extends BaseActivity<MakeDubPresenter> implements PlotView{

    @BindView(R.id.fl_position)
    FrameLayout mFlPosition;
    @BindView(R.id.tv_finish_count)
    TextView mTvFinishCount;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.rv_make_dub)
    RecyclerView mRvMakeDub;
    @BindView(R.id.dbv_make_dub)
    DubBlankVideo mVideoMakeDub;
    @BindView(R.id.iv_make_dub_back)
    ImageView mIvBack;
    @BindArray(R.array.make_product_tips)
    String[] mMakeProductTips;

    OptionDialog optionDialog;
    ConfirmDialog confirmDialog;
    FakeProgressDialog fakeProgressDialog;
    DubDirectDialog dubDirectDialog;

    MakeDubAdapter adapter;

    TopLayoutManager layoutManager;

    /**
     * showPlots hands this to the snap helper, so each snap that settles on a row passes that
     * row's position to presenter.selectPlot.
     */
    LevelSelectHelper.LevelSelectListener itemClickListener = new LevelSelectHelper.LevelSelectListener() {
        @Override
        public void onLevelSelected(int position) {
            presenter.selectPlot(position);
        }
    };

    /**
     * Stays null until showPlots stores it; onResume checks whether it is empty to decide if there
     * is a video to set up again.
     */
    String videoUrl;

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        com.jalletia.devring.i.a_2.d().a(this).a();
        // The drag helper moves mFlPosition, so this field must already be bound here. The first
        // two margins subtract the dp75 and dp80 dimensions from values returned by the c_2
        // helpers.
        FloatingDragHelper mFloatingDragHelper = new FloatingDragHelper(mFlPosition);
        mFloatingDragHelper.setMargins(com.jalletia.devring.i.c_2.c(this) - ScreenUtil.dimenToPx(this, R.dimen.dp75),
                com.jalletia.devring.i.c_2.b(this) - com.jalletia.devring.i.c_2.a(this)
                        - ScreenUtil.dimenToPx(this, R.dimen.dp80), 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_dub;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter must exist before readIntent and before any listener below fires, since
        // every one of them calls into it.
        presenter = new MakeDubPresenter(this, new AudioMixer());
        presenter.readIntent(getIntent());//处理Intent

        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Retrying from the error layout resubmits the dub through submitDub; it does not
                // reload the plots.
                presenter.submitDub();
            }
        });
        // Layout state 1 is the starting state; showPlots later switches to 2 and showLoadError to
        // 3.
        mLoadLayout.setLayoutState(1);
    }

    @Override
    protected void initData() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        mFlPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the floating button asks the presenter to advance.
                // setScrollEnabled(false) makes the button unclickable, so it cannot advance while
                // scrolling is locked.
                presenter.nextPlot();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus schedules the call, 200 ms later on a new Handler; losing focus does
        // nothing here.
        if (hasFocus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.jalletia.devring.i.a_2.c().a(MakeDubActivity.this).a();
                }
            }, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause releases all videos, so the player is set up again here with the same URL and
        // the presenter reselects its current plot. Before showPlots the URL is empty and this
        // step is skipped.
        if (!TextUtils.isEmpty(videoUrl)) {
            JZVideoPlayer.setMediaInterface(AudioEditor.getInstance().getIjkPlayer());
            mVideoMakeDub.setUp(videoUrl, 0, "");
            presenter.selectPlot(presenter.currentIndex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter's handler is released before JZVideoPlayer.releaseAllVideos() is called.
        presenter.releaseHandler();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        itemClickListener = null;
        // adapter is still null if the screen closes before showPlots, hence the check.
        if (adapter != null) adapter.resetProgressBar();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();//返回拦截
                // Returning true consumes Back, so the activity stays open until the user picks
                // exit in the dialog; other keys get the default handling.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showExitDialog() {
        // 显示双按钮弹窗
        if (optionDialog == null) optionDialog = DialogFactory.getInstance().createOptionDialog();
        optionDialog.setOptions("作品还没有完成哦", "继续完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionDialog.dismiss();
            }
        }, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionDialog.dismiss();
                finish();
            }
        });
        optionDialog.showDialog(getFragmentManager());
    }

    @Subscribe
    public void onHeartBeatTimeout(CommonEvent events) {
        // Reacts only to events of type 32, and only when DevRing.a().c() returns this activity,
        // so other screens receiving the same event ignore it.
        if (events.getType() == 32 && DevRing.a().c() == this) {
            // Built on the first timeout only; later timeouts show the same dialog again.
            // toMainListener is already non-null here because field initializers run at
            // construction.
            if (confirmDialog == null) {
                confirmDialog = DialogFactory.getInstance().createConfirmDialog();
                // The same listener serves both the confirm button and the close action.
                confirmDialog.setConfirmDataWithClose(getString(R.string.heart_beat_timeout),
                        "确定", toMainListener, toMainListener);
            }
            confirmDialog.showDialog(getFragmentManager());
        }
    }

    /**
     * Dismisses the timeout dialog and opens MainActivity; this activity is not finished here.
     */
    private View.OnClickListener toMainListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmDialog.dismiss();
            Intent intent = new Intent(MakeDubActivity.this, MainActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void showLoadError(String errorTip) {
        mLoadLayout.setLayoutState(3);
        com.jalletia.devring.other.toast.RingToast.show(errorTip);
    }

    @Override
    public void showMakeProgress() {
        // Created and given the tips array on first use; later calls only show it again.
        if (fakeProgressDialog == null) {
            fakeProgressDialog = DialogFactory.getInstance().createFakeProgressDialog();
            fakeProgressDialog.setStatusTexts(mMakeProductTips);
        }
        fakeProgressDialog.showDialog(getFragmentManager());
    }

    @Override
    public void scrollToPlot(int old) {
        mRvMakeDub.smoothScrollToPosition(old);
    }

    @Override
    public void setScrollEnabled(boolean scrollEnable) {
        // Locks both ways of moving on together: the floating button's click and the list's
        // vertical scrolling. layoutManager must already be set by showPlots.
        mFlPosition.setClickable(scrollEnable);
        layoutManager.setVerticalScrollEnabled(scrollEnable);
    }

    @Override
    public void unmuteVideo() {
        mVideoMakeDub.setSilence(false);
    }

    @Override
    public void startVideo() {
        mVideoMakeDub.clickStartButton();
    }

    @Override
    public void muteVideo() {
        mVideoMakeDub.setSilence(true);
    }

    @Override
    public void resumeVideo() {
        mVideoMakeDub.resumeVideo();
    }

    @Override
    public void selectPlotItem(int position) {
        adapter.selectPosition(position);
    }

    @Override
    public void showPlots(final List<Plot> plotList, String videoUrl, String videoCover, int totalCount) {
        this.videoUrl = videoUrl;
        // Each call builds a new layout manager, snap helper and adapter, so a second call
        // replaces the list setup rather than updating it.
        layoutManager = new TopLayoutManager(this);
        layoutManager.setScrollSpeed(50.0F);
        mRvMakeDub.setLayoutManager(layoutManager);
        LevelSnapHelper levelSnapHelper = new LevelSnapHelper(Gravity.TOP);
        levelSnapHelper.setLevelSelectListener(itemClickListener);
        levelSnapHelper.attachToRecyclerView(mRvMakeDub);
        // The adapter receives the presenter so its rows can call into it directly.
        adapter = new MakeDubAdapter(plotList, presenter);
        mRvMakeDub.setAdapter(adapter);

        // The media interface is set before setUp, in the same order onResume uses.
        JZVideoPlayer.setMediaInterface(AudioEditor.getInstance().getIjkPlayer());
        mVideoMakeDub.setUp(videoUrl, 0, "");
        DevRing.l().a(videoCover, mVideoMakeDub.thumbView);
        // Playback starts at the first plot's start time, so plotList must hold at least one
        // element or get(0) throws.
        mVideoMakeDub.setStartPosition(plotList.get(0).getStartTimeMs());
        mVideoMakeDub.clickStartButton();
        // The counter starts at zero. With totalCount 12 the views read "0" and "/12", and
        // updateFinishCount later replaces only the first.
        mTvFinishCount.setText("0");
        mTvTotalCount.setText("/" + totalCount);
        mLoadLayout.setLayoutState(2);

        // The flag is saved before the dialog shows, so the guide appears only while hasDirectDub
        // is still false. The dialog cannot be dismissed for the first 2000 ms; after that it
        // becomes cancelable and its close button appears.
        if (!AppConfig.getInstance().hasDirectDub()) {
            AppConfig.getInstance().setHasDirectDub(true);
            dubDirectDialog = new DubDirectDialog();
            dubDirectDialog.setCancelable(false);
            dubDirectDialog.showDialog(getFragmentManager());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dubDirectDialog.setCancelable(true);
                    dubDirectDialog.setCloseVisible(true);
                }
            }, 2000);
        }
    }

    @Override
    public void updatePlayState(int state) {
        adapter.updatePlayState(state);
    }

    @Override
    public void updateRecordButton(boolean showRecord) {
        adapter.updateRecordButton(showRecord);
    }

    @Override
    public void updateProgress(long progress) {
        adapter.updateProgress(progress);
    }

    @Override
    public void updateFinishCount(int finish) {
        mTvFinishCount.setText(finish + "");
    }

    @Override
    public void refreshPlotItem(int completePlayCount) {
        // Refreshes exactly one row, the one at index completePlayCount.
        adapter.notifyItemRangeChanged(completePlayCount, 1);
    }

    @Override
    public void resetProgressBar() {
        adapter.resetProgressBar();
    }

    @Override
    public boolean seekVideo(long startTimeMs) {
        // Returns seekToIfPrepared's result unchanged, so the presenter can tell whether the seek
        // happened.
        return mVideoMakeDub.seekToIfPrepared(startTimeMs);
    }

    @Override
    public void finishMakeProgress(FakeProgressDialog.OnFinishListener listener) {
        // Requires showMakeProgress to have run earlier; otherwise fakeProgressDialog is still
        // null.
        fakeProgressDialog.finishProgress(listener);
    }
}
