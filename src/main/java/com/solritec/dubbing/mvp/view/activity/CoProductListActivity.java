/*
 * Lists the user's co-productions page by page and opens the detail of a tapped one. initView has
 * the presenter read the list type from the intent, then starts the first load. Pull-to-refresh
 * and scroll-to-end ask for page codes 2 and 3, and each result returns through showCoProducts or
 * showCoProductError with that code. Two bus handlers work on the shared adapter: one opens a
 * tapped row, and the other clears the unread mark of a co-product reported as opened.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ListingApiImpl;
import com.solritec.dubbing.contract.CoProductView;
import com.solritec.dubbing.mvp.model.entity.CoProductItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.CoProductPresenter;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.CoProductAdapter;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.jalletia.devring.DevRing;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 合作配音: the co-productions the user started (coProductType 1) or joined (2), paged.
 */
public class CoProductListActivity extends BarBaseActivity<CoProductPresenter> implements CoProductView {

    TextView mTvHint;
    BGARefreshLayout mBrlCoProduct;
    RecyclerView mRvCoProduct;

    /**
     * Null until a result builds it; both bus handlers do nothing while it is null.
     */
    CoProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_product_list;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setTitleText("合作配音");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvHint = (TextView) findViewById(R.id.tv_co_product_hint);
        mBrlCoProduct = (BGARefreshLayout) findViewById(R.id.brl_co_product);
        mRvCoProduct = (RecyclerView) findViewById(R.id.rv_co_product);
        // Sets the base presenter field; every call below goes through it.
        presenter = new CoProductPresenter(this, new ListingApiImpl());
        // The type must be read before the first load.
        presenter.parseIntent(getIntent());
        // Retry restarts from page code 1, the same path as the first load.
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                presenter.loadCoProducts(1);
            }
        });
        mLoadLayout.setLayoutState(1);
        presenter.loadCoProducts(1);
    }

    @Override
    protected void initListeners() {
        mBrlCoProduct.setRefreshViewHolder(new RefreshViewHolder(this, false));
        mBrlCoProduct.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Page code 2's result replaces the adapter's rows with a fresh set.
                presenter.loadCoProducts(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The layout's own load-more stays off; the scroll listener below requests page
                // code 3 instead.
                return false;
            }
        });
        mRvCoProduct.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                presenter.loadCoProducts(3);
            }
        });
    }

    @Override
    public void showCoProductHint(String message) {
        // The text is set as given; nothing here hides the view when the message is empty.
        mTvHint.setText(message);
    }

    /** page: 1 first load, 2 refresh, 3 load more */
    @Override
    public void showCoProducts(int page, List<CoProductItem> items) {
        // Called for every page code, so the refresh spinner never stays up after a result.
        mBrlCoProduct.endRefreshing();
        switch (page) {
            case 1:
                if (com.jalletia.devring.i.b_2.a(items)) {
                    mLoadLayout.setLayoutState(4);
                } else {
                    setupAdapter(items);
                    mLoadLayout.setLayoutState(2);
                }
                break;
            case 2:
                // Null here means the first load failed or got state 4, so a refresh or load-more
                // result becomes the first adapter.
                if (adapter == null) {
                    setupAdapter(items);
                } else {
                    adapter.setItems(items);
                }
                break;
            case 3:
                // When the adapter exists, load-more rows are appended only if b_2.a(items) is
                // false; otherwise the current rows stay as they were.
                if (adapter == null) {
                    setupAdapter(items);
                } else if (!com.jalletia.devring.i.b_2.a(items)) {
                    adapter.addItems(items);
                }
                break;
        }
    }

    /**
     * Builds a new adapter on the given rows and replaces any shown before; the presenter is
     * handed the same adapter.
     */
    private void setupAdapter(List<CoProductItem> items) {
        adapter = new CoProductAdapter(items);
        mRvCoProduct.setLayoutManager(new LinearLayoutManager(this));
        mRvCoProduct.setAdapter(adapter);
        presenter.setAdapter(adapter);
    }

    @Override
    public void showCoProductError(int page, String message) {
        // The spinner stops on failure too; only a failed first load changes the layout state, and
        // later failures keep the rows and show a toast with a refresh-failed or load-more-failed
        // prefix.
        mBrlCoProduct.endRefreshing();
        switch (page) {
            case 1:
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
     * Event 2 carries the tapped row's position; other lists post it too, so only the screen on top
     * acts.
     */
    @Subscribe
    public void onItemClick(CommonEvent event) {
        // Three checks must all pass: type 2, DevRing.a().c() returning this activity, and an
        // adapter to look the position up in.
        if (event.getType() == 2 && DevRing.a().c() == this && adapter != null) {
            // The event data is unboxed as an Integer and used as an index into the adapter's
            // current rows.
            CoProductItem item = adapter.getItems().get((Integer) event.getData());
            // The row's itemId, id and read flag go to the detail launcher, and the last two
            // arguments are null.
            ProductDetailPresenter.launch(this, item.getItemId(), item.getId(), item.getIsRead(), null, null);
        }
    }

    /**
     * Event 28 carries the id of a co-product just opened; its unread mark is cleared.
     */
    @Subscribe
    public void onReadProduct(CommonEvent event) {
        // There is no DevRing.a().c() check here, so every live instance of this list updates its
        // rows, not only the one on top.
        if (event.getType() == 28 && adapter != null) {
            String id = (String) event.getData();
            boolean changed = false;
            for (CoProductItem item : adapter.getItems()) {
                // Every row with that id is updated, not just the first, and rows already at 1 are
                // skipped. Example: rows "5"(0), "5"(1), "6"(0) with id "5" set only the first row
                // to 1.
                if (id.equals(item.getId()) && item.getIsRead() == 0) {
                    item.setIsRead(1);
                    changed = true;
                }
            }
            // The whole list is redrawn only if some row changed, so a repeat event for the same
            // id redraws nothing.
            if (changed) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
