/*
 * Shows collected roles in a pull-to-refresh RecyclerView, through a CollectPresenter over a
 * PagedRoleRepository. The retry callback loads with type 1, pull-to-refresh and event 37 load
 * with type 2, and reaching the end of the list loads with type 3. showCollectList and
 * showCollectListError receive that type back. The type decides between creating the
 * CollectRoleAdapter, replacing its items, appending to them, or changing the LoadLayout and
 * showing a toast. Event 1 opens a role's detail screen using the role ID it carries.
 */
package com.solritec.dubbing.mvp.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.PagedRoleRepository;
import com.solritec.dubbing.contract.CollectListView;
import com.solritec.dubbing.mvp.model.entity.CollectItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.CollectPresenter;
import com.solritec.dubbing.mvp.presenter.SourceDetailPresenter;
import com.solritec.dubbing.mvp.view.adpater.CollectRoleAdapter;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏 角色页面
 */
public class CollectSourceFragment extends BaseFragment<CollectPresenter> implements CollectListView {

    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.brl_collect)
    BGARefreshLayout mBrlCollect;
    @BindView(R.id.rv_source)
    RecyclerView mRvSource;

    /**
     * Stays null until a result reaches showItems. Event 37 and the type 2 and 3 result paths
     * check for null before using it.
     */
    CollectRoleAdapter adapter;

    @Override
    protected void initPresenter() {
        // mLoadLayout is used at once, so view binding must have happened before this method is
        // called.
        presenter = new CollectPresenter(this, new PagedRoleRepository());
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
    protected int getLayoutId() {
        return R.layout.fragment_collect_source;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initData() {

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
                // Returning false leaves the refresh layout's own load-more unused. Paging is
                // driven by the scroll listener below instead.
                return false;
            }
        });
        // 监听加载更多
        mRvSource.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // 在这里加载更多
                presenter.loadCollectItems(3);
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            case 1:
                if (com.jalletia.devring.DevRing.a().c() == activity) {
                    // The event data is cast to String and used as the role ID. A payload of any
                    // other type throws ClassCastException here.
                    String roleId = (String) event.getData();
                    SourceDetailPresenter.start(activity, roleId, 0, null);
                }
                break;
            case 37:
                // A refresh is requested only after an adapter exists, so this event does nothing
                // before the first list is shown.
                if (adapter != null) {
                    presenter.loadCollectItems(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCollectList(int type, List<CollectItem> collectList) {
        // The refresh indicator is ended first, whatever the type, so a pull-to-refresh spinner
        // never stays running after a result.
        mBrlCollect.endRefreshing();
        switch (type) {
            case 1:
                // On the first load, state 4 is set without an adapter when the list check passes.
                // Otherwise the list is shown and state 2 is set.
                if (com.jalletia.devring.i.b_2.a(collectList)) {
                    mLoadLayout.setLayoutState(4);
                } else {
                    showItems(collectList);
                    mLoadLayout.setLayoutState(2);
                }
                break;
            case 2:
                // For type 2 and type 3 alike, a missing adapter means these items become the
                // whole list. With an adapter, type 2 replaces the items and type 3 appends them.
                if (adapter == null) {
                    showItems(collectList);
                } else {
                    adapter.setItems(collectList);
                }
                break;
            case 3:
                if (adapter == null) {
                    showItems(collectList);
                } else {
                    adapter.addItems(collectList);
                }
                break;
            default:
                break;
        }
    }

    public void showItems(List<CollectItem> items) {
        // Every call replaces the adapter and the layout manager, and hands the new adapter to the
        // presenter as well.
        adapter = new CollectRoleAdapter(items);
        mRvSource.setLayoutManager(new LinearLayoutManager(activity));
        mRvSource.setAdapter(adapter);
        presenter.setAdapter(adapter);
    }

    @Override
    public void showCollectListError(int type, String msg) {
        mBrlCollect.endRefreshing();
        switch (type) {
            case 1:
                // Only a failed type 1 load moves the LoadLayout to state 3. Failed refreshes and
                // load-mores only toast the message with a prefix.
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
