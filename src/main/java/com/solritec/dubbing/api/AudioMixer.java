/*
 * Mixes a user's recorded dubbing lines into a role audio track, lays that track over background
 * audio, encodes the result and muxes it with a video. The results of each step come back through
 * an RxJava Observable. Subscribing resets the mixer's shared state and starts resource downloads;
 * when the download queue ends, DownloadListener runs coverAudio and then mixBackground inside
 * that callback. The session, result array, failure flag and working files are shared by every run
 * on one instance, so a run must finish before another subscription resets them.
 */
package com.solritec.dubbing.api;

import android.text.TextUtils;

import com.solritec.dubbing.repository.contract.DubbingApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.data.api.manager.EditorSession;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.mvp.model.entity.Audio;
import com.solritec.dubbing.mvp.model.entity.Plot;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.jalletia.devring.DevRing;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AudioMixer implements DubbingApi {

    String workDir;
    boolean downloadFailed;
    /**
     * Slot 0 holds the coverAudio result and slot 1 the mixBackground result. This same array is
     * what gets emitted, so a failed download or early stop shows up as false entries.
     */
    Boolean[] mixResults;
    /**
     * roleAudioFile receives the overlaid recordings, bgAudioFile the background mix, bgM4aFile
     * the output of encodeToAac and videoFile the output of muxAudioVideo.
     */
    File roleAudioFile, bgAudioFile, bgM4aFile, videoFile;
    /**
     * Set in MixSubscriber.subscribe; coverAudio and mixBackground dereference it, so they must
     * not run before a subscription.
     */
    EditorSession dubbingSession;

    public AudioMixer() {
        workDir = AppConfig.getInstance().getMakeDubTempDir().getAbsolutePath();
        this.roleAudioFile = com.jalletia.devring.i.e_2.b(workDir, "roleAudioCopy.wav");
        this.bgAudioFile = com.jalletia.devring.i.e_2.b(workDir, "mixBg.wav");
        this.bgM4aFile = com.jalletia.devring.i.e_2.b(workDir, "mixBg.m4a");
        this.videoFile = com.jalletia.devring.i.e_2.b(workDir, "mixVideo.mp4");
        AppConfig.getInstance().getSilenceFile();
    }

    @Override
    public Observable deleteDubbing(String userId, String srcId) {
        return DevRing.k().a(DubbingActivityApi.class).getStoryPlot(userId, srcId);
    }

    @Override
    public Observable queryDubbing(String srcId, String roleId, String deviceNo) {
        return DevRing.k().a(DubbingActivityApi.class).getCooperateStoryPlot(srcId, roleId, deviceNo);
    }

    @Override
    public Observable saveDubbingPlots(List<Plot> plots, DubResource resource, ResourceDownloadManager downloadManager) {
        // Nothing runs until subscription, and each subscribe starts a new download and mix pass
        // over these plots.
        return Observable.create(new MixSubscriber(this, downloadManager, resource, plots));
    }

    /**
     * Lays each plot's recording onto roleAudioFile between the plot's start and end times, then
     * trims the track back to the original role length. Returns true only if every overlay, both
     * loads and the trim succeed.
     */
    private boolean coverAudio(String roleAudioPath, List<Plot> plots) {
        com.jalletia.devring.i.e_2.a(new File(roleAudioPath), roleAudioFile);
        boolean coverResult = false;
        // Each overlay uses roleAudioFile as both input and output, so plots accumulate in list
        // order. An empty list leaves coverResult false, and the method returns false.
        for (Plot plot : plots) {
            coverResult = dubbingSession.overlayAudioSegment(
                    roleAudioFile.getAbsolutePath(),
                    plot.getRecordAudio().getAbsolutePath(),
                    roleAudioFile.getAbsolutePath(),
                    plot.getStartTimeMs(),
                    plot.getEndTimeMs()
            );
            // The first failed overlay stops the loop; later plots are not applied.
            if (!coverResult) {
                break;
            }
        }
        com.jalletia.devring.other.RingLog.d("cover result: " + coverResult);
        boolean cutResult = false;
        Audio newRole = dubbingSession.loadAudio(roleAudioFile.getAbsolutePath());
        Audio oldRole = dubbingSession.loadAudio(roleAudioPath);
        if (coverResult) {
            // If either load returns null, cutResult stays false, and so does the result.
            if (oldRole != null && newRole != null) {
                // Trims only when the overlaid track grew. For example, an original of 60000 ms
                // and a new length of 60500 ms cut roleAudioFile to 0..60000 ms, while an equal or
                // shorter track counts as success unchanged.
                if (newRole.getTimeMillis() > oldRole.getTimeMillis()) {
                    cutResult = dubbingSession.extractSegment(
                            roleAudioFile.getAbsolutePath(),
                            roleAudioFile.getAbsolutePath(),
                            0.0F, oldRole.getTimeMillis());
                } else {
                    cutResult = true;
                }
            }
            com.jalletia.devring.other.RingLog.d("cut result: " + cutResult);
        }
        return cutResult;
    }

    /**
     * Overlays roleAudioFile with bgAudioPath into bgAudioFile, trims that mix to the role length,
     * then passes it to encodeToAac and muxAudioVideo with videoPath. Each step runs only after
     * the previous one succeeds, so true means the mux succeeded.
     */
    private boolean mixBackground(String bgAudioPath, String videoPath) {
        boolean mixResult = dubbingSession.overlayAudio(roleAudioFile.getAbsolutePath(), bgAudioPath, bgAudioFile.getAbsolutePath());
        com.jalletia.devring.other.RingLog.d("mix bg result: " + mixResult);

        boolean result = false;
        if (mixResult) {
            Audio newBg = dubbingSession.loadAudio(bgAudioFile.getAbsolutePath());
            Audio newRole = dubbingSession.loadAudio(roleAudioFile.getAbsolutePath());
            boolean cutResult = false;
            if (newBg != null && newRole != null) {
                // This follows the same rule as coverAudio: a 95000 ms mix over a 60000 ms role
                // track is cut to 0..60000 ms.
                if (newBg.getTimeMillis() > newRole.getTimeMillis()) {
                    cutResult = dubbingSession.extractSegment(
                            bgAudioFile.getAbsolutePath(),
                            bgAudioFile.getAbsolutePath(),
                            0.0F, newRole.getTimeMillis());
                } else {
                    cutResult = true;
                }
            }
            com.jalletia.devring.other.RingLog.d("cut result: " + cutResult);
            if (cutResult) {
                boolean bgAacResult = dubbingSession.encodeToAac(bgAudioFile.getAbsolutePath(), bgM4aFile.getAbsolutePath());
                com.jalletia.devring.other.RingLog.d("wav To m4a result: "+bgAacResult);
                if(bgAacResult){
                    result = dubbingSession.muxAudioVideo(bgM4aFile.getAbsolutePath(),videoPath, videoFile.getAbsolutePath());
                    com.jalletia.devring.other.RingLog.d("mix video result："+result);
                }
            }
        }
        return result;
    }

    /**
     * Holds the inputs for one run; subscribe clears the flag and result array left by an earlier
     * run before downloads start.
     */
    static class MixSubscriber implements ObservableOnSubscribe<Boolean[]> {

        final AudioMixer mixer;
        final ResourceDownloadManager manager;
        final DubResource resource;
        final List plots;

        MixSubscriber(AudioMixer mixer, ResourceDownloadManager manager, DubResource resource, List plots) {
            this.mixer = mixer;
            this.manager = manager;
            this.resource = resource;
            this.plots = plots;
        }

        @Override
        public void subscribe(ObservableEmitter<Boolean[]> emitter) throws Exception {
            mixer.dubbingSession = EditorSession.getInstance();
            mixer.mixResults = new Boolean[]{false, false};
            mixer.downloadFailed = false;
            // The emission comes later from the listener's queueEnd, not from this method
            // returning.
            manager.downloadAudios(resource, new DownloadListener(this, emitter));
        }
    }

    static class DownloadListener implements DownloadContextListener {

        final MixSubscriber subscriber;
        final ObservableEmitter emitter;

        DownloadListener(MixSubscriber subscriber, ObservableEmitter emitter){
            this.subscriber = subscriber;
            this.emitter = emitter;
        }

        @Override
        public void taskEnd(DownloadContext task, DownloadTask info, EndCause cause, Exception realCause, int remainCount) {
            // Only errors on tasks with a non-empty value from getUrl() mark the run failed; other end
            // causes still let mixing proceed.
            if (cause == EndCause.ERROR && !TextUtils.isEmpty(info.getUrl())) {
                //标记一下下载是否已发生了错误
                subscriber.mixer.downloadFailed = true;
            }
            // Every ended task is handed to the manager whatever its cause, including tasks that
            // set the failure flag.
            subscriber.manager.onDownloadFinished(info, cause);
        }

        @Override
        public void queueEnd(DownloadContext context) {
            // After a download failure, the untouched {false, false} array is emitted and no
            // mixing runs.
            if (subscriber.mixer.downloadFailed) {
                emitter.onNext(subscriber.mixer.mixResults);
                com.jalletia.devring.other.RingLog.d("角色音频或者背景音频下载失败");
            } else {
                Boolean[] extras = subscriber.mixer.mixResults;
                extras[0] = subscriber.mixer.coverAudio(subscriber.resource.getRoleAudioPath(), subscriber.plots);
                // mixBackground runs only after a successful coverAudio, so the emitted arrays are
                // {true, true}, {true, false} or {false, false}.
                if (subscriber.mixer.mixResults[0]) {
                    Boolean[] results = subscriber.mixer.mixResults;
                    results[1] = subscriber.mixer.mixBackground(subscriber.resource.getBgAudioPath(), subscriber.resource.getVideoPath());
                    emitter.onNext(subscriber.mixer.mixResults);
                } else {
                    emitter.onNext(subscriber.mixer.mixResults);
                }
            }
        }
    }
}
