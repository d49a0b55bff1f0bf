/*
 * Shows a two-column grid of SourceItem entries loaded through SourceListPresenter. Three load
 * paths share one adapter: the LoadLayout retry callback requests load type 1, pull-to-refresh
 * requests type 2, and scrolling to the end of the RecyclerView requests type 3. The presenter
 * answers through showSources or showSourceError with the same type, and that type decides whether
 * the adapter is built, replaced or appended to, and how a failure is reported. Item taps arrive
 * as EventBus events of type 47 and either open a purchase prompt or start CourseDetailActivity,
 * depending on the item's bought flag.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.PagedRankRepository;
import com.solritec.dubbing.contract.SourceView;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.SourceListPresenter;
import com.solritec.dubbing.mvp.view.activity.CourseDetailActivity;
import com.solritec.dubbing.mvp.view.activity.HelpInfoActivity;
import com.solritec.dubbing.mvp.view.adpater.SourceStudiedAdapter;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.dialog.TextDialog2;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends BaseFragment<SourceListPresenter> implements SourceView {

    @BindView(R.id.brl_course)
    BGARefreshLayout mBrlCourse;
    @BindView(R.id.rv_course)
    RecyclerView mRvCourse;
    @BindView(R.id.ll_container)
    LoadLayout mLoadLayout;

    /**
     * Created on the first unbought-item tap and reused afterwards, so later taps only reset its
     * text before showing it.
     */
    TextDialog2 mDialog;

    /**
     * Null until setupAdapter first runs; the same instance is also handed to the presenter.
     */
    SourceStudiedAdapter mAdapter;

    @OnClick(R.id.tv_introduce)
    protected void onClick() {
        Intent intent = new Intent(activity, HelpInfoActivity.class);
        intent.putExtra("infoId", 5);//指定显示的帮助内容
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initPresenter() {
        presenter = new SourceListPresenter(this, new PagedRankRepository());
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                presenter.loadSourceList(1);
            }
        });
        // onActivityResult puts the LoadLayout back into this same state 1 for request code 33.
        mLoadLayout.setLayoutState(1);
    }

    @Override
    protected void initListeners() {
        mBrlCourse.setRefreshViewHolder(new RefreshViewHolder(activity, false));
        mBrlCourse.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.loadSourceList(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false refuses the refresh layout's own load-more, because the scroll
                // listener below drives type 3 loads.
                return false;
            }
        });
        mRvCourse.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                presenter.loadSourceList(3);
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        if (event.getType() == 47) {
            // Returns early unless DevRing.a().c() is this fragment's activity, so the event is
            // ignored in any other case.
            if (com.jalletia.devring.DevRing.a().c() != activity)
                return;//只保留前台的fg的事件监听器
            SourceItem item = (SourceItem) event.getData();
            // An isBought of 0 shows the prompt instead of opening the detail screen; any other
            // value passes the item id as sourceId.
            if (item.getIsBought() == 0) {
                if (mDialog == null) {
                    mDialog = DialogFactory.getInstance().createTextDialog2();
                }
                mDialog.setDialogContent("请先购买《读者剧场系列30册》哦\n购买后即可解锁视频课程", null);
                mDialog.showDialog(activity.getFragmentManager());
            } else {
                Intent intent = new Intent(activity, CourseDetailActivity.class);
                intent.putExtra("sourceId", item.getItemId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33) {
            mLoadLayout.setLayoutState(1);
        }
    }

    @Override
    public void showSources(int loadType, List<SourceItem> list) {
        // Refreshing is ended before the switch, so the indicator stops for every load type,
        // including ones the switch does not handle.
        mBrlCourse.endRefreshing();
        switch (loadType) {
            case 1:
                // A fresh adapter and layout state 2 follow only when b_2.a(list) is false;
                // otherwise state 4 is set and any previous adapter stays in place.
                if (!com.jalletia.devring.i.b_2.a(list)) {
                    setupAdapter(list);
                    mLoadLayout.setLayoutState(2);
                } else {
                    mLoadLayout.setLayoutState(4);
                }
                break;
            case 2:
                // Refresh and load-more can answer before any type 1 success, so both build the
                // adapter when none exists rather than calling into null.
                if (mAdapter == null) {
                    setupAdapter(list);
                } else {
                    mAdapter.setItems(list);
                }
                break;
            case 3:
                if (mAdapter == null) {
                    setupAdapter(list);
                } else {
                    mAdapter.addItems(list);
                }
                break;
        }
    }

    /**
     * Replaces any existing adapter and sets a new two-column GridLayoutManager; the presenter
     * receives the new adapter so it works on the list the grid shows.
     */
    public void setupAdapter(List<SourceItem> list) {
        mAdapter = new SourceStudiedAdapter(list);
        mRvCourse.setLayoutManager(new GridLayoutManager(activity, 2));
        mRvCourse.setAdapter(mAdapter);
        mRvCourse.setNestedScrollingEnabled(false);
        presenter.setAdapter(mAdapter);
    }

    @Override
    public void showSourceError(int loadType, String error) {
        // Only a type 1 failure changes the layout, to state 3 where the retry callback can start
        // over; refresh and load-more failures keep the current list and show a prefixed toast.
        mBrlCourse.endRefreshing();
        switch (loadType) {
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
