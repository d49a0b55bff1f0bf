/*
 * Runs a dubbing session over a list of plot lines for the chosen roles. readIntent stores the ids
 * and roles and creates the handler, submitDub fetches the plot detail, and loadPlots prepares the
 * plots, the local resource, the speech evaluator, the score parser and the music player. After
 * that, CommonEvent messages drive the session through onBusEvent, and the shared fields state,
 * playbackDone, currentIndex and currentPlot tie together the handler messages, the polling
 * runnable and the evaluator callbacks. Event 10 computes role totals, saves the recorded plots,
 * and opens the finish screen when both save steps succeed.
 */
package com.solritec.dubbing.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.core.model.speech.EvaluatorListener;
import com.solritec.dubbing.core.model.speech.parser.ResultParser;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.SoundPlayer;
import com.solritec.dubbing.manager.SpeechEvaluatorFactory;
import com.solritec.dubbing.repository.contract.DubbingApi;
import com.solritec.dubbing.contract.PlotView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.Plot;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.DubDetailRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.activity.FinishDubActivity;
import com.solritec.dubbing.mvp.view.activity.MakeDubActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.FakeProgressDialog;
import com.solritec.dubbing.utils.TimeFormatter;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.jalletia.devring.http.support.throwable.HttpThrowable;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MakeDubPresenter extends BasePresenter<PlotView, DubbingApi> {

    String sourceId;
    String productId;
    /**
     * Set in readIntent from sourceId when type is 1 and from productId otherwise, then used as
     * the key for downloadManager.loadResource.
     */
    Long resourceId;
    List<Role> roles;
    Act act;
    /**
     * A value of 1 selects the sourceId request path in submitDub; any other value selects the
     * product path.
     */
    int type;

    /**
     * Comes from loadResource in loadPlots; its video path goes to showPlots and the whole record
     * goes to saveDubbingPlots.
     */
    DubResource dubResource;


    List<Plot> plots;
    /**
     * Can equal plots.size() after nextPlot passes the last line, which means past the end;
     * selectPlot then keeps the old currentPlot.
     */
    public int currentIndex;
    /**
     * Assigned only in selectPlot, which must run before the runnable, the handler or the
     * evaluator listener reads it.
     */
    Plot currentPlot;
    ResourceDownloadManager downloadManager = new ResourceDownloadManager();
    com.jalletia.musicring.support.core.MusicPlayer musicPlayer;
    SpeechEvaluator evaluator;
    ResultParser scoreCalculator;
    /**
     * Created in readIntent and set to null in detachView, so calls that post to it need
     * readIntent first.
     */
    PlotHandler plotHandler;
    /**
     * Ends with a slash so that plot id plus ".wav" can be appended to form each recording's file
     * path.
     */
    String recordDir;
    String coverThumb;
    int needDubCount;

    private static final int MSG_RECORD = 11;
    private static final int MSG_PLAY = 12;
    private static final int NORMAL = 20;
    private static final int STATE_PLAY = 21;
    private static final int STATE_STOP_PLAY = 22;
    /**
     * NORMAL is idle, STATE_STOP_PLAY is set by startRecord and STATE_PLAY by playRecord; events 9
     * and 27 branch on it.
     */
    int state = NORMAL; // 播放状态
    /**
     * Stays false while progressRunnable is polling a segment and turns true when the segment ends
     * without moving on to the next line.
     */
    boolean playbackDone = true;// 播放结束

    /**
     * Runs on the main looper and holds the presenter weakly, so queued messages do not keep it
     * alive; messages arriving after it is collected are ignored.
     */
    private static class PlotHandler extends Handler {
        private WeakReference<MakeDubPresenter> presenterRef;

        public PlotHandler(MakeDubPresenter presenter) {
            super(Looper.getMainLooper());
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            MakeDubPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            switch (msg.what) {
                // Arrives 300 ms after playRecord: turns the record button off, sets play state 5
                // and sets the progress to the plot's duration.
                case MSG_RECORD:
                    presenter.view.updateRecordButton(false);
                    presenter.view.updatePlayState(5);
                    presenter.view.updateProgress(presenter.currentPlot.getDuration());
                    break;
                // Arrives 300 ms after startRecord: stops any current track and plays the current
                // plot through the music player.
                case MSG_PLAY:
                    presenter.musicPlayer.stop();
                    presenter.musicPlayer.setTrack(presenter.currentPlot);
                    presenter.musicPlayer.play();
                    break;
            }
        }
    }

    // 视频播放到当前台词结束时间后停止，否则继续轮询
    Runnable progressRunnable = new Runnable() {
        // Reposts itself every 50 ms until the video passes the line's end, e.g. end 4200 ms: at
        // 4150 it polls again, at 4210 it stops polling. A line that needs no dubbing and is not
        // the last moves on through event 6, so those lines run on without a break.
        public void run() {
            if (cn.jzvd.JZMediaManager.getCurrentPosition() >= currentPlot.getEndTimeMs()) {
                view.resumeVideo();
                if (!currentPlot.isNeedDub() && currentIndex != plots.size() - 1) {
                    onBusEvent(new CommonEvent(6, currentIndex + 1));
                } else {
                    playbackDone = true;
                    view.unmuteVideo();
                }
            } else {
                plotHandler.postDelayed(this, 50);
            }
        }
    };

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            // When the index differs from currentIndex, this case only scrolls; the plot is
            // re-selected only if it is already current and the state is NORMAL.
            case 6:
                int index = (int) event.getData();
                view.scrollToPlot(index);
                if (currentIndex == index && state == NORMAL) {
                    selectPlot(currentIndex);
                }
                break;
            // Replays the current line from its start once its segment has finished; otherwise it
            // resumes the video unless an evaluation is in progress.
            case 26:
                if (playbackDone) {
                    selectPlot(currentIndex);
                } else {
                    if (!evaluator.isEvaluating()) {
                        view.startVideo();
                    }
                }
                break;
            case 7:
                // Any running evaluation is cancelled first, so only one recording is in progress;
                // the path set next is the same file onResult later checks for.
                if (evaluator.isEvaluating()) {
                    evaluator.cancel();
                }
                String path = recordDir + currentPlot.getId() + ".wav";
                evaluator.setParameter("ise_audio_path", path);
                // Content type 1 is scored as a word, with every non-letter stripped, e.g.
                // "Hello!" is sent as "[word]\nHello"; every other type is scored as a sentence.
                if (currentPlot.getContentType() != 1) {
                    evaluator.setParameter("category", "read_sentence");
                    evaluator.startEvaluating(currentPlot.getContentEn(), null, evaluatorListener);
                } else {
                    evaluator.setParameter("category", "read_word");
                    evaluator.startEvaluating("[word]\n" + currentPlot.getContentEn().replaceAll("[^A-Za-z]", ""), null, evaluatorListener);
                }
                break;
            case 8:
                // stopEvaluating ends the recording so the final result still arrives in onResult,
                // unlike cancel in stopDubbing, which discards it.
                if (evaluator.isEvaluating()) {
                    evaluator.stopEvaluating();
                }
                break;
            case 9:
                // Works as a toggle: from STATE_STOP_PLAY it cancels and resumes the video, from
                // NORMAL it calls startRecord, and STATE_PLAY is ignored.
                switch (state) {
                    case STATE_STOP_PLAY:
                        cancelRecord();
                        view.resumeVideo();
                        break;
                    case STATE_PLAY:
                        break;
                    case NORMAL:
                        startRecord();
                        break;
                }
                break;
            case 27:
                // Ignored while in STATE_PLAY; from STATE_STOP_PLAY the pending MSG_PLAY and the
                // player are stopped first. Scrolling stays off until the evaluator listener turns
                // it back on.
                if (state != STATE_PLAY) {
                    if (state == STATE_STOP_PLAY) {
                        plotHandler.removeMessages(MSG_PLAY);
                        view.updatePlayState(4);
                        musicPlayer.stop();
                    }
                    view.setScrollEnabled(false);
                    playRecord();
                }
                break;
            case 10:
                // Role totals are reset before they are summed, so sending event 10 again does not
                // count lines twice.
                for (Role role : roles) {
                    role.setSentenceCount(0);
                    role.setTotalTestScore(0);
                }
                List<Plot> needCompoundPlots = new ArrayList<>();
                for (Plot plot : plots) {
                    if (plot.isNeedDub()) {

                        // Each plot marked needDub was matched by hasRole against these same roles
                        // in loadPlots, so findRole finds its role here.
                        Role role = findRole(plot);
                        role.setSentenceCount(role.getSentenceCount() + 1);
                        role.setTotalTestScore(role.getTotalTestScore() + plot.getScore());

                        // Every line for the roles adds to the sentence count and score, but only
                        // recorded lines are passed on to be saved.
                        if (plot.isRecorded()) {
                            needCompoundPlots.add(plot);
                        }
                    }
                }
                musicPlayer.stop();
                view.resumeVideo();
                view.showMakeProgress();
                // The save runs on the io scheduler and reports on the main thread with two flags;
                // both must be true to go on to the finish screen.
                model.saveDubbingPlots(needCompoundPlots, dubResource, downloadManager)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean[]>() {
                            @Override
                            public void accept(final Boolean[] results) throws Exception {
                                com.jalletia.devring.other.RingLog.d("生成提交音频结果： " + results[0] + "  生成预览视频结果： " + results[1]);
                                if (results[0] && results[1]) {
                                    view.finishMakeProgress(new FakeProgressDialog.OnFinishListener() {
                                        @Override
                                        public void onFinished() {
                                            // The view must be an Activity, and the extras match
                                            // what start passes, plus the preview flag and the
                                            // cover thumbnail.
                                            Activity activity = (Activity) view;
                                            Intent intent = new Intent(activity, FinishDubActivity.class);
                                            intent.putExtra("previewVideoResult", results[1]);
                                            intent.putExtra("type", type);
                                            intent.putExtra("sourceId", sourceId);
                                            intent.putExtra("productId", productId);
                                            intent.putExtra("videoThumb", coverThumb);
                                            intent.putExtra("act", act);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("listRole", (Serializable) roles);
                                            intent.putExtras(bundle);
                                            activity.startActivity(intent);
                                        }
                                    });

                                } else {
                                    view.finishMakeProgress(null);
                                    // The error code joins the two flags as digits, e.g. first
                                    // true and second false gives "10".
                                    com.jalletia.devring.other.toast.RingToast.show("合成作品失败，请重试~\n错误码：" + (results[0] ? "1" : "0") + (results[1] ? "1" : "0"));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A thrown error closes the progress dialog and shows the failure
                                // text with no code.
                                view.finishMakeProgress(null);
                                com.jalletia.devring.other.toast.RingToast.show("合成作品失败，请重试~");
                            }
                        });
                break;
            default:
                break;
        }
    }


    public MakeDubPresenter(PlotView view, DubbingApi model) {
        super(view, model);
    }

    private void initPlayer() {
        // Needs a view that is a Context; audio focus is turned off, and both completion and error
        // set the state back to NORMAL and refresh the current item.
        musicPlayer = new com.jalletia.musicring.support.core.MusicPlayer((Context) view);
        musicPlayer.init();
        musicPlayer.setAudioFocusEnabled(false);
        musicPlayer.addCallback(new com.jalletia.musicring.player.callback.PlayerCallback() {

            @Override
            public void onComplete(com.jalletia.musicring.support.core.MusicPlayer aPlayer) {
                view.updatePlayState(4);
                view.refreshPlotItem(currentIndex);
                state = NORMAL;
            }

            @Override
            public void onError(com.jalletia.musicring.support.core.MusicPlayer aPlayer) {
                com.jalletia.devring.other.toast.RingToast.show("播放录音出错");
                view.updatePlayState(4);
                view.refreshPlotItem(currentIndex);
                state = NORMAL;
            }
        });
    }

    /**
     * Scans roles in order and stops at the first role whose id matches the plot's role id.
     */
    public boolean hasRole(Plot plot) {
        boolean flag = false;
        for (Role role : roles) {
            if (plot.getItemRoleId() == role.getId()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Sets the state back to NORMAL, drops any pending MSG_PLAY and stops the music player, so a
     * queued playback cannot start after this.
     */
    public void cancelRecord() {
        state = NORMAL;
        plotHandler.removeMessages(MSG_PLAY);
        view.unmuteVideo();
        view.updatePlayState(4);
        musicPlayer.stop();
    }

    /**
     * Drops a pending MSG_RECORD and cancels the evaluator, which throws away any result in
     * progress, then resets the progress bar and record button.
     */
    public void stopDubbing() {
        state = NORMAL;
        plotHandler.removeMessages(MSG_RECORD);
        view.unmuteVideo();
        if (evaluator.isEvaluating()) {
            evaluator.cancel();
        }
        view.resetProgressBar();
        view.updateRecordButton(true);
    }

    /**
     * Type 1 sends sourceId and the role ids; any other type also sends productId as the third
     * argument.
     */
    public void submitDub() {
        if (type == 1) {
            loadDubDetail(sourceId, joinRoleIds());
        } else {
            loadDubDetailWithProduct(sourceId, joinRoleIds(), productId);
        }
    }

    /**
     * Builds ids such as "3,7" from roles 3 and 7 by cutting the trailing comma; roles must not be
     * empty, because an empty string makes substring(0, -1) throw.
     */
    public String joinRoleIds() {
        StringBuilder builder = new StringBuilder();
        for (Role role : roles) {
            builder.append(role.getId() + ",");
        }
        String ids = builder.toString();
        ids = ids.substring(0, ids.length() - 1);
        return ids;
    }

    // 查找下一句需要配音的台词，到末尾时索引等于列表长度
    public void nextPlot() {
        // Example with 4 plots and currentIndex 1: if plot 2 needs no dubbing and plot 3 does, the
        // result is 3; if neither does, it stops at 4. From index 4 the modulo wraps to 0 and the
        // scan goes on from the start.
        int index = currentIndex;
        int size = plots.size();
        do {
            index += 1;
            index = index % (size + 1);
        } while (index != size && !plots.get(index).isNeedDub());
        // Because the new index differs from currentIndex, event 6 here only scrolls the list.
        onBusEvent(new CommonEvent(6, index));
    }

    public void startRecord() {
        // The state is set before selectPlot; with the same index, selectPlot does not call
        // cancelRecord, so the state is kept.
        state = STATE_STOP_PLAY;
        view.muteVideo();
        selectPlot(currentIndex);
        view.updatePlayState(3);
        plotHandler.removeMessages(MSG_PLAY);
        // Removing first keeps only one MSG_PLAY queued, so repeated calls restart the 300 ms
        // delay instead of playing twice.
        plotHandler.sendEmptyMessageDelayed(MSG_PLAY, 300);
    }


    public void playRecord() {
        // Sets STATE_PLAY, plays the start sound and queues MSG_RECORD 300 ms later; event 27
        // calls this after turning scrolling off.
        state = STATE_PLAY;
        view.resetProgressBar();
        view.muteVideo();
        selectPlot(currentIndex);
        SoundPlayer.getInstance().playStartSound((Context) view);
        plotHandler.removeMessages(MSG_RECORD);
        plotHandler.sendEmptyMessageDelayed(MSG_RECORD, 300);
    }


    public void releaseHandler() {
        if (plotHandler != null) {
            plotHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The extra keys must match those read in readIntent; roles is cast to Serializable, so the
     * list passed in must be serializable.
     */
    public static void start(Activity activity, int type, String sourceId, String productId, List<Role> roles, Act act) {
        Intent intent = new Intent(activity, MakeDubActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("productId", productId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("listRole", (Serializable) roles);
        intent.putExtras(bundle);
        intent.putExtra("act", act);
        activity.startActivity(intent);
    }

    public void readIntent(Intent intent) {
        // Must run before any other call, because it creates plotHandler; type defaults to 1, and
        // the chosen id must parse as a long or Long.valueOf throws.
        type = intent.getIntExtra("type", 1);
        sourceId = intent.getStringExtra("sourceId");
        productId = intent.getStringExtra("productId");
        roles = (List<Role>) intent.getSerializableExtra("listRole");
        act = (Act) intent.getSerializableExtra("act");
        resourceId = Long.valueOf(type == 1 ? sourceId : productId);
        plotHandler = new PlotHandler(this);
    }

    private void loadPlots(DubDetailRes dubDetailRes) {
        // Runs on each successful load: it converts start and end times to milliseconds, marks and
        // counts the lines for the chosen roles, and then creates the evaluator, parser and a new
        // player.
        needDubCount = 0;
        plots = dubDetailRes.getDubbingStoryPlotList();
        for (int i = 0; i < plots.size(); i++) {
            Plot plot = plots.get(i);
            plot.setStartTimeMs(TimeFormatter.toMillis(plot.getStartTime()));
            plot.setEndTimeMs(TimeFormatter.toMillis(plot.getEndTime()));
            plot.setDuration(TimeFormatter.durationMillis(plot.getStartTime(), plot.getEndTime()));

            if (hasRole(plot)) {
                plot.setNeedDub(true);
                needDubCount++;
            }
        }
        dubResource = downloadManager.loadResource(resourceId);

        scoreCalculator = SpeechEvaluatorFactory.getInstance().createResultParser();
        evaluator = SpeechEvaluatorFactory.getInstance().createSpeechEvaluator();
        recordDir = AppConfig.getInstance().getMakeDubTempDir().getAbsolutePath() + "/";
        initPlayer();
    }

    public void loadDubDetail(String bookId, String roleId) {
        // The request goes through model.deleteDubbing; the plots are shown only when the status
        // is 1 and the negated b_2.a check on the plot list holds, and otherwise the response text
        // is shown as an error.
        com.jalletia.devring.DevRing.k().a(model.deleteDubbing(bookId, roleId), new TokenAwareCallback<HttpResult<DubDetailRes>>() {
            @Override
            public void onSuccess(HttpResult<DubDetailRes> result) {
                if (view != null) {
                    if (result.getStatus() == 1 && !com.jalletia.devring.i.b_2.a(result.getBody().getDubbingStoryPlotList())) {
                        loadPlots(result.getBody());
                        coverThumb = result.getBody().getCoverThumb();
                        // dubResource is read only after loadPlots has set it.
                        view.showPlots(plots, dubResource.getVideoPath(), coverThumb, needDubCount);
                    } else {
                        view.showLoadError(result.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null)
                    view.showLoadError(throwable.message);
            }
        }, com.jalletia.devring.util.RxLifecycleUtil.bindUntilDestroy(view));
    }


    public void loadDubDetailWithProduct(String productId, String roleId, String typeId) {
        // Same handling as loadDubDetail, but the request goes through model.queryDubbing with
        // three arguments.
        com.jalletia.devring.DevRing.k().a(model.queryDubbing(productId, roleId, typeId), new TokenAwareCallback<HttpResult<DubDetailRes>>() {
            @Override
            public void onSuccess(HttpResult<DubDetailRes> result) {
                if (view != null) {
                    if (result.getStatus() == 1 && !com.jalletia.devring.i.b_2.a(result.getBody().getDubbingStoryPlotList())) {
                        loadPlots(result.getBody());
                        coverThumb = result.getBody().getCoverThumb();
                        view.showPlots(plots, dubResource.getVideoPath(), coverThumb, needDubCount);
                    } else {
                        view.showLoadError(result.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null)
                    view.showLoadError(throwable.message);
            }
        }, com.jalletia.devring.util.RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void selectPlot(int index) {
        // Moving to another line stops any recording and playback first. Polling starts again only
        // when seekVideo returns true. An index at or past the end keeps currentPlot but still
        // updates currentIndex.
        if (index < plots.size()) {
            if (currentIndex != index) {
                stopDubbing();
                cancelRecord();
                view.selectPlotItem(index);
            }
            currentPlot = plots.get(index);
            if (view.seekVideo(currentPlot.getStartTimeMs())) {
                playbackDone = false;
                plotHandler.removeCallbacks(progressRunnable);
                plotHandler.post(progressRunnable);
            }
        }
        currentIndex = index;
    }

    /**
     * Returns null when no role id matches the plot's role id.
     */
    public Role findRole(Plot plot) {
        for (Role role : roles) {
            if (plot.getItemRoleId() == role.getId()) {
                return role;
            }
        }
        return null;
    }


    @Override
    public void detachView() {
        // Cancels downloads, clears every handler message and callback, releases the player and
        // cancels any evaluation; plotHandler is then null.
        super.detachView();
        downloadManager.cancelAudioDownloads();
        if (plotHandler != null) {
            plotHandler.removeCallbacksAndMessages(null);
            plotHandler = null;
        }
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        if (evaluator != null) {
            evaluator.cancel();
        }
    }

    @Override
    public boolean needsEventBus() {
        // Returns true; onBusEvent carries the Subscribe annotation.
        return true;
    }


    EvaluatorListener evaluatorListener = new EvaluatorListener() {
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            if (isLast) {
                // Only the final result is used; the parsed total is multiplied by 20 and
                // truncated, e.g. 4.37 gives 87.
                int score = (int) (scoreCalculator.parse(result.getResultString()).totalScore * 20);
                File recordFile = new File(recordDir + currentPlot.getId() + ".wav");
                // A missing wav file means the recording failed, so the state goes back to NORMAL
                // without saving a score.
                if (recordFile.exists()) {
                    currentPlot.setRecordAudio(recordFile);
                    currentPlot.setScore(score);
                    currentPlot.setRecorded(true);
                    view.updatePlayState(4);
                    view.updateRecordButton(true);
                    view.refreshPlotItem(currentIndex);
                    int recordCount = 0;
                    for (Plot plot : plots) {
                        if (plot.isNeedDub() && plot.isRecorded()) {
                            recordCount++;
                        }
                    }
                    view.updateFinishCount(recordCount);
                    // After a line is saved, the finish count is recounted over all plots and
                    // startRecord plays the new take back.
                    startRecord();
                } else {
                    state = NORMAL;
                    com.jalletia.devring.other.toast.RingToast.show("录音失败");
                }
                view.setScrollEnabled(true);
                // Scrolling is turned back on and the item at index plots.size() is refreshed on
                // both branches.
                view.refreshPlotItem(plots.size());
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Any evaluator error sets the state back to NORMAL and turns the record button and
            // scrolling back on.
            state = NORMAL;
            com.jalletia.devring.other.toast.RingToast.show(R.string.record_error);
            view.updateRecordButton(true);
            view.setScrollEnabled(true);
        }

    };

}
