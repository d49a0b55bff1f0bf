/*
 * Backs the source detail screen: readIntent takes itemId, roleId and act from the Intent built by
 * start, loadDetail fetches the detail, stores its three media URLs in a local resource record and
 * proxies the video URL for playback, and prepareRoles builds the role list and either downloads a
 * missing video or goes straight to goMakeDub. goMakeDub stamps startTime, which reportStudyTime
 * turns into minutes and then clears. Rank entries are fetched by loadRank, kept in the model and
 * paged locally by loadMoreRank. detachView cancels any running video download.
 */
package com.solritec.dubbing.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.solritec.dubbing.app.constant.AppConstants;
import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.download.listener.DownloadListenerAdapter;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.ProxyCacheManager;
import com.solritec.dubbing.repository.contract.RankApi;
import com.solritec.dubbing.contract.HomeDetailView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.SourceDetailRole;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.SourceDetailRes;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.solritec.dubbing.mvp.view.activity.SourceDetailActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.ArrayList;
import java.util.List;

public class SourceDetailPresenter extends LoadMorePresenter<HomeDetailView, RankApi> {

    Act                act;
    String             itemId;
    /**
     * Zero means no dubbing session is open; set by goMakeDub and reset by reportStudyTime.
     */
    long               startTime;
    /**
     * Set from the detail response, true only when its permission flag is 1.
     */
    boolean            hasPermission;
    int                roleId;
    /**
     * Filled by prepareRoles and passed on to the dubbing screen by goMakeDub.
     */
    List<Role>         roles;

    ResourceDownloadManager resourceRepo = new ResourceDownloadManager();

    public SourceDetailPresenter(HomeDetailView view, RankApi model) {
        super(view, model);
    }

    /**
     * The extra keys here must match those read in readIntent; act may be null.
     */
    public static void start(Activity activity, String itemId, int roleId, Act act) {
        Intent intent = new Intent(activity, SourceDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("roleId", roleId);
        intent.putExtra("act", act);
        activity.startActivity(intent);
    }

    /**
     * Sends the item with dubbing stat id "0" and type 1 through removeRank; on status 1 it hands
     * CommonEvent(37) to DevRing.c().c and asks the view to refresh, otherwise the view is told
     * the collect failed.
     */
    public void collect() {
        CollectReq req = new CollectReq();
        req.setDubbingStatId("0");
        req.setItemId(itemId);
        req.setType(1);
        DevRing.k().a(model.removeRank(req), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
                if (res.getStatus() == 1) {
                    DevRing.c().c(new CommonEvent(37));
                    view.refreshDetail();
                } else {
                    view.onCollectFailed();
                }
            }

            @Override
            public void onError(HttpThrowable error) {
                if (view != null) {
                    view.onCollectFailed();
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Same request shape as collect but sent through addRank; success raises the same event with a
     * different view update, while a failed status or an error shows the detail footer.
     */
    public void uncollect() {
        CollectReq req = new CollectReq();
        req.setDubbingStatId("0");
        req.setItemId(itemId);
        req.setType(1);
        DevRing.k().a(model.addRank(req), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
                if (res.getStatus() == 1) {
                    DevRing.c().c(new CommonEvent(37));
                    view.onUncollectSuccess();
                } else {
                    view.showDetailFooter();
                }
            }

            @Override
            public void onError(HttpThrowable error) {
                if (view != null) {
                    view.showDetailFooter();
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Status 1 sets refreshing to true and status 7004 sets it to false; any other status, and any
     * error, leave the view as it was.
     */
    public void checkCollected() {
        DevRing.k().a(model.refreshRank(), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
                if (res.getStatus() == 1) {
                    view.setDetailRefreshing(true);
                } else if (res.getStatus() == 7004) {
                    view.setDetailRefreshing(false);
                }
            }

            @Override
            public void onError(HttpThrowable error) {

            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadDetail() {
        DevRing.k().a(model.loadRankByType(itemId, roleId), new TokenAwareCallback<HttpResult<SourceDetailRes>>() {
            @Override
            public void onSuccess(HttpResult<SourceDetailRes> res) {
                if (view != null) {
                    if (res.getStatus() == 1 && res.getBody() != null) {
                        SourceDetailRes detail = res.getBody();
                        // The resource is saved before the video URL is swapped, so the stored
                        // record keeps the server URL while the view receives the proxy URL; the
                        // id must parse as a long or Long.valueOf throws.
                        resourceRepo.saveResource(Long.valueOf(detail.getId()), 1,
                                detail.getAnimatedVideoFile(),
                                detail.getOriginalSoundFile(),
                                detail.getBackgroundAudioFile());
                        // Writes the detail name into a shared static value, visible beyond this
                        // presenter.
                        AppConstants.defaultValue = detail.getName();
                        detail.setAnimatedVideoFile(ProxyCacheManager.getInstance().getProxy().getProxyUrl(detail.getAnimatedVideoFile()));
                        hasPermission = detail.getIsHasPermission() == 1;
                        view.showSourceDetail(detail, act);
                    } else {
                        view.showDetailMessage(res.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable error) {
                if (view != null) {
                    view.showDetailMessage(error.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadRank(int type) {
        // With an act present no request is made and the view is not updated.
        if (act == null) {
            DevRing.k().a(model.countRank(itemId, type), new TokenAwareCallback<HttpResult<List<RankItem>>>() {
                @Override
                public void onSuccess(HttpResult<List<RankItem>> res) {
                    if (res.getStatus() == 1) {
                        // The model keeps this list; loadMoreRank later reads pages from the model
                        // instead of the network.
                        model.cacheRankItems(res.getBody());
                        view.showRankList(res.getBody());
                    } else {
                        view.showDetailEmpty();
                    }
                }

                @Override
                public void onError(HttpThrowable error) {
                    if (view != null) {
                        view.showDetailEmpty();
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }

    public void releaseResources() {
        resourceRepo.cancelVideoDownload();
    }

    public void reportStudyTime() {
        if (startTime != 0) {
            // minutes spent since goMakeDub() was called
            int minutes = (int) (System.currentTimeMillis() - startTime) / 1000 / 60;
            DevRing.k().a(model.fetchRank(itemId, minutes), new TokenAwareCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult res) {

                }

                @Override
                public void onError(HttpThrowable error) {

                }
            }, RxLifecycleUtil.bindUntilDestroy(view));

            // Clearing startTime makes a second call report nothing until goMakeDub runs again.
            startTime = 0;
        }
    }

    /**
     * Both callbacks are empty, so the result never reaches the view.
     */
    public void reportAbandon() {
        DevRing.k().a(model.refreshRankByType(itemId), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {

            }

            @Override
            public void onError(HttpThrowable error) {
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadMoreRank(int page) {
        if (startLoad(page)) {
            // Reads from the model with the base class fields page and pageSize instead of the
            // page argument, which still goes to onLoadComplete and the view.
            List<RankItem> items = model.getRankItems(this.page, pageSize);
            onLoadComplete(page, com.jalletia.devring.i.b_2.a(items));
            if (view != null) {
                view.showRankItems(page, items);
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Runs after the base detach, cancelling any video download started by prepareRoles.
        releaseResources();
    }

    public void goMakeDub() {
        startTime = System.currentTimeMillis();
        MakeDubPresenter.start(view.getActivity(), 1, itemId, null, roles, act);
    }

    public void readIntent(Intent intent) {
        itemId = intent.getStringExtra("itemId");
        roleId = intent.getIntExtra("roleId", 0);
        act = (Act) intent.getSerializableExtra("act");
    }

    /**
     * Uses the passed itemId, not the field; status 1 triggers showDetailLoading, while other
     * statuses and errors pass their message to onActionFailed.
     */
    public void submitFeedback(String itemId) {
        DevRing.k().a(model.loadRank(itemId), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
                if (view != null) {
                    if (res.getStatus() == 1) {
                        view.showDetailLoading();
                    } else {
                        view.onActionFailed(res.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable error) {
                if (view != null) {
                    view.onActionFailed(error.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void prepareRoles(List<SourceDetailRole> item, SourceDetailRes.DefaultSelectRole selectRole) {
        // The default selected role, when present, goes first, so a default plus two listed roles
        // gives [default, role1, role2].
        List<Role> roles = new ArrayList<>();
        if (selectRole != null) {
            roles.add(new Role(selectRole.getAudioUrl(),
                    selectRole.getHeadPortraitUrl(),
                    selectRole.getRoleLevel(),
                    selectRole.getName(),
                    selectRole.getId(),
                    selectRole.getQualifiedScore()));
        }
        for (SourceDetailRole role : item) {
            roles.add(new Role(role.getAudioUrl(),
                    role.getHeadPortraitUrl(),
                    role.getRoleLevel(),
                    role.getName(),
                    role.getId(),
                    role.getQualifiedScore()));
        }
        this.roles = roles;
        DubResource resource = resourceRepo.loadResource(Long.valueOf(itemId));
        // A record without a video path starts the download below; a record that has one opens the
        // dubbing screen at once.
        if (TextUtils.isEmpty(resource.getVideoPath())) {
            view.showDetailRetry();
            resourceRepo.downloadVideo(resource, new DownloadListenerAdapter() {
                @Override
                public void progress(DownloadTask task, long current, long total) {
                    // Progress is only passed on once total is non-zero.
                    if (view != null && total != 0) {
                        view.updateDetailProgress(current, total);
                    }
                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception e,
                        com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model resumeFailedCause) {
                    if (view != null) {
                        // The content is hidden on every end cause, including cancel and failure.
                        view.hideDetailContent();
                    }
                    // Only a completed download stores the file path and continues to goMakeDub; a
                    // cancel, as from releaseResources, ends quietly, and any other cause shows a
                    // failure toast.
                    if (cause == EndCause.COMPLETED) {
                        resource.setVideoPath(task.getFile().getAbsolutePath());
                        resourceRepo.updateResource(resource);
                        goMakeDub();
                    } else if (cause != EndCause.CANCELED) {
                        com.jalletia.devring.other.toast.RingToast.show("加载失败，换个网络试试~");
                    }
                }
            });
        } else {
            goMakeDub();
        }
    }

}
