/*
 * Drives the home screen with separate requests for course search, co-products, the request
 * header, a rank page and a combined home payload, each reporting to HomeView2. loadRank and
 * loadHomeData store the rank list in the model through cacheListItems. refreshRank then reads
 * pages through model.getListItems, using the page and pageSize kept by LoadMorePresenter, instead
 * of sending a request.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.ListApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.HomeView2;
import com.solritec.dubbing.mvp.model.entity.HomeDataZip;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.res.CoProductRes;
import com.solritec.dubbing.mvp.model.entity.res.HomeRequestCoRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.RankRes;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends LoadMorePresenter<HomeView2, ListApi> {

    public HomePresenter(HomeView2 view, ListApi model) {
        super(view, model);
    }

    /**
     * The result is a raw HttpResult and its body is never read. Status 1 hides the home content,
     * and any other status shows desc as a failure.
     */
    public void searchCourses(String keyword) {
        DevRing.k().a(model.loadList(keyword),new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (view != null) {
                    if (httpResult.getStatus() == 1) {
                        view.hideHomeContent();
                    } else {
                        view.showHomeFailure(httpResult.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                if (view != null) {
                    view.showHomeFailure(httpThrowable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadCoProducts() {
        // Logged-out users skip the request and get a CoProductRes built from two empty lists, so
        // the view still receives a co-products result.
        if (UserSession.getInstance().isLoggedIn()) {
            DevRing.k().a(model.loadListFooter(), new TokenAwareCallback<HttpResult<CoProductRes>>() {
                @Override
                public void onSuccess(HttpResult<CoProductRes> coProductResHttpResult) {
                    if (coProductResHttpResult.getStatus() == 1) {
                        view.showHomeCoProducts(coProductResHttpResult.getBody());
                    } else {
                        // A non-1 status here, like a transport error below, falls back to
                        // showHomeData rather than an error message.
                        view.showHomeData();
                    }
                }

                @Override
                public void onError(HttpThrowable httpThrowable) {
                    if (view != null) {
                        view.showHomeData();
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        } else {
            view.showHomeCoProducts(new CoProductRes(new ArrayList<>(), new ArrayList<>()));
        }
    }

    public void loadHomeRequestCo() {
        DevRing.k().a(model.loadListHeader(), new TokenAwareCallback<HttpResult<HomeRequestCoRes>>() {
            @Override
            public void onSuccess(HttpResult<HomeRequestCoRes> homeRequestCoResHttpResult) {
                if (homeRequestCoResHttpResult.getStatus() == 1) {
                    view.showHomeRequests(homeRequestCoResHttpResult.getBody());
                } else {
                    // Both failure paths of the header request, a bad status or an error, end in
                    // showHomeRefresh.
                    view.showHomeRefresh();
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                if (view != null) {
                    view.showHomeRefresh();
                }

            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadRank(int id) {
        DevRing.k().a(model.loadListPage(id), new TokenAwareCallback<HttpResult<RankRes>>() {
            @Override
            public void onSuccess(HttpResult<RankRes> rankResHttpResult) {
                if (rankResHttpResult.getStatus() == 1) {
                    // The list is cached before the view is shown, so a later refreshRank pages
                    // through these items.
                    model.cacheListItems(rankResHttpResult.getBody().getList());
                    view.showHomeRank(rankResHttpResult.getBody());
                } else {
                    view.showHomeRetry();
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                if (view != null) {
                    view.showHomeRetry();
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }


    /**
     * Does nothing when startLoad(id) returns false. Otherwise it takes one page of cached items
     * for the inherited page and pageSize. It passes id and b_2.a(models) to onLoadComplete, then
     * shows the items for that id.
     */
    public void refreshRank(int id) {
        if (startLoad(id)) {
            List<RankItem> models = model.getListItems(page, pageSize);
            onLoadComplete(id, b_2.a(models));
            if (view != null) {
                view.showHomeRankItems(id, models);
            }
        }
    }

    public void loadHomeData(int id) {
        DevRing.k().a(model.refreshListPage(id), new TokenAwareCallback<HttpResult<HomeDataZip>>() {
            @Override
            public void onSuccess(HttpResult<HomeDataZip> coProductResHttpResult) {
                if (coProductResHttpResult.getStatus() == 1) {
                    // The rank list nested inside the combined payload is cached the same way as
                    // in loadRank, then the whole payload is shown.
                    model.cacheListItems(coProductResHttpResult.getBody().getRankRes().getList());
                    view.showHomeZip(coProductResHttpResult.getBody());
                } else {
                    // A non-1 status and a transport error both end in hideHomeRefresh.
                    view.hideHomeRefresh();
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                if (view != null) {
                    view.hideHomeRefresh();
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
