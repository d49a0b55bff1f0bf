/*
 * Drives a search screen on a SearchView: deleting one history entry, clearing all history,
 * loading popular and past searches, running a paged search, and opening or gating a source item.
 * searchItems keeps the unlock counters from its latest successful response, and unlockSourceItem
 * reads them later to choose between the unlock prompt and the invitation state. Paging uses
 * cursor, page and pageSize from LoadMorePresenter, and the cursor is reset from the first result
 * on initial and refresh loads.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.contract.SearchView;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.SearchProductItem;
import com.solritec.dubbing.mvp.model.entity.SearchSourceItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.SearchRes;
import com.solritec.dubbing.mvp.model.entity.res.SearchTipsRes;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.solritec.dubbing.repository.contract.MessageApi;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

public class SearchPresenter extends LoadMorePresenter<SearchView, MessageApi> {
    /**
     * Both counters stay 0 until a search succeeds, so an earlier unlockSourceItem call on a gated
     * item takes the showSearchState(5) branch.
     */
    int invitationOkCount;
    int canUnlockCount;

    public SearchPresenter(SearchView searchView, MessageApi model) {
        super(searchView, model);
    }

    public void deleteSearchHistory(String name) {
        DevRing.k().a(model.readMessage(name), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
                // Status 1 only hides the loading state; any other status shows the server's
                // description.
                if (res.getStatus() == 1) {
                    view.hideSearchLoading();
                } else {
                    view.showSearchMessage(res.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) {
                    view.showSearchMessage(throwable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void clearAllHistory() {
        DevRing.k().a(model.clearMessages(), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
                if (res.getStatus() == 1) {
                    view.showSearchEmpty();
                } else {
                    view.showSearchHint(res.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) {
                    view.showSearchHint(throwable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadSearchTips() {
        DevRing.k().a(model.loadMessages(), new TokenAwareCallback<HttpResult<SearchTipsRes>>() {
            @Override
            public void onSuccess(HttpResult<SearchTipsRes> res) {
                // Any status other than 1, and any network error, leaves the view unchanged.
                if (res.getStatus() == 1) {
                    view.showSearchHistory(res.getBody().getPopularSearches(), res.getBody().getSearchHistory());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void searchItems(int loadType, String content) {
        if (startLoad(loadType)) {
            DevRing.k().a(model.queryMessages(content, cursor, page, pageSize), new TokenAwareCallback<HttpResult<SearchRes>>() {
                @Override
                public void onSuccess(HttpResult<SearchRes> res) {
                    if (res.getStatus() == 1) {
                        // Paging is judged on getDubbingStatList, not on getItemList, even though
                        // both lists go to the view.
                        onLoadComplete(loadType, b_2.a(res.getBody().getDubbingStatList()));
                        // The counters are refreshed on every successful page, load-more included,
                        // before the view is updated.
                        canUnlockCount = res.getBody().getCanUnlockCount();
                        invitationOkCount = res.getBody().getInvitationOkCount();
                        if ((isInitialType(loadType) || isRefreshType(loadType)) && !b_2.a(res.getBody().getDubbingStatList())) {
                            // The first entry is cast to SearchProductItem and its id is turned
                            // into a string, so id 1204 gives the cursor "1204"; this happens only
                            // on initial or refresh loads.
                            cursor = ((SearchProductItem) res.getBody().getDubbingStatList().get(0)).getId() + "";
                        }
                        view.showSearchResults(loadType, res.getBody().getItemList(), res.getBody().getDubbingStatList());
                    } else {
                        onLoadMoreFailed(loadType);
                        view.showSearchCount(loadType, res.getDesc());
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    if (view != null) {
                        onLoadMoreFailed(loadType);
                        view.showSearchCount(loadType, throwable.message);
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }

    public void unlockSourceItem(SearchSourceItem sourceItem) {
        // Checks run in order: a getIsFree of 0 opens the item at once with no login check;
        // otherwise the user must pass checkLogin, then either has permission (1) or falls through
        // to the unlock counters.
        if (sourceItem.getIsFree() == 0) {
            showMessage(sourceItem.getId());
        } else if (UserSession.getInstance().checkLogin(view.getActivity())) {
            if (sourceItem.getIsHasPermission() == 1) {
                showMessage(sourceItem.getId());
            } else {
                // With unlocks left, the progress prompt gets both counters and the id; with none
                // left and invitationOkCount at 3, showSearchState receives 5 - 3 = 2.
                if (canUnlockCount > 0) {
                    view.showSearchProgress(invitationOkCount, canUnlockCount, sourceItem.getId());
                } else {
                    view.showSearchState(5 - invitationOkCount);
                }
            }
        }
    }

    /**
     * Opens the source detail screen for the id, passing 0 and null as the remaining arguments.
     */
    public void showMessage(String id) {
        SourceDetailPresenter.start(view.getActivity(), id, 0, null);
    }
}
