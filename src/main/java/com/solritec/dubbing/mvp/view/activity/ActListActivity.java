/*
 * Shows a paged list of acts and reacts to taps on its rows. initView creates two presenters, one
 * that loads pages and one that runs the apply check, and starts the first load. Each result comes
 * back through showActList or showActListMessage with the page code that asked for it, so the
 * first load, pull-to-refresh and scroll-to-end loading each handle success and failure their own
 * way. The adapter is made by the first result that finds none in place and is then shared with
 * the list presenter.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.CategoryApiImpl;
import com.solritec.dubbing.api.ShopApiImpl;
import com.solritec.dubbing.contract.ActListLoadView;
import com.solritec.dubbing.contract.ActivityProvider;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.ActListPresenter2;
import com.solritec.dubbing.mvp.presenter.ActShopPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.ActAdapter;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.jalletia.devring.DevRing;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 活动列表: paged list of acts; a tapped act goes through the same apply check as the act popup,
 * and a store row opens the store's applicant list.
 */
public class ActListActivity extends BarBaseActivity<ActListPresenter2> implements ActListLoadView, ActivityProvider {

    BGARefreshLayout mBrlAct;
    RecyclerView mRvAct;

    /**
     * Stays null until a result builds it; the page 2 and 3 branches check for this, because a
     * first load that failed or got state 4 leaves it unset.
     */
    ActAdapter adapter;
    /**
     * Kept apart from the base presenter field and used only for the apply check; onDestroy
     * detaches it.
     */
    ActShopPresenter actPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_list;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setTitleText("活动");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBrlAct = (BGARefreshLayout) findViewById(R.id.brl_act);
        mRvAct = (RecyclerView) findViewById(R.id.rv_act);
        // Assigns the base presenter field; the retry callback and the first load below both call
        // it, so it must be set first.
        presenter = new ActListPresenter2(this, new CategoryApiImpl());
        actPresenter = new ActShopPresenter(this, new ShopApiImpl());
        // Retry always reloads with page code 1, the same path as the first load.
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                presenter.loadPage(1);
            }
        });
        // The layout is put in state 1 before the first request goes out; showActList or
        // showActListMessage moves it on.
        mLoadLayout.setLayoutState(1);
        presenter.loadPage(1);
    }

    @Override
    protected void initListeners() {
        mBrlAct.setRefreshViewHolder(new RefreshViewHolder(this, false));
        mBrlAct.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh uses page code 2, whose result replaces the adapter's rows.
                presenter.loadPage(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false leaves the refresh layout's own load-more unused; further pages
                // come from the scroll listener below as page code 3.
                return false;
            }
        });
        mRvAct.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                presenter.loadPage(3);
            }
        });
    }

    /** page: 1 first load, 2 refresh, 3 load more */
    @Override
    public void showActList(int page, List<Act> list) {
        // Ends the refresh spinner for every page code, even when no refresh was running.
        mBrlAct.endRefreshing();
        switch (page) {
            case 1:
                if (com.jalletia.devring.i.b_2.a(list)) {
                    mLoadLayout.setLayoutState(4);
                } else {
                    setupAdapter(list);
                    mLoadLayout.setLayoutState(2);
                }
                break;
            case 2:
                // Null here means the first load failed or got state 4, so this result builds the
                // adapter instead of replacing rows.
                if (adapter == null) {
                    setupAdapter(list);
                } else {
                    adapter.setItems(list);
                }
                break;
            case 3:
                if (adapter == null) {
                    setupAdapter(list);
                } else if (!com.jalletia.devring.i.b_2.a(list)) {
                    adapter.addItems(list);
                }
                break;
        }
    }

    /**
     * Replaces any earlier adapter outright, so rows shown before are dropped.
     */
    private void setupAdapter(List<Act> list) {
        adapter = new ActAdapter(list);
        mRvAct.setLayoutManager(new LinearLayoutManager(this));
        mRvAct.setAdapter(adapter);
        // The presenter is handed the same adapter the list shows.
        presenter.setAdapter(adapter);
    }

    @Override
    public void showActListMessage(int page, String message) {
        mBrlAct.endRefreshing();
        switch (page) {
            case 1:
                // Only a failed first load changes the layout state; refresh and load-more
                // failures keep the rows on screen and only show a toast with a refresh-failed or
                // load-more-failed prefix.
                mLoadLayout.setLayoutState(3);
                com.jalletia.devring.other.toast.RingToast.show(message);
                break;
            case 2:
                com.jalletia.devring.other.toast.RingToast.show("刷新失败：" + message);
                break;
            case 3:
                com.jalletia.devring.other.toast.RingToast.show("加载更多失败：" + message);
                break;
        }
    }

    /**
     * 52 (an act row, data the Act): for a type 1 act the apply check, which opens the act page or the apply page;
     * an act that has ended does not open the apply page. 53 (a store row): the store's applicants.
     */
    @Subscribe
    public void onBusEvent(CommonEvent event) {
        // Other screens get the same events; this returns early unless DevRing.a().c() gives back
        // this very activity.
        if (DevRing.a().c() != this) {
            return;
        }
        switch (event.getType()) {
            case 52:
                Act act = (Act) event.getData();
                // As in the act popup, only type 1 acts have the apply flow.
                if (act.getType() == 1) {
                    // Example: an act with status 2 gets the flag true and any other status gets
                    // false, so the flag is set anew on each tap rather than carried over from an
                    // earlier one.
                    act.setDontGoApplyWhenEnd(act.getStatus() == 2);
                    actPresenter.checkApply(this, act, "0");
                }
                break;
            case 53:
                // The store page gets the tapped Act under the key "act", which StoreApplyActivity
                // has to read back under that same key.
                Intent intent = new Intent(this, StoreApplyActivity.class);
                intent.putExtra("act", (Act) event.getData());
                startActivity(intent);
                break;
        }
    }

    /**
     * Satisfies ActivityProvider by handing out this activity itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // actPresenter is not the base presenter field, so it is detached here explicitly.
        actPresenter.detachView();
    }
}
