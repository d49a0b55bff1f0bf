/*
 * Drives a paged source list on top of LoadMorePresenter, whose startLoad, onLoadComplete and
 * onLoadMoreFailed manage the page and pageSize used in each request. Two list loaders fill the
 * view and cache the unlock and invitation counts from each successful response. handleSourceClick
 * reads those cached counts to decide whether to open a source, ask the user to unlock it, or show
 * how many invitations remain. Other calls fetch an unlock count and claim a reward, and every
 * request is bound to the view's destroy event.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.ChapterApi;
import com.solritec.dubbing.contract.SourceListView;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.solritec.dubbing.mvp.view.activity.SourceDetailActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.CollectionUtils;
import com.jalletia.devring.util.RxLifecycleUtil;

public class SourcePresenter2 extends LoadMorePresenter<SourceListView, ChapterApi> {

    /**
     * Copied from the last successful list response; it starts at 0, so before any list loads, a
     * locked item takes the invitation branch of handleSourceClick.
     */
    int unlockCount;

    /**
     * Also taken from the last list response; handleSourceClick subtracts it from 5, so 3
     * invitations gives 2.
     */
    int invitationCount;

    public SourcePresenter2(SourceListView t, ChapterApi q) {
        super(t, q);
    }

    public void loadSourceList(final int cursor, final int type) {
        // The request goes out only when startLoad accepts this type; page and pageSize are read
        // from the base class at call time.
        if (startLoad(type)) {
            DevRing.httpManager().commonRequest(model.loadChapters(page, pageSize, cursor), new TokenAwareCallback<HttpResult<SourceListRes>>() {
                @Override
                public void onSuccess(HttpResult<SourceListRes> result) {
                    if (view != null) {
                        // Both callbacks do nothing when view is null. On status 1 the base class
                        // is told whether the page's list was empty before the counts are cached
                        // and the list is shown.
                        if (result.getStatus() == 1) {
                            //加载完成
                            onLoadComplete(type, CollectionUtils.size(result.getBody().getList()) == 0);
                            unlockCount = result.getBody().getCanUnlockCount();
                            invitationCount = result.getBody().getInvitationOkCount();
                            view.showLevelSourceList(result.getBody(), type);
                        } else {
                            // A failed page goes through onLoadMoreFailed before the message is
                            // shown, both for a bad status and for a request failure.
                            onLoadMoreFailed(type);
                            view.showSourceListMessage(result.getDesc(), type);
                        }
                    }
                }

                @Override
                public void onFailure(HttpThrowable exception) {
                    if (view != null) {
                        onLoadMoreFailed(type);
                        view.showSourceListMessage(exception.message, type);
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }

    /**
     * Status 1 only hides the list loading state; the body of the raw HttpResult is not read.
     */
    public void claimReward(String itemId) {
        DevRing.httpManager().commonRequest(model.loadChapter(itemId), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.getStatus() == 1) {
                    view.hideSourceListLoading();
                } else {
                    view.showSourceListError(result.getDesc());
                }
            }

            @Override
            public void onFailure(HttpThrowable exception) {
                if (view != null) {
                    view.showSourceListError(exception.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadUnlockCount() {
        DevRing.httpManager().commonRequest(model.loadChapterList(), new TokenAwareCallback<HttpResult<Integer>>() {
            @Override
            public void onSuccess(HttpResult<Integer> result) {
                // Any status other than 7004, and any request failure, shows a count of 0.
                if (view != null) {
                    //状态7004时body带有数量
                    if (result.getStatus() == 7004) {
                        view.showSourceListCount(result.getBody());
                    } else {
                        view.showSourceListCount(0);
                    }
                }
            }

            @Override
            public void onFailure(HttpThrowable exception) {
                if (view != null) {
                    view.showSourceListCount(0);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Same paging and count caching as loadSourceList, but it calls countChapters without a cursor
     * and reports to showSourceList and showSourceListHint.
     */
    public void loadMoreSources(final int type) {
        if (startLoad(type)) {
            DevRing.httpManager().commonRequest(model.countChapters(page, pageSize), new TokenAwareCallback<HttpResult<SourceListRes>>() {
                @Override
                public void onSuccess(HttpResult<SourceListRes> result) {
                    if (view != null) {
                        if (result.getStatus() == 1) {
                            //加载完成
                            onLoadComplete(type, CollectionUtils.size(result.getBody().getList()) == 0);
                            unlockCount = result.getBody().getCanUnlockCount();
                            invitationCount = result.getBody().getInvitationOkCount();
                            view.showSourceList(result.getBody(), type);
                        } else {
                            onLoadMoreFailed(type);
                            view.showSourceListHint(result.getDesc(), type);
                        }
                    }
                }

                @Override
                public void onFailure(HttpThrowable exception) {
                    if (view != null) {
                        onLoadMoreFailed(type);
                        view.showSourceListHint(exception.message, type);
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }

    public void handleSourceClick(SourceItem item) {
        // A value of 0 from getIsFree opens the detail at once, with no login or permission check.
        if (item.getIsFree() == 0) {
            openSourceDetail(item.getItemId());
        } else {
            // Other items need checkLogin to pass; when it fails, nothing more happens here.
            if (UserSession.getInstance().checkLogin(view.getActivity())) {
                if (item.getIsHasPermission() == 1) {
                    openSourceDetail(item.getItemId());
                } else {
                    // With unlocks left, the view gets both counts and the item ID; with none, it
                    // gets 5 minus invitationCount, which is 5 when no list has loaded yet.
                    if (unlockCount > 0) {
                        view.showSourceListProgress(invitationCount, unlockCount, item.getItemId());
                    } else {
                        view.showSourceListState(5 - invitationCount);
                    }
                }
            }
        }
    }

    /**
     * The ID travels as a string extra under the key itemId, so the reader must use that same key;
     * the activity is taken from the view on each call.
     */
    public void openSourceDetail(String itemId) {
        Context context = view.getActivity();
        Intent intent = new Intent(context, SourceDetailActivity.class);
        intent.putExtra("itemId", itemId);
        context.startActivity(intent);
    }
}
