/*
 * Tracks paging state for lists that load in three modes: 1 is initial, 2 is refresh and 3 is load
 * more. A caller calls startLoad(type) before a request and, when the request ends, calls
 * onLoadComplete(type, hasMore) or onLoadMoreFailed(type) with the same type. The refreshing and
 * loadingMore flags keep a refresh and a load-more from running at the same time. An optional
 * adapter gets load-state codes: 1 when a load-more starts, 3 or 2 when it succeeds with or
 * without more data, and 2 when it fails.
 */
package com.solritec.dubbing.mvp.presenter.base;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;

public class LoadMorePresenter<V extends Callback, M extends BaseApi> extends BasePresenter<V, M> {
    LoadMoreBaseAdapter adapter;
    boolean refreshing, loadingMore;
    /**
     * page stays 0 until startLoad or setPage sets it; pageSize defaults to 10 and is not read in
     * this class.
     */
    protected int page, pageSize = 10;
    protected String cursor;

    public LoadMorePresenter(V view, M model) {
        super(view, model);
    }

    public void setAdapter(LoadMoreBaseAdapter adapter) {
        this.adapter = adapter;
    }

    // load types: 1 = initial, 2 = refresh, 3 = load more
    public boolean startLoad(int loadMoreType) {
        switch (loadMoreType) {
            case 1:
                cursor = "0";
                page = 1;
                break;
            case 2:
                if (loadingMore || refreshing) {
                    return false;
                }
                cursor = "0";
                page = 1;
                refreshing = true;
                break;
            case 3:
                if (loadingMore || refreshing) {
                    return false;
                }
                // Incremented before the request runs, so a subclass building the request reads
                // the page it is about to fetch.
                page++;
                loadingMore = true;
                if (adapter != null) {
                    adapter.setLoadState(1);
                }
                break;
        }
        return true;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void onLoadComplete(int loadMoreType, boolean hasMore) {
        switch (loadMoreType) {
            case 1:
                break;
            case 2:
                refreshing = false;
                break;
            case 3:
                loadingMore = false;
                if (adapter != null) {
                    if (hasMore) {
                        adapter.setLoadState(3);
                    } else {
                        adapter.setLoadState(2);
                    }
                }
                break;
        }
    }

    public void onLoadMoreFailed(int loadMoreType) {
        switch (loadMoreType) {
            case 1:
                break;
            case 2:
                refreshing = false;
                break;
            case 3:
                // Rolls back the increment made in startLoad, so a retry asks for the same page
                // again; for example, a failed load of page 4 returns page to 3.
                page--;
                loadingMore = false;
                if (adapter != null) {
                    adapter.setLoadState(2);
                }
                break;
        }
    }

    public boolean isInitialType(int actionType) {
        return actionType == 1;
    }

    public boolean isRefreshType(int actionType) {
        return actionType == 2;
    }
}
