/*
 * Shows a list of collected works in a pull-to-refresh RecyclerView, driven by a
 * CollectListPresenter over a PagedWorkRepository. Each load carries a type code: 1 from the retry
 * callback, 2 from pull-to-refresh or event 37, and 3 from the scroll listener at the list's end.
 * The presenter answers through showCollects or showCollectError with the same code. That code
 * decides whether to build the adapter, replace its items or append to them, and which LoadLayout
 * state or toast to show. The adapter is created only on the first result that reaches showItems.
 */
package com.solritec.dubbing.mvp.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.PagedWorkRepository;
import com.solritec.dubbing.contract.CollectView;
import com.solritec.dubbing.mvp.model.entity.CollectItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.CollectListPresenter;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.view.adpater.CollectScoreAdapter;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CollectProductFragment extends BaseFragment<CollectListPresenter> implements CollectView {

    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.brl_collect)
    BGARefreshLayout mBrlCollect;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;

    /**
     * Null until showItems runs, and replaced by a new instance on each showItems call.
     */
    CollectScoreAdapter adapter;

    @Override
    protected void initPresenter() {
        // mLoadLayout is used right away, so the bound views must be in place before this method
        // runs.
        presenter = new CollectListPresenter(this, new PagedWorkRepository());
        // 初始化 LoadLayout
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                presenter.loadCollectItems(1);

            }
        });

        mLoadLayout.setLayoutState(1);
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        mBrlCollect.setRefreshViewHolder(new RefreshViewHolder(activity, false));
        mBrlCollect.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // 在这里加载最新数据
                presenter.loadCollectItems(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines the refresh layout's own load-more. Further pages come
                // only from the scroll listener added below.
                return false;
            }
        });
        // 监听加载更多
        mRvProduct.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // 在这里加载更多
                presenter.loadCollectItems(3);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_product;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            case 2:
                // Event 2 carries a list position as its data. The item at that index in the
                // adapter's list supplies the item ID and stat ID passed to the detail screen.
                if (com.jalletia.devring.DevRing.a().c() == activity) {
                    int position = (int) event.getData();
                    CollectItem workItem = adapter.getItems().get(position);
                    ProductDetailPresenter.launch(activity, workItem.getItemId(), workItem.getDubbingStatId(), 1, null, null);
                }
                break;
            case 37:
                // Event 37 refreshes only once an adapter exists, that is, after a result has
                // reached showItems.
                if (adapter != null) {
                    presenter.loadCollectItems(2);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showCollects(int type, List<CollectItem> items) {
        // The refresh indicator is ended before the type is checked, so it stops no matter which
        // kind of load produced this result.
        mBrlCollect.endRefreshing();
        switch (type) {
            case 1:
                // For the first load, state 4 is set and nothing is shown when the list check
                // passes. Otherwise the adapter is built and state 2 is set.
                if (com.jalletia.devring.i.b_2.a(items)) {
                    mLoadLayout.setLayoutState(4);
                } else {
                    showItems(items);
                    mLoadLayout.setLayoutState(2);
                }
                break;
            case 2:
                // A refresh that arrives before any adapter exists builds one from these items
                // instead of replacing items.
                if (adapter == null) {
                    showItems(items);
                } else {
                    adapter.setItems(items);
                }
                break;
            case 3:
                // A load-more result with no adapter yet also builds the adapter, so the list
                // starts with this page.
                if (adapter == null) {
                    showItems(items);
                } else {
                    adapter.addItems(items);
                }
                break;
            default:
                break;
        }
    }

    public void showItems(List<CollectItem> items) {
        // Each call builds a new adapter and a new LinearLayoutManager, replacing the old ones,
        // and gives the presenter the same adapter instance.
        adapter = new CollectScoreAdapter(items);
        mRvProduct.setLayoutManager(new LinearLayoutManager(activity));
        mRvProduct.setAdapter(adapter);
        presenter.setAdapter(adapter);
    }

    @Override
    public void showCollectError(int type, String msg) {
        mBrlCollect.endRefreshing();
        switch (type) {
            case 1:
                // Only a failed first load changes the LoadLayout, to state 3. Refresh and
                // load-more failures only show a toast with a prefix.
                mLoadLayout.setLayoutState(3);
                com.jalletia.devring.other.toast.RingToast.show(msg);
                break;
            case 2:
                com.jalletia.devring.other.toast.RingToast.show("刷新失败：" + msg);
                break;
            case 3:
                com.jalletia.devring.other.toast.RingToast.show("加载更多失败：" + msg);
                break;
            default:
                break;
        }
    }
}
