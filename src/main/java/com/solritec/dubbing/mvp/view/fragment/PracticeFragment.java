/*
 * Drives the practice screen: it loads ads and ability levels, shows them in a banner and a
 * horizontal level line, and loads role items for whichever level is snapped into place. The login
 * state set in initState decides what a retry reloads. showPracticeAd builds the level line and
 * then triggers selection of the user's own level, whose listener requests roles that arrive in
 * showPracticeRoles. selectedLevelIndex is shared by the snap listener, scroll-to-bottom paging,
 * role clicks and the level introduction, so it must stay a valid index into levelLineAdapter's
 * current list. Unlock dialogs ask for confirmation before the presenter unlocks material by code.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.solritec.dubbing.R;
import com.solritec.dubbing.contract.ActivityHost;
import com.solritec.dubbing.contract.PracticeView;
import com.solritec.dubbing.api.HomeApiImpl;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.AdItem;
import com.solritec.dubbing.mvp.model.entity.PracticeRoleItem;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.AdAndLevelRes;
import com.solritec.dubbing.mvp.presenter.AdPresenter;
import com.solritec.dubbing.mvp.presenter.PracticePresenter;
import com.solritec.dubbing.mvp.view.activity.AllSourceActivity;
import com.solritec.dubbing.mvp.view.activity.SelectGradeActivity;
import com.solritec.dubbing.mvp.view.activity.SongListActivity;
import com.solritec.dubbing.mvp.view.adpater.LevelLineAdapter;
import com.solritec.dubbing.mvp.view.adpater.PracticeRoleAdapter;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.recycler.snap.LevelSelectHelper.LevelSelectListener;
import com.solritec.dubbing.mvp.view.widget.recycler.snap.LevelSnapHelper;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareUnlockDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.mvp.view.widget.recyclerview.layoutmanager.TopLayoutManager;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.scrollview.ScrollListener;
import com.solritec.dubbing.utils.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class PracticeFragment extends BaseFragment<PracticePresenter> implements PracticeView, ActivityHost {
    @BindView(R.id.ll_container)
    LoadLayout mLoadLayout;
    @BindView(R.id.banner_ad)
    Banner mBannerAd;
    @BindView(R.id.rv_level_line)
    RecyclerView mRvLevelLine;
    @BindView(R.id.rv_role)
    RecyclerView mRvRole;
    @BindView(R.id.tv_finish_test)
    TextView mTvFinishTest;

    @BindView(R.id.brl_practice)
    BGARefreshLayout mBrlPractice;
    @BindView(R.id.ll_test)
    LinearLayout mLlTest;
    @BindView(R.id.tv_level_introduce)
    TextView mTvLevelIntroduce;
    @BindView(R.id.sv_practice)
    MyScrollView mSvPractice;

    /**
     * One of the three values documented on initState; it is read by the retry callback to choose
     * what to reload.
     */
    int loginState;
    LevelLineAdapter levelLineAdapter;
    PracticeRoleAdapter roleAdapter;
    AdPresenter  adPresenter;
    /**
     * Position in levelLineAdapter of the level whose roles are shown; reset to 0 each time a new
     * level list arrives.
     */
    int selectedLevelIndex;
    /**
     * Position of the first level whose id equals the user's level id, or 0 when none matches.
     */
    int initialLevelIndex;
    ShareUnlockDialog shareUnlockDialog;
    OptionDialog  optionDialog;
    UserInfo userInfo;

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void showPracticeError(String message) {
        mBrlPractice.endRefreshing();
        // State 3 of the load layout is the one left for the user; its retry callback, set in
        // initState, re-requests data according to loginState.
        mLoadLayout.setLayoutState(3);
        com.jalletia.devring.other.toast.RingToast.show(message);
    }

    /**
     * 初始化 Presenter
     */
    @Override
    protected void initPresenter() {
        presenter = new PracticePresenter(this, new HomeApiImpl());
        adPresenter = new AdPresenter(this);
        // initState touches mLoadLayout, so it depends on the views already being bound when
        // presenters are created.
        initState();
    }

    /**
     * 初始化 View
     */
    @Override
    protected void initView() {
        LevelSnapHelper snapHelper = new LevelSnapHelper(Gravity.START);
        snapHelper.setLevelSelectListener(levelSelectListener);
        // Snapping a level into place reports its position to levelSelectListener, which loads the
        // roles for that level.
        snapHelper.attachToRecyclerView(mRvLevelLine);
        mBrlPractice.setRefreshViewHolder(new RefreshViewHolder(activity, false));
        mBrlPractice.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh reloads ads and levels, which ends in showPracticeAd or
                // showPracticeError, and both of those stop the spinner.
                PracticeFragment.this.presenter.loadAdAndLevels();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns off load-more on the refresh layout; paging is driven by
                // the scroll view below instead.
                return false;
            }
        });
        mSvPractice.setMyScrollViewListener(new ScrollListener() {
            @Override
            public void onScrolledToBottom() {
                TestLevel level = levelLineAdapter.getItems().get(selectedLevelIndex);
                // Request type 3 asks for the next page of the selected level; showPracticeRoles
                // appends it and showPracticeLevel reports its failure as a load-more error.
                presenter.loadPractice(3, level.getId());
            }
        });
    }

    /**
     * 不使用
     */
    @Override
    protected void onLazyLoad() {
    }

    /**
     * 用户状态：
     * 0 未登录
     * 1 已登录，已有能力等级
     * 2 已登录，暂无能力等级
     */
    public void initState() {
        // Logged-out users get state 0; logged-in users get 1 or 2 depending on whether an ability
        // level exists.
        if (!UserSession.getInstance().isLoggedIn()) {
            loginState = 0;
        } else {
            if (UserSession.getInstance().hasBabyLevel()) {
                loginState = 1;
            } else {
                loginState = 2;
            }
        }
        // userInfo is reread every time so that level-id comparisons use the current session after
        // login or unlock events.
        userInfo = UserSession.getInstance().getBabyInfo();
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // States 0 and 1 reload ads and levels; state 2 asks for the unlock count instead.
                switch (loginState) {
                    case 0:
                    case 1:
                        presenter.loadAdAndLevels();
                        break;
                    case 2:
                        presenter.loadUnlockCount();
                        break;
                }
            }
        });
        mLoadLayout.setLayoutState(1);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        // Event types 21, 25, 35 and 45 only recompute login state and reset the load layout; 50
        // and 46 act on the level line.
        switch (event.getType()) {
            case 21:
            case 25:
            case 35:
            case 45:
                initState();
                break;
            case 50:
                PracticeRoleItem selectedRole = (PracticeRoleItem) event.getData();
                // The presenter receives the user's own level id and the id of the level currently
                // selected on the line, which may differ.
                presenter.onRoleClick(selectedRole, userInfo.getLevelId(), levelLineAdapter.getItems().get(selectedLevelIndex).getId());
                break;
            case 46:
                int activityId = (Integer) event.getData();
                // When the target already equals selectedLevelIndex the listener is called
                // directly, so roles still load without a selection change; after a fresh level
                // list selectedLevelIndex is 0, so an initial index of 0 takes this path.
                mRvLevelLine.smoothScrollToPosition(activityId);
                if (selectedLevelIndex == activityId) {
                    levelSelectListener.onLevelSelected(activityId);
                }
                break;
        }
    }

    @OnClick({R.id.btn_test, R.id.iv_song_enter, R.id.tv_all_source})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_song_enter:
                startActivity(new Intent(activity, SongListActivity.class));
                break;
            case R.id.btn_test:
                startActivity(new Intent(activity, SelectGradeActivity.class));
                break;
            case R.id.tv_all_source:
                startActivity(new Intent(activity, AllSourceActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adPresenter is created in initPresenter, so the null check covers a fragment destroyed
        // before presenters were set up.
        if (adPresenter != null) {
            adPresenter.detachView();
        }
    }

    LevelSelectListener levelSelectListener = new LevelSelectListener() {
        @Override
        public void onLevelSelected(int position) {
            // The index is stored before loading so that showPracticeRoles and paging read the
            // level that was just chosen.
            selectedLevelIndex = position;
            showLoading(false);
            TestLevel level = levelLineAdapter.getItems().get(position);
            // Request type 1 replaces the role list; showPracticeRoles builds a new adapter for
            // it.
            presenter.loadPractice(1, level.getId());
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The banner auto-plays only between onStart and onStop, so it does not cycle while the
        // fragment is not visible.
        mBannerAd.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerAd.stopAutoPlay();
    }

    @Override
    public void showPracticeAd(final AdAndLevelRes adAndLevel) {
        mBrlPractice.endRefreshing();
        if (com.jalletia.devring.i.b_2.a(adAndLevel.getAdList())) {
            mBannerAd.setVisibility(View.GONE);
        } else {
            mBannerAd.setVisibility(View.VISIBLE);
            // Slides advance every 3000 ms; each element of the ad list is an AdItem, which
            // GlideImageLoader relies on when it casts.
            mBannerAd.setBannerStyle(1)
                    .setImageLoader(new GlideImageLoader())
                    .setImages(adAndLevel.getAdList())
                    .isAutoPlay(true)
                    .setDelayTime(3000)
                    .setBannerAnimation(Transformer.ScaleInOut)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The click position indexes the same list given to setImages, so it
                            // maps straight back to the tapped ad.
                            AdItem adItem = adAndLevel.getAdList().get(position);
                            adPresenter.onAdClick(adItem);
                        }
                    })
                    .start();
        }
        //设置等级列表
        selectedLevelIndex = 0;
        initialLevelIndex = 0;
        List<TestLevel> levelList = adAndLevel.getItemRoleLevelList();
        // Picks the first level whose id matches the user's level; if none matches, the line
        // starts at index 0.
        for (int i = 0;i < levelList.size();i ++) {
            if (levelList.get(i).getId() == userInfo.getLevelId()) {
                initialLevelIndex = i;
                break;
            }
        }
        TopLayoutManager manager = new TopLayoutManager(activity, 0, false);
        manager.setScrollSpeed(150f);
        mRvLevelLine.setLayoutManager(manager);
        // The adapter gets the user's level id alongside the list, so it can tell the user's own
        // level apart from the others.
        levelLineAdapter = new LevelLineAdapter(levelList, userInfo.getLevelId());
        mRvLevelLine.setAdapter(levelLineAdapter);
        mRvLevelLine.post(new Runnable() {
            @Override
            public void run() {
                //等 View 测量完成后再滚动
                com.jalletia.devring.DevRing.c().c(new CommonEvent(46, initialLevelIndex));
            }
        });
        // The level content is shown and the test prompt hidden; showPracticeCount does the
        // reverse.
        mBrlPractice.setVisibility(View.VISIBLE);
        mLlTest.setVisibility(View.GONE);
        mLoadLayout.setLayoutState(2);
    }

    @Override
    public void showPracticeCount(int testCount) {
        // A count of 0 leaves the existing text as it is.
        if (testCount != 0) {
            String testTip = "已有" + testCount + "人完成测评";
            // 2 is the length of the prefix before the count, and the digits plus one span the
            // count and the character after it; for 125 the span covers "125人".
            mTvFinishTest.setText(CommonUtil.getHighlightText(testTip, 2, String.valueOf(testCount).length() + 1));
        }
        mBrlPractice.setVisibility(View.GONE);
        mLlTest.setVisibility(View.VISIBLE);
        mLoadLayout.setLayoutState(2);
    }

    @Override
    public void hidePracticeLoading() {
        dismissLoading();
        initState();
        com.jalletia.devring.other.toast.RingToast.show("解锁成功");
    }

    @Override
    public void showPracticeLevel(int requestType, String errorMsg) {
        // Only types 1 and 3 are handled; a failed first load clears the roles already shown,
        // while a failed page keeps them.
        dismissLoading();
        switch (requestType) {
            case 1:
                com.jalletia.devring.other.toast.RingToast.show(errorMsg);
                mTvLevelIntroduce.setText("获取角色失败");
                if (roleAdapter != null) {
                    roleAdapter.clearItems();
                }
                break;
            case 3:
                com.jalletia.devring.other.toast.RingToast.show("加载更多失败：" + errorMsg);
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void showPracticeRoles(int type, List<PracticeRoleItem> roleList, int size) {
        dismissLoading();
        // The introduction is rebuilt on every result, including appended pages, from the level at
        // selectedLevelIndex.
        TestLevel currentLevel = levelLineAdapter.getItems().get(selectedLevelIndex);
        String levelName = "Level " + currentLevel.getLevel();
        if (userInfo.getLevelId() == currentLevel.getId()) {
            String levelIntro = "当前能力等级 " + levelName + " ，对应美国CCSS的"
                    + currentLevel.getUsaCcss() + "，蓝思水平为" + currentLevel.getLexile() + "，" +
                    "相当于国内" + currentLevel.getCnGrade() + "水平。" + levelName + "共有" + size + "个角色可供练习。";
            // 7 is the length of the prefix "当前能力等级 " before levelName, so the highlight covers
            // the level name, e.g. "Level 3".
            mTvLevelIntroduce.setText(CommonUtil.getHighlightText(levelIntro, 7, levelName.length()));
        } else {
            String levelIntro = "能力等级 " + levelName + " ，对应美国CCSS的"
                    + currentLevel.getUsaCcss() + "，蓝思水平为" + currentLevel.getLexile() + "，" +
                    "相当于国内" + currentLevel.getCnGrade() + "水平。" + levelName + "共有" + size + "个角色可供练习。";
            mTvLevelIntroduce.setText(levelIntro);
            // Without the "当前" prefix the level name starts at index 5 instead of 7.
            mTvLevelIntroduce.setText(CommonUtil.getHighlightText(levelIntro, 5, levelName.length()));
        }
        // Type 1 replaces the list with a new adapter; type 3 appends, or builds the list when no
        // adapter exists yet; other types only update the introduction.
        switch (type) {
            case 1:
                setupRoleList(roleList);
                break;
            case 3:
                if (roleAdapter == null) {
                    setupRoleList(roleList);
                } else {
                    roleAdapter.addItems(roleList);
                }
                break;
        }
    }

    public void setupRoleList(List<PracticeRoleItem> practiceRoles) {
        roleAdapter = new PracticeRoleAdapter(practiceRoles);
        // Two columns; turning off nested scrolling lets the enclosing MyScrollView carry the
        // scroll, and its bottom callback asks for the next page.
        mRvRole.setLayoutManager(new GridLayoutManager(activity, 2));
        mRvRole.setAdapter(roleAdapter);
        mRvRole.setNestedScrollingEnabled(false);
        // The presenter is handed each new adapter, so it always works on the list currently
        // shown.
        presenter.setAdapter(roleAdapter);
    }

    @Override
    public void showPracticeState(int shareCount) {
        // The dialog is created once and reused; each call only updates the invite count before
        // showing it.
        if (shareUnlockDialog == null) {
            shareUnlockDialog = DialogFactory.getInstance().createShareUnlockDialog();
        }
        shareUnlockDialog.setInviteCount(shareCount);
        shareUnlockDialog.showDialog(activity.getFragmentManager());
    }

    @Override
    public void showPracticeProgress(int shareCount, int unlockCount, String practiceCode) {
        if (optionDialog == null) {
            optionDialog = DialogFactory.getInstance().createOptionDialog();
        }
        String tip = "您已邀请" + shareCount + "人下载APP，现在可解锁" + unlockCount + "个配音素材。是否确定解锁此素材？";
        // Confirming dismisses the dialog, shows a loading indicator and asks the presenter to
        // unlock the material identified by practiceCode; cancelling only dismisses.
        optionDialog.setOptions(tip, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
                PracticeFragment.this.showLoading(false);
                presenter.unlockWithCode(practiceCode);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
            }
        });
        optionDialog.showDialog(activity.getFragmentManager());
    }

    @Override
    public void showPracticeMessage(String errorMsg) {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show(errorMsg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice;
    }

    /**
     * 图片轮播图加载器
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner items are AdItem objects, so path is cast to read the image URL.
            String imgUrl = ((AdItem) path).getImageUrl();
            com.jalletia.devring.DevRing.l().a(imgUrl, imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            RoundedImageView imageView = new RoundedImageView(context);
            // Each banner page is a rounded image whose corner radius comes from the dp5
            // dimension.
            imageView.setCornerRadiusDimen(R.dimen.dp5);
            return imageView;
        }
    }

}
