/*
 * Lists dubbing sources in a two-column grid, filtered by a test level chosen from a slide-down
 * panel of radio buttons. Every presenter load carries a load type: 1 for a first or filtered
 * load, 2 for pull-to-refresh and 3 for load-more; showTestLevel and showTestMessage branch on
 * that same code. The levels are fetched the first time the filter control is tapped, and the
 * panel is then toggled by animating its height between 0 and selectLevelHeight. Refresh,
 * load-more and retry all reuse currentLevel, and item taps from the event bus and the unlock
 * dialogs go through the presenter.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.contract.TestView;
import com.solritec.dubbing.api.RecordApiImpl;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.mvp.model.entity.ObjectAnimWrapper;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;
import com.solritec.dubbing.mvp.presenter.SourcePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.SourceLockAdapter;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareUnlockDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.utils.ScreenUtil;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.c_2;
import com.ruffian.library.RTextView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AllSourceActivity extends BarBaseActivity<SourcePresenter> implements TestView {

    @BindView(R.id.rbtn_all)
    RadioButton mRbtnAll;
    @BindView(R.id.rbtn_a)
    RadioButton mRbtnA;
    @BindView(R.id.rbtn_b)
    RadioButton mRbtnB;
    @BindView(R.id.rbtn_c)
    RadioButton mRbtnC;
    @BindView(R.id.rbtn_d)
    RadioButton mRbtnD;
    @BindView(R.id.rbtn_e)
    RadioButton mRbtnE;
    @BindView(R.id.rbtn_f)
    RadioButton mRbtnF;
    @BindView(R.id.rbtn_g)
    RadioButton mRbtnG;
    @BindView(R.id.rbtn_h)
    RadioButton mRbtnH;
    @BindView(R.id.rbtn_i)
    RadioButton mRbtnI;
    @BindView(R.id.rbtn_j)
    RadioButton mRbtnJ;
    @BindView(R.id.ll_select_level)
    LinearLayout mLlSelectLevel;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.rv_dub)
    RecyclerView mRvDub;
    @BindView(R.id.brl_dub)
    BGARefreshLayout mBrlDub;

    /**
     * Set only when an expand or collapse animation ends, so it is still false while the panel is
     * expanding.
     */
    boolean levelExpanded;
    RTextView levelFilterView;
    /**
     * Full panel height in pixels, set in initView and used as the animation's end point.
     */
    int selectLevelHeight;
    /**
     * Null until showTestLevels fills it with buttons A through J in order; mRbtnAll is not part
     * of it.
     */
    List<RadioButton> levelButtons;
    /**
     * Replaced by a new adapter on every call to setupSourceList.
     */
    SourceLockAdapter sourceAdapter;
    ObjectAnimator collapseAnimator;
    ObjectAnimator expandAnimator;
    ShareUnlockDialog shareUnlockDialog;
    OptionDialog optionDialog;
    /**
     * Only a successful, non-empty type-1 load updates it, so a filter that returns no items
     * leaves refresh and load-more on the previous level.
     */
    TestLevel currentLevel;

    /**
     * A new 500 ms animator is built on each call, animating the wrapper's "height" from 0 up to
     * selectLevelHeight.
     */
    private void expandLevelPanel() {
        ObjectAnimWrapper wrapper = new ObjectAnimWrapper(mLlSelectLevel);
        expandAnimator = ObjectAnimator.ofInt(wrapper, "height",
                0, selectLevelHeight).setDuration(500L);
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                levelExpanded = true;
                mTvRight.setEnabled(true);
                levelFilterView.a(getResources().getDrawable(R.mipmap.ic_arrow_up));
            }
        });
        expandAnimator.start();
        // The filter control stays disabled until onAnimationEnd, so it cannot start a second,
        // overlapping animation; view_close checks the same flag.
        mTvRight.setEnabled(false);
    }

    /**
     * This mirrors expandLevelPanel, animating from selectLevelHeight down to 0 and clearing
     * levelExpanded when it ends.
     */
    private void collapseLevelPanel() {
        ObjectAnimWrapper wrapper = new ObjectAnimWrapper(mLlSelectLevel);
        collapseAnimator = ObjectAnimator.ofInt(wrapper, "height",
                selectLevelHeight, 0).setDuration(500L);
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                levelExpanded = false;
                mTvRight.setEnabled(true);
                levelFilterView.a(getResources().getDrawable(R.mipmap.ic_arrow_down));
            }
        });
        collapseAnimator.start();
        mTvRight.setEnabled(false);
    }

    @Override
    public void showTestEmpty() {
        dismissLoading();
        RingToast.show("获取等级失败，请稍后重试");
    }

    @Override
    protected void initData() {
        mBrlDub.setRefreshViewHolder(new RefreshViewHolder(this, false));
        // Pulling down reloads currentLevel with type 2; BGA's own load-more returns false,
        // because the scroll listener below handles paging.
        mBrlDub.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.loadSources(currentLevel, 2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        mRvDub.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Paging asks for the next page of currentLevel with type 3, and showTestLevel
                // appends the results.
                presenter.loadSources(currentLevel, 3);
            }
        });
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            // Type 1 carries an int index into the adapter's current items. It is handled only
            // when DevRing.a().c() returns this activity instance.
            case 1:
                if (com.jalletia.devring.DevRing.a().c() == this) {
                    int index = (int) event.getData();
                    SourceItem sourceItem = (SourceItem) sourceAdapter.getItems().get(index);
                    presenter.onSourceClick(sourceItem);
                }
                break;

            case 21:
                // Puts the load layout back into state 1, the same state set in initView and after
                // an unlock.
                loadLayout.setLayoutState(1);
                break;
        }
    }

    @OnClick({R.id.view_close, R.id.tv_right, R.id.rbtn_all, R.id.rbtn_a, R.id.rbtn_b, R.id.rbtn_c,
            R.id.rbtn_d, R.id.rbtn_e, R.id.rbtn_f, R.id.rbtn_g, R.id.rbtn_h, R.id.rbtn_i, R.id.rbtn_j})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The first branch shows a loading dialog and fetches the levels; showTestLevels
                // then opens the panel itself, so this tap needs nothing more.
                if (com.jalletia.devring.i.b_2.a(levelButtons)) {
                    showLoading(false);
                    presenter.loadLevels();
                } else if (!levelExpanded) {
                    expandLevelPanel();
                } else {
                    collapseLevelPanel();
                }
                break;
            case R.id.view_close:
                // Tapping outside the panel collapses it only when it is fully expanded and no
                // animation is running.
                if (levelExpanded && mTvRight.isEnabled()) collapseLevelPanel();
                break;
            // Any level button ends up here. All the buttons are unchecked by hand, mRbtnAll
            // separately, because they are not handled together by one RadioGroup.
            default:
                mRbtnAll.setChecked(false);
                for (RadioButton rbtn : levelButtons) {
                    rbtn.setChecked(false);
                }
                RadioButton radioButton = (RadioButton) v;
                radioButton.setChecked(true);
                // The tag is the TestLevel that showTestLevels attached; id 0 is the "all" entry,
                // and the others show their level number in the title.
                TestLevel level = (TestLevel) radioButton.getTag();
                if (level.getId() == 0) {
                    setTitleText("全部演出剧本");
                } else {
                    setTitleText("Level " + level.getLevel());
                }
                // The panel collapses at once, and the new level becomes currentLevel only if the
                // type-1 load returns items.
                collapseLevelPanel();
                presenter.loadSources(level, 1);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The screen starts on the "all" level, id 0, which is used until a filtered load
        // succeeds.
        currentLevel = new TestLevel(0, "全部演出剧本");
        presenter = new SourcePresenter(this, new RecordApiImpl());
        selectLevelHeight = c_2.b(this);
        loadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry repeats a first load (type 1) of the current level.
                presenter.loadSources(currentLevel, 1);
            }
        });
        loadLayout.setLayoutState(1);
    }

    @Override
    protected void parseArguments(Bundle extras) {
        setTitleText("全部演出剧本");
        mIvRight2.setVisibility(View.GONE);
        // The bar's right text view is used as the filter control; it must be an RTextView in the
        // layout, or this cast fails.
        levelFilterView = (RTextView) mTvRight;
        // The sizes given in dp (11, 6, and 5 for the padding) are converted to pixels for the
        // current screen density.
        levelFilterView.a(3)
                .a(getResources().getDrawable(R.mipmap.ic_arrow_down))
                .c(ScreenUtil.dpToPx(this, 11.0F))
                .b(ScreenUtil.dpToPx(this, 6.0F));
        levelFilterView.setCompoundDrawablePadding(ScreenUtil.dpToPx(this, 5.0F));
        levelFilterView.setText("按等级筛选");
        levelFilterView.setTextSize(14);
    }

    @Override
    public void hideTestLoading() {
        dismissLoading();
        // Resets the load layout to state 1, as initView does, after a successful unlock.
        loadLayout.setLayoutState(1);
        RingToast.show("解锁成功");
    }

    public void setupSourceList(List<SourceItem> sources) {
        // A new adapter and grid are built on every call, and the presenter is handed the new
        // adapter.
        sourceAdapter = new SourceLockAdapter(sources);
        mRvDub.setLayoutManager(new GridLayoutManager(this, 2));
        mRvDub.setAdapter(sourceAdapter);
        mRvDub.setNestedScrollingEnabled(false);
        presenter.setAdapter(sourceAdapter);
    }

    @Override
    public void showTestLevels(List<TestLevel> levels) {
        dismissLoading();
        // The "all" button gets an id-0 level, just like the initial currentLevel.
        mRbtnAll.setTag(new TestLevel(0, "全部演出剧本"));
        levelButtons = Arrays.asList(mRbtnA, mRbtnB, mRbtnC, mRbtnD, mRbtnE,
                mRbtnF, mRbtnG, mRbtnH, mRbtnI, mRbtnJ);
        // levels must have at least ten entries; entry i goes to button i (A through J), and any
        // further entries are ignored.
        for (int i = 0; i < levelButtons.size(); i++) {
            levelButtons.get(i).setTag(levels.get(i));
        }
        // The panel is closed on the first fetch, so this normally expands it.
        if (!levelExpanded) {
            expandLevelPanel();
        } else {
            collapseLevelPanel();
        }
    }

    @Override
    public void showTestLevel(TestLevel level, SourceListRes res, int loadType) {
        // Refreshing is ended for every load type, including a first load where no refresh was
        // running.
        mBrlDub.endRefreshing();
        switch (loadType) {
            // A non-empty list shows the grid and records the level; an empty list shows the
            // no-data view and keeps the old currentLevel. In both cases the load layout moves to
            // state 2.
            case 1:
                // 默认加载
                if (!com.jalletia.devring.i.b_2.a(res.getList())) {
                    mLlNoData.setVisibility(View.GONE);
                    mBrlDub.setVisibility(View.VISIBLE);
                    currentLevel = level;
                    setupSourceList(res.getList());
                } else {
                    mBrlDub.setVisibility(View.GONE);
                    mLlNoData.setVisibility(View.VISIBLE);
                }
                loadLayout.setLayoutState(2);
                break;

            // A refresh replaces the items in place and builds the grid only if no adapter exists
            // yet.
            case 2:
                // 刷新加载
                if (sourceAdapter == null) {
                    setupSourceList(res.getList());
                } else {
                    sourceAdapter.setItems(res.getList());
                }
                break;

            // Load-more appends to the existing items, falling back to building the grid when no
            // adapter exists yet.
            case 3:
                // 加载更多
                if (sourceAdapter == null) {
                    setupSourceList(res.getList());
                } else {
                    sourceAdapter.addItems(res.getList());
                }
                break;
        }
    }

    @Override
    public void showTestMessage(String msg, int loadType) {
        // Errors use the same load-type codes: a first-load error is shown as is, and refresh and
        // load-more errors get their own prefix.
        mBrlDub.endRefreshing();
        switch (loadType) {
            case 1:
                RingToast.show(msg);
                break;

            case 2:
                RingToast.show("刷新失败：" + msg);
                break;

            case 3:
                RingToast.show("加载更多失败：" + msg);
                break;
        }
    }

    @Override
    public void showTestState(int count) {
        // The share dialog is created once and reused, and its invite count is refreshed on each
        // call.
        if (shareUnlockDialog == null) {
            shareUnlockDialog = DialogFactory.getInstance().createShareUnlockDialog();
        }
        shareUnlockDialog.setInviteCount(count);
        shareUnlockDialog.showDialog(getFragmentManager());
    }

    @Override
    public void showTestProgress(int inviteCount, int sourceCount, String code) {
        if (optionDialog == null) {
            optionDialog = DialogFactory.getInstance().createOptionDialog();
        }
        // For example, 3 invites and 1 source read "您已邀请3人下载APP，现在可解锁1个配音素材。是否确定解锁此素材？".
        String message = "您已邀请" + inviteCount + "人下载APP，现在可解锁"
                + sourceCount + "个配音素材。是否确定解锁此素材？";
        // The button listeners are rebuilt on each call, so confirm unlocks with this call's code
        // even though the dialog itself is reused; cancel only closes it.
        optionDialog.setOptions(message, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
                showLoading(false);
                presenter.unlockWithCode(code);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
            }
        });
        // The dialog is shown through the platform fragment manager, just like the share dialog.
        optionDialog.showDialog(getFragmentManager());
    }

    @Override
    public void showTestError(String msg) {
        // Hides the loading dialog started by a level fetch or an unlock and shows the presenter's
        // message.
        dismissLoading();
        RingToast.show(msg);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_source;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
