/*
 * Handles role selection before dubbing. It is launched through startSelectRoleActivity, and
 * parseIntent reads the same extras back. After a role choice it makes sure the item's video is
 * stored locally before opening the dubbing screen. The video is looked up and downloaded through
 * a ResourceDownloadManager owned by the presenter, and that download is cancelled when the view
 * detaches. Follow and unfollow requests are also sent, and their results are mostly ignored.
 */
package com.solritec.dubbing.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.contract.RoleView;
import com.solritec.dubbing.download.listener.DownloadListenerAdapter;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.activity.SelectRoleActivity;
import com.solritec.dubbing.repository.contract.FollowApi;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.io.Serializable;
import java.util.List;

public class SelectRolePresenter extends BasePresenter<RoleView, FollowApi> {

    /**
     * Created together with the presenter and shared by prepareDubbing and releaseResources.
     */
    ResourceDownloadManager resourceManager = new ResourceDownloadManager();
    /**
     * Stored by prepareDubbing and passed on by startMakeDub; it is null until prepareDubbing
     * runs.
     */
    List<Role> roles;
    int type;
    String sourceId;
    String productId;
    /**
     * Derived in parseIntent from sourceId or productId according to type, and used as the
     * resource key in prepareDubbing.
     */
    Long itemId;
    Act act;

    public SelectRolePresenter(RoleView roleView, FollowApi model) {
        super(roleView, model);
    }

    public void postRefreshEvent() {
        // Without a productId no request is sent.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        DevRing.k().a(model.unfollowUser(productId), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
                // Only status 0 posts CommonEvent(32) through DevRing.c().c; other statuses and
                // errors are ignored.
                if (res.getStatus() == 0) {
                    DevRing.c().c(new CommonEvent(32));
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void releaseResources() {
        resourceManager.cancelVideoDownload();
    }

    /**
     * The extra keys must match those read in parseIntent: type, sourceId, productId, listRole and
     * act. The list is cast to Serializable, so a List implementation that is not Serializable
     * throws ClassCastException here.
     */
    public static void startSelectRoleActivity(Activity activity, int type, String sourceId, String productId,
                                               List<Role> roles, Act act) {
        Intent intent = new Intent(activity, SelectRoleActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("productId", productId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("listRole", (Serializable) roles);
        intent.putExtras(bundle);
        intent.putExtra("act", act);
        activity.startActivity(intent);
    }

    public void startMakeDub() {
        MakeDubPresenter.start(view.getActivity(), type, sourceId, productId, roles, act);
    }

    public void requestProductAction() {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        // not bound to the view's lifecycle
        DevRing.k().a(model.checkFollow(productId), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
            }

            @Override
            public void onError(HttpThrowable throwable) {
            }
        }, (com.trello.rxlifecycle3.LifecycleTransformer) null);
    }

    public void parseIntent(Intent intent) {
        // type defaults to 1 when the extra is absent.
        type = intent.getIntExtra("type", 1);
        sourceId = intent.getStringExtra("sourceId");
        productId = intent.getStringExtra("productId");
        act = (Act) intent.getSerializableExtra("act");
        // itemId comes from sourceId when type is 1 and from productId otherwise, so type 2 with
        // productId "57" gives 57; a null or non-numeric id throws NumberFormatException.
        itemId = Long.valueOf(type == 1 ? sourceId : productId);
        // The roles are read back from the "listRole" Serializable extra and shown together with
        // type and act.
        view.showRoles((List<Role>) intent.getSerializableExtra("listRole"), type, act);
    }

    /**
     * Sends sourceId and shareCount through followUser; both outcomes are ignored.
     */
    public void requestSourceAction(int shareCount) {
        DevRing.k().a(model.followUser(sourceId, shareCount), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
            }

            @Override
            public void onError(HttpThrowable throwable) {
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void prepareDubbing(List<Role> roles) {
        this.roles = roles;

        // Needs itemId from parseIntent. An empty video path means the file must be downloaded
        // first; otherwise the dubbing screen opens at once.
        final DubResource dubResource = resourceManager.loadResource(itemId);
        if (TextUtils.isEmpty(dubResource.getVideoPath())) {
            view.hideRoleLoading();
            resourceManager.downloadVideo(dubResource, new DownloadListenerAdapter() {

                @Override
                public void progress(DownloadTask task, long currentOffset, long totalLength) {
                    // Progress updates are skipped after the view detaches or while totalLength is
                    // 0.
                    if (view == null || totalLength == 0) return;
                    view.updateRoleProgress(currentOffset, totalLength);
                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause,
                              Listener1Assist.Listener1Model model) {
                    if (view != null) {
                        view.showRoleLoading();
                    }

                    // On completion the file path is stored and saved, so the next prepareDubbing
                    // call finds it and skips the download.
                    if (cause == EndCause.COMPLETED) {
                        dubResource.setVideoPath(task.getFile().getAbsolutePath());
                        resourceManager.updateResource(dubResource);
                        startMakeDub();
                    } else if (cause != EndCause.CANCELED) {
                        com.jalletia.devring.other.toast.RingToast.show("加载失败，换个网络试试~");
                    }
                }
            });
        } else {
            startMakeDub();
        }
    }

    @Override
    public void detachView() {
        // The parent detaches first, and then the video download is cancelled.
        super.detachView();
        releaseResources();
    }
}
