/*
 * Lists the user's products with a load-state container, pull-to-refresh and scroll-triggered
 * load-more, and leaves fetching to MyProductPresenter. Each load request carries an action code,
 * and the presenter answers with that same code through showProducts on success or
 * showProductCount on failure; the code decides how the adapter and layout state change. The
 * adapter is created when the first list arrives and is handed to the presenter as well. Event-bus
 * messages either open a product's detail page or start a refresh.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.CatalogApiImpl;
import com.solritec.dubbing.contract.ProductListView;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.MyProductPresenter;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.solritec.dubbing.mvp.view.adpater.MyProductAdapter2;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyCoProductFragment extends BaseFragment<MyProductPresenter> implements ProductListView {

    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.brl_product)
    BGARefreshLayout mBrlProduct;
    @BindView(R.id.rv_co_product)
    RecyclerView mRvCoProduct;


    /**
     * Null until a result reaches setupAdapter; the refresh and load-more branches and event type
     * 35 check for null before using it.
     */
    MyProductAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_co_product;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // The presenter must exist before the retry callback, refresh delegate or scroll listener
        // fires, since each calls it directly.
        presenter = new MyProductPresenter(this, new CatalogApiImpl());

        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry takes the first-load path, action 1, so a successful result goes through
                // setupAdapter and replaces the error state.
                presenter.loadPage(1);
            }
        });
        // Layout states used in this class: 1 here, 2 after a first load that sets up the list, 3
        // after a first-load failure, and 4 together with the no-data view.
        mLoadLayout.setLayoutState(1);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initListeners() {
        mBrlProduct.setRefreshViewHolder(new RefreshViewHolder(activity, false));
        mBrlProduct.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh uses action 2, which replaces the adapter's items; the result
                // callbacks call endRefreshing to stop the header.
                presenter.loadPage(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false leaves the refresh layout's own load-more inactive; paging comes
                // from the RecyclerView scroll listener below.
                return false;
            }
        });
        mRvCoProduct.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Action 3 appends the next page's items to the current list.
                presenter.loadPage(3);
            }
        });
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        // Type 2 carries an Integer adapter position; type 35 carries nothing that is read here.
        switch (event.getType()) {
            case 2:
                // open the clicked product's detail page, only from the foreground activity
                if (com.jalletia.devring.DevRing.a().c() != activity) return;
                // visible keeps a hidden fragment from acting on the same event; the position
                // indexes the adapter's current items, so data 0 opens the first listed product.
                if (visible) {
                    final int position = (Integer) event.getData();
                    final MyProductItem productItem = adapter.getItems().get(position);
                    ProductDetailPresenter.launch(activity, productItem.getItemId(), productItem.getId(), 1, null, null);
                }
                break;
            case 35:
                // A refresh is sent only once a list has been set up, because action 2 replaces
                // existing items.
                if (adapter != null) {
                    presenter.loadPage(2);
                }
                break;
        }
    }

    /**
     * Builds a new adapter and layout manager on every call and shares the adapter with the
     * presenter; a second call replaces the list the RecyclerView shows.
     */
    public void setupAdapter(List<MyProductItem> items) {
        adapter = new MyProductAdapter2(items);
        mRvCoProduct.setLayoutManager(new LinearLayoutManager(activity));
        mRvCoProduct.setAdapter(adapter);
        presenter.setAdapter(adapter);
    }

    @Override
    public void showProducts(int action, List<MyProductItem> productItems) {
        // The refresh header is stopped on every result, whatever action produced it.
        mBrlProduct.endRefreshing();
        // action: 1 first load, 2 refresh, 3 load more
        switch (action) {
            case 1:
                // The list is set up only when b_2.a returns false; otherwise state 4 shows the
                // no-data view, whose button opens MainActivity with the tag extra set to
                // PracticeFragment.
                if (!com.jalletia.devring.i.b_2.a(productItems)) {
                    setupAdapter(productItems);
                    mLoadLayout.setLayoutState(2);
                } else {
                    mLoadLayout.setLayoutState(4);
                    mLoadLayout.setNoDataView("空空如也，快来秀出你的演技吧", "现在去演出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("tag", "PracticeFragment");
                            startActivity(intent);
                        }
                    });
                }
                break;
            case 2:
                // If no adapter exists yet, for example after the first load showed the no-data
                // view, a refresh or load-more result builds one through setupAdapter.
                if (adapter == null) {
                    setupAdapter(productItems);
                } else {
                    adapter.setItems(productItems);
                }
                break;
            case 3:
                if (adapter == null) {
                    setupAdapter(productItems);
                } else {
                    adapter.addItems(productItems);
                }
                break;
        }
    }

    /**
     * Failure callback, whatever its name: action 1 switches to state 3 and shows the message as
     * is, while 2 and 3 add a fixed prefix and keep the current list.
     */
    @Override
    public void showProductCount(int action, String error) {
        mBrlProduct.endRefreshing();
        switch (action) {
            case 1:
                mLoadLayout.setLayoutState(3);
                com.jalletia.devring.other.toast.RingToast.show(error);
                break;
            case 2:
                com.jalletia.devring.other.toast.RingToast.show("刷新失败：" + error);
                break;
            case 3:
                com.jalletia.devring.other.toast.RingToast.show("加载更多失败：" + error);
                break;
        }
    }
}
