/*
 * Shows a paged list of StoreApplyItem records for one Act read from the launching intent, with
 * pull-to-refresh and load-more when the scroll view reaches the bottom. initData builds the
 * presenter, reads the intent, fills the store name and count, and puts the load layout into its
 * loading state. The presenter answers through showStoreApplyItems or showStoreApplyError with a
 * refresh type: 1 for a first load or retry, 2 for a refresh, 3 for load-more. The adapter is
 * built when a result first needs one and is then handed to the presenter, so later pages update
 * that same adapter.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.RecordRepository;
import com.solritec.dubbing.contract.StoreApplyView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.res.StoreApplyItem;
import com.solritec.dubbing.mvp.presenter.StoreApplyPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.StoreApplyAdapter;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.scrollview.ScrollListener;
import com.jalletia.devring.i.b_2;

import java.util.List;

public class StoreApplyActivity extends BarBaseActivity<StoreApplyPresenter> implements StoreApplyView {

    @BindView(R.id.brl_store_apply) BGARefreshLayout mBrlStoreApply;
    @BindView(R.id.sv_store_apply) MyScrollView mSvStoreApply;
    @BindView(R.id.rv_store_apply) RecyclerView mRvStoreApply;
    @BindView(R.id.tv_store_name) TextView mTvStoreName;
    @BindView(R.id.tv_apply_count) TextView mTvApplyCount;

    /**
     * Stays null until a result builds it; refresh and load-more results then go to this instance.
     */
    StoreApplyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_apply;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setBarTitle("报名人数");
    }

    @Override
    protected void initListeners() {
        mBrlStoreApply.setRefreshViewHolder(new RefreshViewHolder(this, false));
        mBrlStoreApply.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down refresh requests type 2, whose result replaces the list.
                mPresenter.loadStoreApplies(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false keeps the refresh layout from running its own load-more; paging
                // is driven by the scroll listener instead.
                return false;
            }
        });
        // 设置加载更多
        mSvStoreApply.setMyScrollViewListener(new ScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Each time the bottom is reached, a type 3 request is made, and its result is
                // appended to the adapter.
                mPresenter.loadStoreApplies(3);
            }
        });
    }

    /**
     * Creates a new adapter each time it is called, replacing any earlier one on the list and in
     * the presenter.
     */
    public void setupAdapter(List<StoreApplyItem> items) {
        adapter = new StoreApplyAdapter(items);
        mRvStoreApply.setLayoutManager(new LinearLayoutManager(this));
        mRvStoreApply.setAdapter(adapter);
        mRvStoreApply.setNestedScrollingEnabled(false);
        mPresenter.setAdapter(adapter);
    }

    @Override
    public void showStoreApplyItems(int refreshType, List<StoreApplyItem> items) {
        // The refresh indicator ends for every result, whatever its type. An unknown type matches
        // no case and does nothing more.
        mBrlStoreApply.endRefreshing();
        // 1: first load or retry, 2: refresh, 3: load more
        switch (refreshType) {
            case 1:
                // 第一次或者重试时初始化
                if (!b_2.a(items)) {
                    setupAdapter(items);
                }
                c_setSuccess();
                break;
            case 2:
                // A refresh can arrive before any adapter exists, for example after a first load
                // that built none, so one is built here.
                if (adapter == null) {
                    setupAdapter(items);
                } else {
                    // A refresh passes the full new list to setItems, while load-more passes the
                    // next page to addItems.
                    adapter.setItems(items);
                }
                break;
            case 3:
                if (adapter == null) {
                    setupAdapter(items);
                } else {
                    adapter.addItems(items);
                }
                break;
        }
    }

    /**
     * Sets state 2, the success code listed in initData.
     */
    private void c_setSuccess() {
        mLoadLayout.setLayoutState(2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before readIntent, and readIntent must run before getAct, whose
        // result is used at once.
        mPresenter = new StoreApplyPresenter(this, new RecordRepository());
        mPresenter.readIntent(getIntent());
        Act act = mPresenter.getAct();
        mTvStoreName.setText(act.getStoreName());
        // Appending an empty string turns the count into text; an int passed directly would be
        // read as a string resource id.
        mTvApplyCount.setText(act.getApplyCount() + "");
        // Retry re-runs type 1, the same path as a first load, so a successful retry can build the
        // adapter.
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                mPresenter.loadStoreApplies(1);
            }
        });
        // 1: loading, 2: success, 3: error
        mLoadLayout.setLayoutState(1);
    }

    @Override
    public void showStoreApplyError(int refreshType, String errorMsg) {
        // The refresh indicator ends on failure too, so it does not keep spinning.
        mBrlStoreApply.endRefreshing();
        switch (refreshType) {
            case 1:
                // Only a failed first load switches to the full error state with retry. A failed
                // refresh or load-more keeps the current list and shows a toast with the message.
                mLoadLayout.setLayoutState(3);
                com.jalletia.devring.other.toast.RingToast.show(errorMsg);
                break;
            case 2:
                com.jalletia.devring.other.toast.RingToast.show("刷新失败：" + errorMsg);
                break;
            case 3:
                com.jalletia.devring.other.toast.RingToast.show("加载更多失败：" + errorMsg);
                break;
        }
    }
}
