/*
 * Shows one dubbing source: its video, description, selectable roles, ranking list, study videos,
 * and collect, buy, ad and dub actions. SourceDetailPresenter does the loading and calls back into
 * the HomeDetailView methods here, and those callbacks fill the views and the shared fields
 * (detail, rankItems, selectedRankIndex, rankType, rankAdapter, roleAdapter). Integer-typed
 * CommonEvent messages from the event bus trigger the same paths. Most click handlers read detail,
 * roleAdapter or permissionDialog, which are only set once showSourceDetail has run. Praise
 * requests and their results are linked through selectedRankIndex.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.CollectRepository;
import com.solritec.dubbing.manager.AudioEditor;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.ProxyCacheManager;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.ActivityHost;
import com.solritec.dubbing.contract.HomeDetailView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.SourceDetailRes;
import com.solritec.dubbing.mvp.presenter.AdPresenter;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.presenter.SourceDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.RankAdapter;
import com.solritec.dubbing.mvp.view.adpater.RoleSelectAdapter2;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.DirectSelectRoleDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ProgressDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.scrollview.ScrollListener;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.image.support.h;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * The presenter calls back into the HomeDetailView methods. getActivity serves ActivityHost by
 * returning this instance.
 */
public class SourceDetailActivity extends BarBaseActivity<SourceDetailPresenter> implements HomeDetailView, ActivityHost {

    @BindView(R.id.dv_source)
    DubVideo            mDvSource;
    @BindView(R.id.tv_source_title)
    TextView            mTvSourceTitle;
    @BindView(R.id.tv_source_introduce)
    TextView            mTvIntroduce;
    @BindView(R.id.tv_rank_type)
    TextView            mTvRankType;
    @BindView(R.id.tv_no_rank)
    TextView            mTvNoRank;
    @BindView(R.id.rv_rank)
    RecyclerView        mRvRank;
    @BindView(R.id.ll_rank)
    LinearLayout        mLlRank;
    @BindView(R.id.tv_role_count)
    TextView            mTvRoleCount;
    @BindView(R.id.rv_role)
    RecyclerView        mRvRole;
    @BindView(R.id.tv_target_score)
    TextView            mTvTargetScore;
    @BindView(R.id.tv_select_role_name)
    TextView            mTvSelectRoleName;
    @BindView(R.id.tv_select_role_tips)
    TextView            mTvSelectRoleTips;
    @BindView(R.id.btn_dub)
    Button              mBtnDub;
    @BindView(R.id.iv_ad)
    ImageView           mIvAd;
    @BindView(R.id.sv_source)
    MyScrollView        mSvSource;
    @BindView(R.id.iv_select_role_avatar)
    ImageView           mIvSelectRoleAvatar;
    @BindView(R.id.tv_user_name)
    TextView            mTvUserName;
    @BindView(R.id.iv_user_avatar)
    ImageView           mIvUserAvatar;
    @BindView(R.id.tv_buy_state)
    TextView            mTvBuyState;
    @BindView(R.id.iv_study_direct)
    ImageView           mIvStudyDirect;
    @BindView(R.id.iv_study_reading)
    ImageView           mIvStudyReading;
    @BindView(R.id.ll_default_select_role)
    LinearLayout        mLlDefaLinearLayout;

    @BindArray(R.array.download_video_tips)
    String[]             mDownloadTips;

    /**
     * Response from the last showSourceDetail call. setDetailRefreshing later rewrites its bought
     * flag, so the click checks see the current purchase state.
     */
    SourceDetailRes           detail;
    /**
     * Starts from the response flag and is flipped by refreshDetail and onUncollectSuccess. The
     * collect click reads it to choose collect or uncollect.
     */
    boolean            collected;
    /**
     * Ranking list from showRankList. Events 22 and 29 and showDetailLoading index into it by
     * position.
     */
    List<RankItem>     rankItems;
    /**
     * Set by event 29 before submitFeedback. showDetailLoading reads it to find which item to mark
     * as praised.
     */
    int                selectedRankIndex;
    RankAdapter        rankAdapter;
    RoleSelectAdapter2 roleAdapter;
    SourceDetailRes.DefaultSelectRole  defaultSelectRole;
    ProgressDialog     progressDialog;
    ConfirmDialog permissionDialog;

    ConfirmDialog      buyDialog;
    DirectSelectRoleDialog directSelectRoleDialog;
    AdPresenter        adPresenter;
    /**
     * Click counter for the rank toggle. Only its parity matters: even gives type 2, odd gives
     * type 1. Retry resets it to 2.
     */
    int                rankType = 2;
    
    @Override
    protected void initListeners() {
        mSvSource.setMyScrollViewListener(new ScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Asks for page type 3, which showRankItems appends to the existing adapter rather
                // than replacing the list.
                presenter.loadMoreRank(3);
            }
        });
        setBackListener(new BarBaseActivity.BackPressListener() {
            @Override
            public void onBack() {
                // Finishes only when JZVideoPlayer.backPress() returns false, so a back press the
                // player handles does not close the screen.
                if(!JZVideoPlayer.backPress()) {
                    SourceDetailActivity.this.finish();
                }
            }
        });
    }
    
    @Override
    protected void initView(Bundle bundle) {

    }

    @Override
    protected void initData(Bundle bundle) {
        // The presenter must exist and read the launch intent before the retry callback can call
        // loadDetail and loadRank.
        presenter = new SourceDetailPresenter(this, new CollectRepository());
        presenter.readIntent(getIntent());
        loadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Resets the toggle counter so the label computed in showRankList and the next
                // toggle both start from type 2 again.
                rankType = 2;
                presenter.loadDetail();
                presenter.loadRank(rankType);
            }
        });
        // State 1 starts the load cycle. It is presumably the state that triggers onRetry above,
        // since event 21 sets it again to reload.
        loadLayout.setLayoutState(1);
    }

    public void showRankList2(List<RankItem> rankList) {
        // Builds a new adapter on each call and hands it to the presenter, so later page loads and
        // adapter updates target this list.
        rankAdapter = new RankAdapter(rankList);
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        mRvRank.setAdapter(rankAdapter);
        // Nested scrolling is disabled so the outer MyScrollView scrolls, which lets its bottom
        // listener fire for more ranks.
        mRvRank.setNestedScrollingEnabled(false);
        presenter.setAdapter(rankAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_detail;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @OnClick({R.id.btn_dub, R.id.tv_rank_type, R.id.iv_study_direct, R.id.iv_study_reading, R.id.tv_buy_state, R.id.iv_right2, R.id.iv_ad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // adPresenter is only created in showSourceDetail when the detail has an ad, and
                // iv_ad is only visible in that case.
                adPresenter.onAdClick(detail.getAd());
                break;
            case R.id.btn_dub:
                if (UserSession.getInstance().checkLogin(this) && UserSession.getInstance().checkBabySelected(this)) {
                    // The selection is captured before the asynchronous permission request, so
                    // roles changed while the request is pending are not used.
                    final List selectedRoles = roleAdapter.getSelectedRoles();
                    // Asks for RECORD_AUDIO. Callback a prepares the roles together with
                    // defaultSelectRole, b shows a toast, and c opens the permissionDialog built
                    // in showSourceDetail.
                    DevRing.m().a(this, new com.jalletia.devring.h.g.a_2() {
                        @Override
                        public void a(String permission) {
                            presenter.prepareRoles(selectedRoles, defaultSelectRole);
                        }

                        @Override
                        public void b(String permission) {
                            com.jalletia.devring.other.toast.RingToast.show(R.string.record_permission);
                        }

                        @Override
                        public void c(String permission) {
                            permissionDialog.showDialog(getFragmentManager());
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
                break;
            case R.id.tv_rank_type:
                showLoading(false);
                // alternate between rank type 1 and 2
                rankType++;
                int m = rankType%2;
                if(m == 0) { m = 2;}
                presenter.loadRank(m);
                break;
            case R.id.iv_right2:
                if(UserSession.getInstance().checkLogin(this)) {
                    showLoading(false);
                    // Picks the call from the local collected flag. The result arrives through
                    // refreshDetail, onUncollectSuccess or a failure callback, each of which hides
                    // the loading indicator.
                    if (collected) {
                        presenter.uncollect();
                    } else {
                        presenter.collect();
                    }
                }
                break;
            case R.id.iv_study_direct:
                if(UserSession.getInstance().checkLogin(this)) {
                    // Both study videos require the bought flag to equal 1; otherwise the buy
                    // dialog opens. An empty file path shows a toast instead of playing.
                    if (detail.getIsBought() == 1) {
                        if(!TextUtils.isEmpty(detail.getStoryGuideFile())) {
                            // Existing playback is released first so that only the fullscreen
                            // study video plays.
                            JZVideoPlayer.releaseAllVideos();
                            JZVideoPlayer.startFullscreen(this, DubVideo.class,
                                    ProxyCacheManager.getInstance().getProxy().getProxyUrl(detail.getStoryGuideFile()), "");
                        }else {
                            com.jalletia.devring.other.toast.RingToast.show("视频还在制作哦，敬请期待~");
                        }

                    }else {
                        showBuyDialog();
                    }
                }
                break;
            case R.id.iv_study_reading:
                if(UserSession.getInstance().checkLogin(this)) {
                    if (detail.getIsBought() == 1) {
                        if(!TextUtils.isEmpty(detail.getReadingAloudFile())) {
                            JZVideoPlayer.releaseAllVideos();
                            JZVideoPlayer.startFullscreen(this, DubVideo.class,
                                    ProxyCacheManager.getInstance().getProxy().getProxyUrl(detail.getReadingAloudFile()), "");
                        }else {
                            com.jalletia.devring.other.toast.RingToast.show("视频还在制作哦，敬请期待~");
                        }

                    }else {
                        showBuyDialog();
                    }
                }
                break;

            case R.id.tv_buy_state:
                // Opens the book page only while not bought. 0x21 equals 33, the same request code
                // used by the buy dialog and checked in onActivityResult.
                if (detail.getIsBought() != 1) {
                    Intent intent = new Intent(this, AgentWebActivity.class);
                    intent.putExtra("title", "童书馆");
                    intent.putExtra("loadUrl", detail.getBooksLinks());
                    startActivityForResult(intent, 0x21);
                }
                break;
        }
    }

    public void showBuyDialog() {
        // The dialog is created once and reused. Its text and listener are set again on every
        // call.
        if(buyDialog == null) {
            buyDialog = DialogFactory.getInstance().createConfirmDialog();
        }

        buyDialog.setConfirmData("购买配套戏剧英语绘本后\n即可解锁故事导读和外教朗读视频", "立即购买", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyDialog.dismiss();
                Intent intent = new Intent(SourceDetailActivity.this, AgentWebActivity.class);
                intent.putExtra("title", "童书馆");
                intent.putExtra("loadUrl", detail.getBooksLinks());
                startActivityForResult(intent, 33);
            }
        });
        buyDialog.showDialog(getFragmentManager());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after either buy path returns with request code 33, whatever the resultCode, so the
        // presenter can refresh state after a possible purchase.
        if(requestCode == 33) {
            presenter.checkCollected();
        }
    }

    public void refreshDubButton() {
        // The button is disabled only when b_2.a returns true for the selected roles and there is
        // also no default role. Any other case enables it.
        if (b_2.a(roleAdapter.getSelectedRoles()) && defaultSelectRole == null) {
            mBtnDub.setEnabled(false);
            mBtnDub.setBackgroundResource(R.drawable.selector_gray);
        } else {
            mBtnDub.setEnabled(true);
            mBtnDub.setBackgroundResource(R.drawable.selector_theme);
        }
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            case 33:
                // Only the instance equal to DevRing.a().c() reacts, so other open instances of
                // this screen ignore the event. Cases 22 and 29 use the same check.
                if (DevRing.a().c() == this) {
                    refreshDubButton();
                }
                break;

            case 51:
                if (rankAdapter != null) {
                    // The event data must be a non-null String, because equals is called on it.
                    // Every matching item that is not yet praised gets a count increment of 1.
                    String productId = (String) event.getData();
                    boolean has = false;
                    for (RankItem rankItem : rankAdapter.getItems()) {
                        if (productId.equals(rankItem.getId()) && rankItem.getIsPraised() == 0) {
                            rankItem.setIsPraised(1);
                            rankItem.setPraiseCount(rankItem.getPraiseCount() + 1);
                            has = true;
                        }
                    }
                    // Redraws only when an item changed, so praise events for other products cost
                    // nothing.
                    if (has) {
                        rankAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case 34:
                if (UserSession.getInstance().isLoggedIn()) {
                    presenter.reportAbandon();
                }
                break;

            case 35:
                presenter.reportStudyTime();
                break;

            case 21:
                // Sets state 1 again, the same state used at startup, so the whole screen reloads.
                loadLayout.setLayoutState(1);
                break;

            case 22:
                if (DevRing.a().c() == this) {
                    // The data must be a boxed int that is a valid position in rankItems.
                    // rankItems must already be set by showRankList.
                    int position = (int) event.getData();
                    RankItem rankItem = rankItems.get(position);
                    ProductDetailPresenter.launch(this, rankItem.getItemId(), rankItem.getId(), 1, null, null);
                }
                break;

            case 29:
                if (DevRing.a().c() == this) {
                    if (UserSession.getInstance().checkLogin(this)) {
                        showLoading(false);
                        // Saves the position before the request. showDetailLoading later uses it
                        // to update that item once the presenter reports success.
                        selectedRankIndex = (int) event.getData();
                        presenter.submitFeedback(rankItems.get(selectedRankIndex).getId());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(adPresenter != null) {
            adPresenter.detachView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showRankList(List<RankItem> rankList) {
        hideLoading();
        mLlRank.setVisibility(View.VISIBLE);
        rankItems = rankList;
        // Computes the label from the same parity as the toggle. rankType 2 gives m 0, and 3 gives
        // m 1.
        int m = rankType%2;
        if(m == 0) {
            mTvRankType.setText("合作");
        }else if(m == 1) {
            mTvRankType.setText("个人");
        }else if(m == 2) {
            mTvRankType.setText("合作");
        }

        // Loads the first page. In showRankItems, page type 1 replaces the list and shows the
        // empty view when nothing comes back.
        presenter.loadMoreRank(1);
    }

    @Override
    public void setDetailRefreshing(boolean active) {
        if(detail != null) {
            // The bought flag is written back into detail so later study and buy-state clicks use
            // the new value.
            detail.setIsBought(active ? 1 : 0);
        }

        if(active ) {
            mTvBuyState.setText("已购买《读者小剧场系列30册》");
        }else {
            mTvBuyState.setText(CommonUtil.highlight("购买《读者小剧场系列30册》后即可观看 >", 0, 19));
        }
    }

    @Override
    public void showDetailFooter() {
        hideLoading();
        com.jalletia.devring.other.toast.RingToast.show("取消收藏失败");
    }

    @Override
    public void showDetailEmpty() {
        hideLoading();
        // Undoes one increment from the rank-type click, so the next toggle and the label parity
        // continue from the previous type.
        rankType--;
    }

    @Override
    public void showRankItems(int pageType, List<RankItem> rankList) {
        if (pageType == 1) {
            // showRankList2 is called only when b_2.a returns false. Otherwise the list is hidden
            // and the no-rank view is shown.
            if (!b_2.a(rankList)) {
                showRankList2(rankList);
                mRvRank.setVisibility(View.VISIBLE);
                mTvNoRank.setVisibility(View.GONE);
            } else {
                mRvRank.setVisibility(View.GONE);
                mTvNoRank.setVisibility(View.VISIBLE);
            }
        } else if (pageType == 3) {
            // Appending needs an adapter. If page 1 never produced one, this page starts a new
            // list instead.
            if (rankAdapter == null) {
                showRankList2(rankList);
            } else {
                rankAdapter.addItems(rankList);
            }
        }
    }

    @Override
    public void showDetailLoading() {
        hideLoading();
        // Needs rankItems, rankAdapter and selectedRankIndex from event 29. It updates the item
        // locally rather than reloading it, then animates with the new count.
        RankItem rankItem = rankItems.get(selectedRankIndex);
        rankItem.setIsPraised(1);
        rankItem.setPraiseCount(rankItem.getPraiseCount() + 1);
        rankAdapter.playPraiseAnimation(rankItem.getPraiseCount());
    }

    @Override
    public void showDetailMessage(String msg) {
        loadLayout.setLayoutState(3);
        com.jalletia.devring.other.toast.RingToast.show(msg);
    }

    @Override
    public void onActionFailed(String msg) {
        hideLoading();
        com.jalletia.devring.other.toast.RingToast.show(msg);
    }

    @Override
    public void showDetailRetry() {
        // Created once and reused. The close button tears down the dialog view and tells the
        // presenter to release its resources.
        if (progressDialog == null) {
            progressDialog = DialogFactory.getInstance().createProgressDialog();
            progressDialog.setTitle(mDownloadTips[0]);
            progressDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.onDestroyView();
                    presenter.releaseResources();
                }
            });
        }
        progressDialog.showDialog(getFragmentManager());
    }

    @Override
    public void updateDetailProgress(long bytesRead, long contentLength) {
        // contentLength must be positive. The multiply is done in long before the cast, so large
        // files do not overflow. For example, 7,340,032 of 10,485,760 bytes gives 70 and still
        // uses the first tip; 71 and above use the second.
        int progress = (int) (bytesRead * 100 / contentLength);
        if (progress <= 70) {
            progressDialog.setContent(mDownloadTips[0] + " (" + progress + "%)");

        } else {
            progressDialog.setContent(mDownloadTips[1] + " (" + progress + "%)");
        }
        progressDialog.setProgress(progress);
    }

    @Override
    public void showSourceDetail(final SourceDetailRes detailRes, Act act) {
        detail = detailRes;
        collected = detailRes.getIsCollected() == 1;
        // A non-null act hides the ranking and the collect icon, opens the direct role dialog, and
        // later limits role selection to 3 instead of 100.
        if(act != null) {
            mLlRank.setVisibility(View.GONE);
            mIvRight2.setVisibility(View.GONE);
            if(directSelectRoleDialog == null) {
                directSelectRoleDialog = DialogFactory.getInstance().createDirectSelectRoleDialog();
            }
            directSelectRoleDialog.showDialog(getFragmentManager());
        }else {
            mLlRank.setVisibility(View.VISIBLE);
            mIvRight2.setVisibility(View.VISIBLE);
        }
        if (collected) {
            mIvRight2.setImageResource(R.mipmap.ic_collect_selected);
        } else {
            mIvRight2.setImageResource(R.mipmap.ic_collect_unselected);
        }

        setBarTitle(detailRes.getName());

        // The media interface is set before setUp so the player is built on AudioEditor's player.
        // performClick then starts playback without a tap.
        JZVideoPlayer.setMediaInterface(AudioEditor.getInstance().getIjkPlayer());
        mDvSource.setUp(detailRes.getAnimatedVideoFile(), 0, "");
        mDvSource.setIsSourceDub(true);
        DevRing.l().a(detailRes.getCoverThumb(), mDvSource.thumbImageView);
        mDvSource.startButton.performClick();
        mTvSourceTitle.setText(detailRes.getName());
        mTvIntroduce.setText("故事情节：" + detailRes.getDesc());
        mTvRoleCount.setText("(" + detailRes.getItemRoleCount() + "个)");

        defaultSelectRole = detailRes.getCurrentItemRole();
        // With no default role, the first role in the list is pre-selected whenever b_2.a returns
        // false for that list.
        if(defaultSelectRole == null) {
            mLlDefaLinearLayout.setVisibility(View.GONE);
            if(!b_2.a(detailRes.getItemRoleList())) {
                detailRes.getItemRoleList().get(0).setSelected(true);
            }
            mTvSelectRoleTips.setText("选择剧本角色 ");
            if(act != null) {
                mTvSelectRoleTips.append(CommonUtil.highlight("(最多可勾选3个）", 0, 9));
            }
        }else {
            mLlDefaLinearLayout.setVisibility(View.VISIBLE);
            mTvSelectRoleTips.setText("你也可以邀请其他小朋友一起来演出哦：");
            if(UserSession.getInstance().isLoggedIn()) {
                UserInfo userInfo = UserSession.getInstance().getBabyInfo();
                DevRing.l().a(userInfo.getHeadPortraitUrl(), mIvUserAvatar,
                        new h(R.mipmap.pic_default_avatar, R.mipmap.pic_default_avatar));
                mTvUserName.setText(userInfo.getRealName());
            }
            // The highlight starts at 6, which is the length of the label prefix including its
            // trailing space, and spans the digits of the score. A score of 80 highlights 2
            // characters.
            mTvTargetScore.setText(CommonUtil.highlight("挑战分数： " + defaultSelectRole.getQualifiedScore(),
                    6, String.valueOf(defaultSelectRole.getQualifiedScore()).length()));
            DevRing.l().a(defaultSelectRole.getHeadPortraitUrl(), mIvSelectRoleAvatar);

            mTvSelectRoleName.setText(defaultSelectRole.getName());
        }

        int maxNum;
        if(act != null) {
            maxNum = 3;
        }else {
            maxNum = 100;
        }
        // A new adapter is built on every detail load with the limit chosen above.
        // refreshDubButton then reads its selection right away.
        roleAdapter = new RoleSelectAdapter2(detailRes.getItemRoleList(), maxNum);
        mRvRole.setLayoutManager(new GridLayoutManager(this, 2));
        mRvRole.setAdapter(roleAdapter);
        mRvRole.setNestedScrollingEnabled(false);

        refreshDubButton();
        if(detailRes.getAd() != null) {
            mIvAd.setVisibility(View.VISIBLE);
            DevRing.l().a(detailRes.getAd().getImageUrl(), mIvAd);
            adPresenter = new AdPresenter(this);
        }else {
            mIvAd.setVisibility(View.GONE);
        }

        // Rebuilt on each detail load. The dub click's permission callback c depends on it
        // existing.
        permissionDialog = DialogFactory.getInstance().createConfirmDialog();
        permissionDialog.setConfirmData(getString(R.string.record_permission),
                getString(R.string.go_permission), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                        com.jalletia.devring.i.k.a(SourceDetailActivity.this);
                    }
                });

        // Sets the buy-state text and syncs detail's bought flag from the response.
        setDetailRefreshing(detailRes.getIsBought() == 1);

        DevRing.l().a(detailRes.getStoryGuideCoverThumb(), mIvStudyDirect);
        DevRing.l().a(detailRes.getReadingCoverThumb(), mIvStudyReading);

        // State 2 is set only after every view is filled, marking the load cycle complete.
        loadLayout.setLayoutState(2);
    }

    @Override
    public void refreshDetail() {
        hideLoading();
        // Sets the flag and icon locally after success, so the next click calls uncollect without
        // reloading the detail.
        collected = true;
        mIvRight2.setImageResource(R.mipmap.ic_collect_selected);
        com.jalletia.devring.other.toast.RingToast.show("收藏成功");
    }

    @Override
    public void onCollectFailed() {
        hideLoading();
        com.jalletia.devring.other.toast.RingToast.show("添加收藏失败");
    }

    @Override
    public void onUncollectSuccess() {
        hideLoading();
        collected = false;
        mIvRight2.setImageResource(R.mipmap.ic_collect_unselected);
        com.jalletia.devring.other.toast.RingToast.show("取消收藏");
    }

    @Override
    public void hideDetailContent() {
        // Assumes showDetailRetry has already created progressDialog.
        progressDialog.dismiss();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
