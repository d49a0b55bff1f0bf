/*
 * Shows a paged list of RequestItem entries with pull-to-refresh, scroll-triggered load-more and a
 * retryable first load. RequestItemPresenter loads the data and reports back through showRequests
 * or showRequestError with a loadType of 1, 2 or 3. That type decides whether the adapter is
 * built, replaced or appended to, and which load-layout state or toast appears. initRecyclerView
 * creates the adapter and shares it with the presenter. Item clicks arrive as CommonEvents on the
 * event bus and open the detail screen for the clicked item; the search icon opens SearchActivity.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ResourceListRepository;
import com.solritec.dubbing.contract.RequestView;
import com.solritec.dubbing.mvp.model.entity.RequestItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.presenter.RequestItemPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.adpater.RequestProductAdapter;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;

import com.jalletia.devring.other.toast.RingToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RequestListActivity extends BarBaseActivity<RequestItemPresenter> implements RequestView {

    @BindView(R.id.brl_request)
    BGARefreshLayout mBrlRequest;
    @BindColor(R.color.theme_color)
    int mColorTheme;
    @BindView(R.id.rv_request)
    RecyclerView mRvRequest;

    /**
     * Null until the first batch is shown; showRequests checks it to choose between building the
     * list and updating it.
     */
    RequestProductAdapter adapter;


    @Override
    protected void initListeners() {
        // The right-hand bar icon, given the search image in initView; tapping it opens
        // SearchActivity.
        mIvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RequestListActivity.this, SearchActivity.class));
            }
        });

        // onLoadMore requests loadType 3, whose result is appended to the adapter.
        mRvRequest.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadRequestItems(3);
            }
        });

        mBrlRequest.setRefreshViewHolder(new RefreshViewHolder(this, false));
        mBrlRequest.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh reloads as loadType 2, which replaces the adapter's items.
                mPresenter.loadRequestItems(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false keeps the layout's own load-more from starting; paging comes
                // from the scroll listener instead.
                return false;
            }
        });

    }

    // loadType: 1 initial load, 2 pull to refresh, 3 load more
    @Override
    public void showRequests(int loadType, List<RequestItem> items) {
        // Called first for every loadType, so a finished pull-to-refresh never leaves the header
        // spinning.
        mBrlRequest.endRefreshing();

        switch (loadType) {
            case 2:
                // A refresh or load-more result can arrive before any list exists, for example
                // after an empty first load, so the adapter is then built from these items.
                if (adapter == null) {
                    initRecyclerView(items);
                } else {
                    adapter.setItems(items);
                }
                break;
            case 1:
                // The initial load builds a fresh adapter even if one exists; the b_2.a result on
                // items chooses between layout states 2 and 4.
                if (!com.jalletia.devring.i.b_2.a(items)) {
                    initRecyclerView(items);

                    mLoadLayout.setLayoutState(2);
                } else {
                    mLoadLayout.setLayoutState(4);
                }
                break;
            case 3:
                if (adapter == null) {
                    initRecyclerView(items);
                } else {
                    adapter.addItems(items);
                }
            default:
                break;
        }

    }

    public void initRecyclerView(List<RequestItem> items) {
        // Each call makes a new adapter and hands it to the presenter, so the presenter works on
        // the same instance the RecyclerView shows.
        adapter = new RequestProductAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvRequest.setLayoutManager(layoutManager);
        mRvRequest.setAdapter(adapter);
        mRvRequest.setNestedScrollingEnabled(false);

        mPresenter.setAdapter(adapter);
    }

    @Override
    public void showRequestError(int loadType, String msg) {
        // Errors also end refreshing first. Only an initial-load failure changes the load layout;
        // refresh and load-more failures just show a prefixed toast and keep the current list.
        mBrlRequest.endRefreshing();

        switch (loadType) {
            case 1:
                mLoadLayout.setLayoutState(3);
                RingToast.show(msg);
                break;
            case 2:
                RingToast.show("刷新失败：" + msg);
                break;
            case 3:
                RingToast.show("加载更多失败：" + msg);
                break;
            default:
                break;
        }
    }

    // Event type 5 is a click on a request item; handled only by the foreground activity
    @Subscribe
    public void onRequestItemClick(CommonEvent event) {
        if (event.getType() == 5) {
            if (com.jalletia.devring.DevRing.a().c() == this) {
                // The event data is the clicked item's adapter position; for example, 2 opens the
                // third entry of adapter.getItems().
                int position = (int) event.getData();
                RequestItem item = (RequestItem) adapter.getItems().get(position);

                // Passes the item's itemId first and its id second.
                ProductDetailPresenter.launch(this, item.getItemId(), item.getId(),
                        1, null, null);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_request_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new RequestItemPresenter(this, new ResourceListRepository());
        // Retry reruns the initial loadType 1 request, whose result goes through case 1 of
        // showRequests.
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                mPresenter.loadRequestItems(1);
            }
        });
        mLoadLayout.setLayoutState(1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBarTitle("配音求合作");

        mIvRight2.setImageResource(R.mipmap.ic_home_search2);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
