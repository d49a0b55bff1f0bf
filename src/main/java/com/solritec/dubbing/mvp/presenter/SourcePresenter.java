/*
 * Loads the level list and paged source items for each level for a TestView, handles unlock codes,
 * and decides what a tap on a source does. loadSources stores canUnlockCount and invitationOkCount
 * from each successful page, and onSourceClick reads them for locked items. The page request is
 * passed the tag getSourceByLevel instead of RxLifecycleUtil.bindUntilDestroy(view), which the
 * other requests use.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.CommentApi;
import com.solritec.dubbing.contract.TestView;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class SourcePresenter extends LoadMorePresenter<TestView, CommentApi> {

    int canUnlockCount;
    int invitationOkCount;


    public SourcePresenter(TestView view, CommentApi model) {
        super(view, model);
    }

    public void loadSources(TestLevel level, final int loadType) {
        if (startLoad(loadType)) {
            // The same tag is passed on its own here, before the new page request is sent with it.
            DevRing.k().a("getSourceByLevel");
            // The TestLevel argument is handed back to showTestLevel together with the whole body,
            // so the view receives the page with the level it belongs to.
            DevRing.k().a(model.loadComments(page, pageSize, level.getId()), new TokenAwareCallback<HttpResult<SourceListRes>>() {
                @Override
                public void onSuccess(HttpResult<SourceListRes> result) {
                    if (view != null) {
                        if (result.getStatus() == 1) {
                            onLoadComplete(loadType, b_2.a(result.getBody().getList()));
                            canUnlockCount = result.getBody().getCanUnlockCount();
                            invitationOkCount = result.getBody().getInvitationOkCount();
                            view.showTestLevel(level, result.getBody(), loadType);
                        } else {
                            onLoadMoreFailed(loadType);
                            view.showTestMessage(result.getDesc(), loadType);
                        }
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    if (view != null) {
                        onLoadMoreFailed(loadType);
                        view.showTestMessage(throwable.message, loadType);
                    }
                }
            }, "getSourceByLevel");
        }
    }

    public void unlockWithCode(String code) {
        DevRing.k().a(model.postComment(code), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Status 1 only hides the loading state. Any other status shows the server's desc
                // text as an error.
                if (result.getStatus() == 1) {
                    view.hideTestLoading();
                } else {
                    view.showTestError(result.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) {
                    view.showTestError(throwable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadLevels() {
        DevRing.k().a(model.queryComments(), new TokenAwareCallback<HttpResult<List<TestLevel>>>() {
            @Override
            public void onSuccess(HttpResult<List<TestLevel>> result) {
                // Any status other than 1, and any transport error, leads to the empty state. No
                // error text reaches the view.
                if (result.getStatus() == 1) {
                    view.showTestLevels(result.getBody());
                } else {
                    view.showTestEmpty();
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                view.showTestEmpty();
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * An isFree value of 0 opens the detail directly, with no login check. Any other value needs
     * the login check to pass. After that, permitted items open, and locked ones show the unlock
     * progress when canUnlockCount is positive, or the remaining invitation count if not. Example:
     * with isFree 1, no permission, canUnlockCount 0 and invitationOkCount 4, the view shows 1.
     */
    public void onSourceClick(SourceItem item) {
        if (item.getIsFree() == 0) {
            showTip(item.getItemId());
        } else {
            if (UserSession.getInstance().checkLogin(view.getActivity())) {
                if (item.getIsHasPermission() == 1) {
                    showTip(item.getItemId());
                } else {
                    if (canUnlockCount > 0) {
                        view.showTestProgress(invitationOkCount, canUnlockCount, item.getItemId());
                    } else {
                        view.showTestState(5 - invitationOkCount);
                    }
                }
            }
        }
    }

    public void showTip(String itemId) {
        // Always passes role id 0 and a null last argument, whereas PracticePresenter passes the
        // item's own role id.
        SourceDetailPresenter.start(view.getActivity(), itemId, 0, null);
    }

}
