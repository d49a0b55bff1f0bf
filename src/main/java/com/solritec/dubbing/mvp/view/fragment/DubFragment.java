/*
 * Builds the dubbing home screen, whose content depends on mState: 0 when not logged in, 1 when
 * logged in with a baby level, 2 when logged in without one. initState derives that state from
 * UserSession and installs a retry callback that, per state, asks SourcePresenter2 for the general
 * source list, the level list or the unlock count. The presenter answers through the
 * SourceListView callbacks, which switch between the test prompt, the level tips and the
 * refreshable grid, and which feed a SourceLockAdapter. Unlocking runs through a confirm dialog,
 * claimReward, and then hideSourceListLoading or showSourceListError. EventBus events either
 * forward item taps or re-run initState.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ContentRepository;
import com.solritec.dubbing.contract.SourceListView;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;
import com.solritec.dubbing.mvp.presenter.SourcePresenter2;
import com.solritec.dubbing.mvp.view.activity.AllSourceActivity;
import com.solritec.dubbing.mvp.view.activity.HelpInfoActivity;
import com.solritec.dubbing.mvp.view.activity.SelectGradeActivity;
import com.solritec.dubbing.mvp.view.activity.SongListActivity;
import com.solritec.dubbing.mvp.view.adpater.SourceLockAdapter;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareUnlockDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.scrollview.ScrollListener;
import com.solritec.dubbing.utils.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DubFragment extends BaseFragment<SourcePresenter2> implements SourceListView {

    @BindView(R.id.ll_container)
    LoadLayout mLoadLayout;
    @BindView(R.id.sv_dub)
    MyScrollView mSvDub;
    //未完成测试
    @BindView(R.id.ll_test)
    LinearLayout mLlTest;
    @BindView(R.id.rv_dub)
    RecyclerView mRvDub;
    @BindView(R.id.tv_finish_test)
    TextView mTvFinishTest;
    //已完成测试
    @BindView(R.id.ll_tips)
    LinearLayout mLlTips;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.srl_dub)
    SwipeRefreshLayout mSrlDub;
    @BindColor(R.color.theme_color)
    int mColorTheme;
    /**
     * Only initState writes this; the retry, refresh and scroll callbacks read it when they fire,
     * so initState must have run before any of them.
     */
    int mState;//0：未登录；1：已完成测试；2：您还未完成测试

    SourceLockAdapter mAdapter;
    ShareUnlockDialog mShareDialog;
    OptionDialog mOptionDialog;
    /**
     * Re-read from UserSession in initState on the logged-in branch and on each state 1 refresh;
     * showLevelSourceList and the state 1 loads read its level fields.
     */
    UserInfo mUserInfo;

    /**
     * 根据状态更新可用选项
     */
    public void initState() {
        // Login is checked first, then hasBabyLevel; in state 0 mUserInfo is not touched and keeps
        // whatever value it last held.
        if (!UserSession.getInstance().isLoggedIn()) {
            mState = 0;
        } else {
            mUserInfo = UserSession.getInstance().getBabyInfo();
            if (UserSession.getInstance().hasBabyLevel()) {
                mState = 1;
            } else {
                mState = 2;
            }
        }
        // The listener is replaced on every call, and it reads mState when a retry fires, not when
        // it is installed.
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                switch (mState) {
                    case 0:
                        presenter.loadMoreSources(1);
                        break;
                    case 1:
                        presenter.loadSourceList(mUserInfo.getLevelId(), 1);
                        break;
                    // State 2 loads no list here; it only requests loadUnlockCount.
                    case 2:
                        presenter.loadUnlockCount();
                        break;
                }
            }
        });
        mLoadLayout.setLayoutState(1);
    }

    @OnClick({R.id.btn_test, R.id.tv_introduce, R.id.iv_song_enter, R.id.tv_all_source})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_test:
                startActivity(new Intent(activity, SelectGradeActivity.class));
                break;
            case R.id.tv_introduce:
                Intent intent = new Intent(activity, HelpInfoActivity.class);
                intent.putExtra("infoId", 5);//指定显示的帮助内容
                startActivity(intent);
                break;
            case R.id.iv_song_enter:
                //打开儿歌全部页面
                startActivity(new Intent(activity, SongListActivity.class));
                break;
            case R.id.tv_all_source:
                //打开所有素材页面
                startActivity(new Intent(activity, AllSourceActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dub;
    }

    @Override
    protected void initView() {
        String text = mTvIntroduce.getText().toString();
        // Passes the index of the fifth-to-last character and 5, so the call addresses the last
        // five characters of the label text taken from the layout.
        mTvIntroduce.setText(CommonUtil.highlightText(text, text.length() - 5, 5));
        mSrlDub.setColorSchemeColors(mColorTheme);
    }

    @Override
    protected void initPresenter() {
        presenter = new SourcePresenter2(this, new ContentRepository());
        // initState must come after the presenter is created, because its retry callback calls the
        // presenter.
        initState();
    }

    @Override
    protected void initListeners() {
        mSrlDub.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only states 0 and 1 start a load on swipe; state 2 has no case here or in the
                // scroll listener below.
                switch (mState) {
                    case 0:
                        presenter.loadMoreSources(2);
                        break;
                    case 1:
                        // Baby info is re-read before a state 1 refresh so a changed level is
                        // used, while load-more below reuses the cached mUserInfo.
                        mUserInfo = UserSession.getInstance().getBabyInfo();
                        presenter.loadSourceList(mUserInfo.getLevelId(), 2);
                        break;
                }
            }
        });
        mSvDub.setMyScrollViewListener(new ScrollListener() {
            @Override
            public void onScrolledToBottom() {
                switch (mState) {
                    case 0:
                        presenter.loadMoreSources(3);
                        break;
                    case 1:
                        presenter.loadSourceList(mUserInfo.getLevelId(), 3);
                        break;
                }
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
        switch (event.getType()) {
            case 1:
                // Returns early unless DevRing.a().c() is this fragment's activity.
                if (com.jalletia.devring.DevRing.a().c() != activity)
                    return;//只保留前台的fg的事件监听器
                // For type 1 the event data is an adapter position, which is looked up in
                // mAdapter's current items before the item goes to the presenter.
                int position = (int) event.getData();
                SourceItem item = mAdapter.getItems().get(position);
                presenter.handleSourceClick(item);
                break;
            case 21:
            case 25:
            case 45:
                // Types 21, 25 and 45 all recompute the state and reset the retry callback and
                // LoadLayout in the same way.
                initState();
                break;
        }
    }

    @Override
    public void showSourceList(SourceListRes data, int loadType) {
        // The general list hides both the test prompt and the level tips, while
        // showLevelSourceList keeps the tips visible.
        mLlTest.setVisibility(View.GONE);
        mLlTips.setVisibility(View.GONE);
        mSrlDub.setVisibility(View.VISIBLE);
        mSrlDub.setRefreshing(false);
        List<SourceItem> list = data.getList();
        switch (loadType) {
            case 1:
                // Type 1 always builds a new adapter, grid layout and presenter link, then moves
                // the LoadLayout to state 2.
                mAdapter = new SourceLockAdapter(list);
                mRvDub.setLayoutManager(new GridLayoutManager(activity, 2));
                mRvDub.setAdapter(mAdapter);
                mRvDub.setNestedScrollingEnabled(false);
                presenter.setAdapter(mAdapter);
                mLoadLayout.setLayoutState(2);
                break;
            case 2:
                if (mAdapter != null) {
                    mAdapter.setItems(list);
                }
                break;
            case 3:
                // Load-more appends only when b_2.a(list) is false.
                if (!com.jalletia.devring.i.b_2.a(list)) {
                    mAdapter.addItems(list);
                }
                break;
        }
    }

    @Override
    public void showSourceListHint(String hint, int loadType) {
        mSrlDub.setRefreshing(false);
        switch (loadType) {
            case 1:
                mLoadLayout.setLayoutState(3);
                com.jalletia.devring.other.toast.RingToast.show(hint);
                break;
            case 2:
                com.jalletia.devring.other.toast.RingToast.show("刷新失败：" + hint);
                break;
            case 3:
                com.jalletia.devring.other.toast.RingToast.show("加载更多失败：" + hint);
                break;
        }
    }

    @Override
    public void hideSourceListLoading() {
        // After a claim completes, initState re-runs and resets the state and LoadLayout before
        // the toast appears.
        dismissLoading();
        initState();
        com.jalletia.devring.other.toast.RingToast.show("解锁成功");
    }

    @Override
    public void showLevelSourceList(SourceListRes data, int loadType) {
        mLlTest.setVisibility(View.GONE);
        mSrlDub.setVisibility(View.VISIBLE);
        mLlTips.setVisibility(View.VISIBLE);
        // Example: level 3 with a total count of 40 shows Level 3 and (40个推荐素材).
        mTvLevel.setText("Level " + mUserInfo.getLevel());
        mTvAccount.setText(" (" + data.getTotalCount() + "个推荐素材)");
        mSrlDub.setRefreshing(false);
        List<SourceItem> list = data.getList();
        switch (loadType) {
            case 1:
                mAdapter = new SourceLockAdapter(list);
                mRvDub.setLayoutManager(new GridLayoutManager(activity, 2));
                mRvDub.setAdapter(mAdapter);
                mRvDub.setNestedScrollingEnabled(false);
                presenter.setAdapter(mAdapter);
                mLoadLayout.setLayoutState(2);
                break;
            case 2:
                mAdapter.setItems(list);
                break;
            case 3:
                mAdapter.addItems(list);
                break;
        }
    }

    @Override
    public void showSourceListMessage(String info, int loadType) {
        mSrlDub.setRefreshing(false);
        switch (loadType) {
            case 1:
                mLoadLayout.setLayoutState(3);
                com.jalletia.devring.other.toast.RingToast.show(info);
                break;
            case 2:
                com.jalletia.devring.other.toast.RingToast.show("刷新失败：" + info);
                break;
            case 3:
                com.jalletia.devring.other.toast.RingToast.show("加载更多失败：" + info);
                break;
        }
    }

    @Override
    public void showSourceListState(int code) {
        // The share dialog is created once and reused; the code passed in is shown as its invite
        // count.
        if (mShareDialog == null) {
            mShareDialog = DialogFactory.getInstance().createShareUnlockDialog();
        }
        mShareDialog.setInviteCount(code);
        mShareDialog.showDialog(activity.getFragmentManager());
    }

    @Override
    public void showSourceListCount(int count) {
        // A count of 0 leaves the existing text as it is. For count 12 the text is 已有12人完成测评, and
        // the arguments are 2, where the digits start after the two leading characters, and 3, the
        // digit count plus one.
        if (count != 0) {
            String string = "已有" + count + "人完成测评";
            mTvFinishTest.setText(CommonUtil.highlightText(string, 2, String.valueOf(count).length() + 1));
        }
        // This path hides the grid and tips, shows the test prompt and still moves the LoadLayout
        // to state 2.
        mSrlDub.setVisibility(View.GONE);
        mLlTips.setVisibility(View.GONE);
        mLlTest.setVisibility(View.VISIBLE);
        mLoadLayout.setLayoutState(2);
    }

    @Override
    public void showSourceListProgress(int shareCount, int unlockCount, String sourceId) {
        if (mOptionDialog == null) {
            mOptionDialog = DialogFactory.getInstance().createOptionDialog();
        }
        // Example: 2 invites and 1 unlock give 您已邀请2人下载APP，现在可解锁1个配音素材。是否确定解锁此素材？
        String content = "您已邀请" + shareCount + "人下载APP，现在可解锁" +
                unlockCount + "个配音素材。是否确定解锁此素材？";
        // Both listeners are recreated on every call, so the confirm button claims the sourceId of
        // the latest request even though the dialog object is reused.
        mOptionDialog.setOptions(content, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionDialog.dismiss();
                // The loading shown here is dismissed by hideSourceListLoading on success or by
                // showSourceListError on failure.
                showLoading(false);
                presenter.claimReward(sourceId);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionDialog.dismiss();
            }
        });
        mOptionDialog.showDialog(activity.getFragmentManager());
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void showSourceListError(String error) {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show(error);
    }
}
