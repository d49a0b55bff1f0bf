/*
 * Keeps one local DubResource record per resource id, holding each media URL and the path of its
 * downloaded file. It downloads the video and two audio files into a folder named after that id.
 * Callers store URLs with saveResource and read the record with loadResource, which blanks paths
 * whose files are gone. They then start downloadVideo and downloadAudios, and pass each audio
 * task's end to onDownloadFinished so the finished path is saved. Type 1 resources go under the
 * source directory and all other types under the product directory.
 */
package com.solritec.dubbing.api;

import android.text.TextUtils;

import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.ProxyCacheManager;
import com.solritec.dubbing.mvp.model.db.DubResourceDao;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jalletia.devring.DevRing;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.io.File;
import java.net.URI;

public class ResourceDownloadManager {
    /**
     * These task fields hold the latest tasks started by this instance and are read by the cancel
     * methods.
     */
    private DownloadTask videoTask;
    private DownloadTask roleAudioTask;
    private DownloadTask bgAudioTask;
    private DownloadContext downloadContext;
    /**
     * Set to null when an audio batch turns out to have no tasks.
     */
    private DownloadContext.Builder contextBuilder;

    /**
     * Both base paths are read from AppConfig once, when the manager is created.
     */
    String materialDir = AppConfig.getInstance().getSourceResDir().getAbsolutePath();
    String dubbingDir = AppConfig.getInstance().getProductResDir().getAbsolutePath();

    /**
     * Updates the stored record for id, or inserts a new one with all paths empty. If the stored
     * video URL differs from videoUrl, the URL is replaced and the video path cleared, so the next
     * download fetches the new file. An unchanged URL keeps its path, and the two audio URLs
     * follow the same rule.
     */
    public void saveResource(Long id, int type, String videoUrl, String roleAudioUrl, String bgAudioUrl) {
        DubResource localResource = (DubResource) ((com.jalletia.devring.e.a_2) DevRing.a(DubResource.class)).queryBuilder().where(DubResourceDao.Properties.Id.eq(id)).unique();
        if (null != localResource) {
            if (!videoUrl.equals(localResource.getVideoUrl())) {
                localResource.setVideoUrl(videoUrl);
                localResource.setVideoPath("");
            }
            if (!roleAudioUrl.equals(localResource.getRoleAudioUrl())) {
                localResource.setRoleAudioUrl(roleAudioUrl);
                localResource.setRoleAudioPath("");
            }
            if (!bgAudioUrl.equals(localResource.getBgAudioUrl())) {
                localResource.setBgAudioUrl(bgAudioUrl);
                localResource.setBgAudioPath("");
            }
            updateResource(localResource);
        } else {
            localResource = new DubResource(id, type, videoUrl, "", roleAudioUrl, "", bgAudioUrl, "");
            DevRing.a(DubResource.class).insertOne(localResource);
        }

    }

    public void cancelVideoDownload() {
        if (null != videoTask) {
            videoTask.cancel();
        }
    }

    /**
     * Uses the text after the last slash, so a URL ending in /clip.mp4 gives clip.mp4. A URL with
     * no slash gets dubVideo.mp4.
     */
    public String getVideoFileName(String videoUrl) {
        int len = videoUrl.lastIndexOf("/");
        if (len != -1) {
            return videoUrl.substring(len + 1);
        } else {
            return "dubVideo.mp4";
        }
    }

    /**
     * Same rule as getVideoFileName, falling back to roleAudio.wav.
     */
    public String getRoleAudioFileName(String audioUrl) {
        int len = audioUrl.lastIndexOf("/");
        if (len != -1) {
            return audioUrl.substring(len + 1);
        } else {
            return "roleAudio.wav";
        }
    }

    /**
     * Checks each stored path against the disk and blanks any that is empty or points to a missing
     * file. It then saves the record so later calls see the corrected paths. It expects a record
     * for id to exist, as saveResource creates.
     */
    public DubResource loadResource(Long id) {
        DubResource resource = (DubResource) ((com.jalletia.devring.e.a_2) DevRing.a(DubResource.class)).queryBuilder().where(DubResourceDao.Properties.Id.eq(id)).unique();
        if (TextUtils.isEmpty(resource.getVideoPath()) || !new File(resource.getVideoPath()).exists()) {
            resource.setVideoPath("");
            String videoUrl = resource.getVideoUrl();
            // A missing video may still sit in the playback proxy's cache. For a fully cached URL
            // the proxy gives a local file URI, which becomes the video path.
            HttpProxyCacheServer proxy = ProxyCacheManager.getInstance().getProxy();
            if (proxy.isCached(videoUrl)) {
                URI proxyUrlStream = URI.create(proxy.getProxyUrl(videoUrl));
                File file = new File(proxyUrlStream);
                resource.setVideoPath(file.getAbsolutePath());
            }
        }
        if (TextUtils.isEmpty(resource.getRoleAudioPath()) || !new File(resource.getRoleAudioPath()).exists()) {
            resource.setRoleAudioPath("");
        }
        if (TextUtils.isEmpty(resource.getBgAudioPath()) || !new File(resource.getBgAudioPath()).exists()) {
            resource.setBgAudioPath("");
        }
        updateResource(resource);
        return resource;
    }


    /**
     * Builds the video task into this resource's folder. With passIfAlreadyCompleted false, a
     * finished file is downloaded again instead of skipped. Any saved breakpoint progress is
     * reported to the listener first, so it can show the resumed offset before the task runs.
     */
    public void downloadVideo(DubResource res, com.liulishuo.okdownload.core.listener.DownloadListener1 listener) {
        DownloadTask.Builder videoBuilder = new DownloadTask.Builder(res.getVideoUrl(), res.getType() == 1 ? materialDir + "/" + res.getId() : dubbingDir + "/" + res.getId(), getVideoFileName(res.getVideoUrl()));
        videoBuilder.setPassIfAlreadyCompleted(false);
        videoTask = videoBuilder.build();
        com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info = StatusUtil.getCurrentInfo(videoTask);
        if (null != info) {
            listener.progress(videoTask, info.getTotalOffset(), info.getTotalLength());
        }
        videoTask.enqueue(listener);
    }

    /**
     * Only audio files whose stored path is empty or missing join the batch, and each task is
     * tagged with the record and its kind. Callbacks are not moved to the UI thread. If only the
     * background audio is missing, one task runs. If neither is missing, no download starts and
     * queueEnd is called at once with null, so the listener must accept a null context.
     */
    public void downloadAudios(DubResource res, com.liulishuo.okdownload.DownloadContextListener listener) {
        DownloadContext.QueueSet queueSet = new DownloadContext.QueueSet();
        queueSet.setParentPath(res.getType() == 1 ? materialDir + "/" + res.getId() : dubbingDir + "/" + res.getId());
        contextBuilder = queueSet.commit();
        int tag = 0;
        if (TextUtils.isEmpty(res.getRoleAudioPath()) || !new File(res.getRoleAudioPath()).exists()) {
            DownloadTask.Builder roleAudioBuilder = new DownloadTask.Builder(res.getRoleAudioUrl(), res.getType() == 1 ? materialDir + "/" + res.getId() : dubbingDir + "/" + res.getId(), getRoleAudioFileName(res.getRoleAudioUrl()));
            roleAudioBuilder.setAutoCallbackToUIThread(false);
            roleAudioBuilder.setPassIfAlreadyCompleted(false);
            roleAudioTask = contextBuilder.bind(roleAudioBuilder);
            roleAudioTask.addTag(1, res);
            roleAudioTask.addTag(2, 11);
            ++tag;
        }
        if (TextUtils.isEmpty(res.getBgAudioPath()) || !new File(res.getBgAudioPath()).exists()) {
            DownloadTask.Builder bgAudioBuilder = new DownloadTask.Builder(res.getBgAudioUrl(), res.getType() == 1 ? materialDir + "/" + res.getId() : dubbingDir + "/" + res.getId(), getBgAudioFileName(res.getBgAudioUrl()));
            bgAudioBuilder.setAutoCallbackToUIThread(false);
            bgAudioBuilder.setPassIfAlreadyCompleted(false);
            bgAudioTask = contextBuilder.bind(bgAudioBuilder);
            bgAudioTask.addTag(1, res);
            bgAudioTask.addTag(2, 12); // bkAudio
            ++tag;
        }
        if (tag > 0) {
            contextBuilder.setListener(listener);
            downloadContext = contextBuilder.build();
            // startOnSerial runs the bound tasks one at a time, role audio before background
            // audio.
            downloadContext.startOnSerial(null);
        } else {
            contextBuilder = null;
            listener.queueEnd(null);
        }
    }

    /**
     * Only a completed task updates the record. Cancelled or failed tasks leave the stored paths
     * as they were, so later calls see those files as still missing. It expects the tags set in
     * downloadAudios.
     */
    public void onDownloadFinished(DownloadTask task, EndCause cause) {
        if (cause == EndCause.COMPLETED) {
            String filePath = task.getFile().getAbsolutePath();
            // tag 1 holds the resource, tag 2 the audio kind (11 role, 12 background)
            DubResource resource = (DubResource) task.getTag(1);
            int type = (int) task.getTag(2);
            if (type == 11) {
                resource.setRoleAudioPath(filePath);
            } else if (type == 12) {
                resource.setBgAudioPath(filePath);
            }
            updateResource(resource);
        }
    }

    /**
     * Cancels whichever audio tasks the fields hold; a field not rebound by the last batch keeps
     * the task from an earlier call.
     */
    public void cancelAudioDownloads() {
        if (null != roleAudioTask) {
            roleAudioTask.cancel();
        }
        if (null != bgAudioTask) {
            bgAudioTask.cancel();
        }
    }

    /**
     * Same rule as getVideoFileName, falling back to bgAudio.wav.
     */
    public String getBgAudioFileName(String audioUrl) {
        int len = audioUrl.lastIndexOf("/");
        if (len != -1) {
            return audioUrl.substring(len + 1);
        } else {
            return "bgAudio.wav";
        }
    }

    /**
     * Writes the whole record back through the DubResource store. Every change in this class goes
     * through here, so the database matches the object.
     */
    public void updateResource(DubResource localResource) {
        DevRing.a(DubResource.class).updateOne(localResource);
    }
}
