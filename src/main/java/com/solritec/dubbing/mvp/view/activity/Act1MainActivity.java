/*
 * Runs the main screen of a dubbing activity: it shows the activity's stages, the user's own
 * works, the dubbing materials, the prize results and a ranking list with three tabs. Two
 * presenters do the network work: presenter loads the detail, the ranks, submissions, praises and
 * the prize address, and rankPresenter looks up works by number. Results come back through the
 * view callbacks, which update the views and clear the loading state. Event-bus messages from the
 * adapters and dialogs lead into the same presenters. The index fields praiseIndex and submitIndex
 * are saved before a request, so the matching callback can find the affected row when the reply
 * arrives.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.contract.ActivityHost;
import com.solritec.dubbing.contract.ActivityProvider;
import com.solritec.dubbing.contract.RankView;
import com.solritec.dubbing.api.ActivityApiImpl;
import com.solritec.dubbing.api.ShopApiImpl;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.Act1DetailRes;
import com.solritec.dubbing.mvp.model.entity.res.Act1RankItem;
import com.solritec.dubbing.mvp.model.entity.res.Act1RankRes;
import com.solritec.dubbing.mvp.presenter.ActMainPresenter;
import com.solritec.dubbing.mvp.presenter.ActShopPresenter;
import com.solritec.dubbing.mvp.presenter.AdPresenter;
import com.solritec.dubbing.mvp.presenter.SourceDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.ActivityItemAdapter;
import com.solritec.dubbing.mvp.view.adpater.Act1RankAdapter;
import com.solritec.dubbing.mvp.view.adpater.MyProductAdapter;
import com.solritec.dubbing.mvp.view.adpater.ProgressAdapter;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ContactPrizeDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.TextDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.utils.CommonUtil;
import com.solritec.dubbing.utils.ScreenUtil;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.RTextView;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the view for both presenters and as their activity provider. Its section radio buttons
 * and the scroll position are kept in step, except while a button-driven jump is running.
 */
public class Act1MainActivity extends BarBaseActivity<ActMainPresenter> implements RankView, ActivityProvider, ActivityHost {

    @BindColor(R.color.theme_color)
    int mColorTheme;
    @BindColor(R.color.black_6)
    int mColorBlack;
    @BindView(R.id.rg_act)
    RadioGroup mRgAct;
    @BindView(R.id.iv_act)
    ImageView mIvAct;
    @BindView(R.id.rv_act1_progress)
    RecyclerView mRvActProgress;
    @BindView(R.id.tv_submit_left_count)
    TextView mTvSubmitLeftCount;
    @BindView(R.id.ll_source)
    LinearLayout mLlSource;
    @BindView(R.id.rv_source)
    RecyclerView mRvSource;
    @BindView(R.id.rl_my_product)
    RelativeLayout mRlMyProduct;
    @BindView(R.id.ll_no_my_product)
    LinearLayout mLlNoMyProduct;
    @BindView(R.id.rv_my_product)
    RecyclerView mRvMyProduct;
    @BindView(R.id.rl_rank)
    RelativeLayout mRlRank;
    @BindView(R.id.tl_rank)
    TabLayout mTlRank;
    @BindView(R.id.tv_my_rank)
    RTextView mTvMyRank;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_no_rank)
    LinearLayout mLlNoRank;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    @BindView(R.id.btn_contact_prize)
    Button mBtnContactPrize;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.sv_act)
    NestedScrollView mSvAct;
    @BindView(R.id.ll_prize_result)
    LinearLayout mLlPrizeResult;
    @BindView(R.id.tv_my_popular_result)
    TextView mTvMyPopularResult;
    @BindView(R.id.ll_my_popular_result)
    LinearLayout mLlMyPopularResult;
    @BindView(R.id.tv_my_study_result)
    TextView mTvMyStudyResult;
    @BindView(R.id.tv_no_prize)
    TextView mTvNoPrize;
    @BindView(R.id.ll_my_study_result)
    LinearLayout mLlMyStudyResult;

    /**
     * Posts the delayed message that turns scroll syncing back on after a section jump; it is
     * released in onDestroy.
     */
    MainHandler handler;
    ProgressAdapter activityTimeAdapter;
    MyProductAdapter worksAdapter;
    ActivityItemAdapter sourceAdapter;
    Act1RankAdapter rankAdapter;
    ActShopPresenter rankPresenter;
    AdPresenter adPresenter;
    OptionDialog optionDialog;
    TextDialog textDialog;
    ShareDialog shareDialog;
    ContactPrizeDialog contactPrizeDialog;
    ConfirmDialog confirmDialog;

    /**
     * Detail from the last successful showActDetail; the event and click handlers read its status,
     * stage index and ad, so it is null until the first load succeeds.
     */
    Act1DetailRes activityDetail;
    /**
     * Rank list in view: 1, 2 and 3 for tab positions 0, 1 and 2 (popularity, high score and study
     * lists). Retry and tab selection set it before each rank load.
     */
    int rankType;
    /**
     * Ranking from the last rank response; only 1 to 100 counts as "on the list", both for the
     * label and for the jump-to-my-row click.
     */
    int myRank;

    /**
     * Row of the rank adapter whose praise request is in flight; set in event 29 and read by
     * hideRankLoading.
     */
    int praiseIndex;
    /**
     * Row of the works adapter being submitted for review; set in event 56 and read when the
     * submit succeeds in showRankEmpty and mvpSuccess.
     */
    int submitIndex;
    /**
     * Set in showActDetail and passed to the contact-prize dialog. Nothing in this class sets it
     * back to false, so once a prize is found it stays true for the life of the activity.
     */
    boolean hasPrize;
    /**
     * When false, the scroll listener leaves the section radio buttons alone. Section clicks clear
     * it, and the handler's message 10 restores it one second later.
     */
    boolean syncScrollEnabled = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_act1_main;
    }

    /**
     * Builds the handler and both presenters. The intent is handed to presenter first, because
     * later calls read presenter.getAct() for share links, searches and material starts.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        handler = new MainHandler(this);
        rankPresenter = new ActShopPresenter(this, new ShopApiImpl());
        presenter = new ActMainPresenter(this, new ActivityApiImpl());
        presenter.loadIntent(getIntent());

        // Retry reloads the detail and always goes back to the popularity list (rankType 1),
        // whatever tab is selected.
        loadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                presenter.loadDetail();
                rankType = 1;
                presenter.loadRank(rankType);
            }
        });
        loadLayout.setLayoutState(1);
    }

    /**
     * Sets up the rank label and the three rank tabs. Tab 0 is added as selected, so createTabView
     * gives it the selected style itself.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        com.jalletia.devring.i.g.a(this, mSvAct, false);

        mTvMyRank.a(3)
                .c(ScreenUtil.dpToPx(this, 13f))
                .b(ScreenUtil.dpToPx(this, 15f))
                .setCompoundDrawablePadding(ScreenUtil.dpToPx(this, 5f));

        // The indicator height is passed in pixels, not dp.
        mTlRank.setSelectedTabIndicatorColor(mColorTheme);
        mTlRank.setSelectedTabIndicatorHeight(10);

        // The three tabs match rankType 1, 2 and 3 in this order; their titles come from
        // createTabView.
        mTlRank.addTab(mTlRank.newTab(), true);
        mTlRank.addTab(mTlRank.newTab(), false);
        mTlRank.addTab(mTlRank.newTab(), false);

        for (int i = 0; i < mTlRank.getTabCount(); i++) {
            mTlRank.getTabAt(i).setCustomView(createTabView(i));
        }
        CommonUtil.setIndicatorMargin(mTlRank, 0, 25);
    }

    @Override
    protected void initListeners() {
        // Only selection triggers a request; tapping the current tab again does nothing.
        mTlRank.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // setTextSize without a unit uses sp, so the tab switches between 12sp normal and 15sp
            // bold, the same sizes createTabView uses.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(12);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Starts the loading state before the request; every rank callback below calls
                // hideLoading to end it.
                showLoading(false);

                switch (tab.getPosition()) {
                    case 0:
                        rankType = 1;
                        break;
                    case 1:
                        rankType = 2;
                        break;
                    case 2:
                        rankType = 3;
                        break;
                }
                presenter.loadRank(rankType);
            }
        });
        // Checks the radio button for whichever section the top of the scroll view is in. The
        // sections lie top to bottom as my works, materials, ranks. For example, with tops at 400,
        // 1200 and 2000, a scrollY of 1500 checks the materials button.
        mSvAct.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (syncScrollEnabled) {
                    if (scrollY >= mRlMyProduct.getY() && scrollY < mLlSource.getY()) {
                        mRgAct.check(R.id.rbtn_product);

                    } else if (scrollY >= mLlSource.getY() && scrollY < mRlRank.getY()) {
                        mRgAct.check(R.id.rbtn_source);

                    } else if (scrollY >= mRlRank.getY()) {
                        mRgAct.check(R.id.rbtn_rank);

                    } else {
                        // Above the my-works section, no section button is checked.
                        mRgAct.clearCheck();
                    }
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Fills every section from one detail response. A null response sets layout state 3 and shows
     * a "no activity data" toast.
     */
    @Override
    public void showActDetail(Act1DetailRes activityDetail) {
        if (null != activityDetail) {
            this.activityDetail = activityDetail;

            mIvRight2.setImageResource(R.mipmap.ic_share);
            com.jalletia.devring.DevRing.l().a(activityDetail.getCoverImage(), mIvAct);

            // Both the stage progress list and the works list get getCurrentIndex, the stage the
            // activity is in now.
            activityTimeAdapter = new ProgressAdapter(activityDetail.getActivityTimeList(), activityDetail.getCurrentIndex());
            mRvActProgress.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            mRvActProgress.setAdapter(activityTimeAdapter);
            // Label "works that can be submitted for review N". The prefix "可提交审核作品数 " is 9
            // characters, so highlighting starts at index 9 and covers the digits. For example, 3
            // gives start 9 and length 1.
            mTvSubmitLeftCount.setText(CommonUtil.highlightText("可提交审核作品数 " + activityDetail.getCanSubmitNum() + " 个", 9, String.valueOf(activityDetail.getCanSubmitNum()).length()));

            // An empty works list shows the placeholder in place of the list.
            if (com.jalletia.devring.i.b_2.a(activityDetail.getActivityWorksList())) {
                mLlNoMyProduct.setVisibility(View.VISIBLE);
                mRvMyProduct.setVisibility(View.GONE);
            } else {
                mLlNoMyProduct.setVisibility(View.GONE);
                mRvMyProduct.setVisibility(View.VISIBLE);
                worksAdapter = new MyProductAdapter(activityDetail.getActivityWorksList(), activityDetail.getCurrentIndex());
                mRvMyProduct.setLayoutManager(new LinearLayoutManager(this));
                mRvMyProduct.setNestedScrollingEnabled(false);
                mRvMyProduct.setAdapter(worksAdapter);
            }

            // 配音素材
            sourceAdapter = new ActivityItemAdapter(activityDetail.getActivityItemList());
            mRvSource.setLayoutManager(new GridLayoutManager(this, 2));
            mRvSource.setNestedScrollingEnabled(false);
            mRvSource.setAdapter(sourceAdapter);

            // 广告位图片
            if (null != activityDetail.getAd()) {
                mIvAd.setVisibility(View.VISIBLE);
                com.jalletia.devring.DevRing.l().a(activityDetail.getAd().getImageUrl(), mIvAd);
                // adPresenter is created only when an ad exists; the ad image is visible only
                // then, so the iv_ad click can rely on it.
                adPresenter = new AdPresenter(this);
            } else {
                mIvAd.setVisibility(View.GONE);
            }

            // 战绩
            if (activityDetail.getCurrentIndex() >= 2) {
                mLlPrizeResult.setVisibility(View.VISIBLE);

                List<Act1DetailRes.ActivityWorksListBean> actWorksList = activityDetail.getActivityWorksList();
                List<Act1DetailRes.ActivityWorksListBean> popularList = new ArrayList<>();
                List<Act1DetailRes.ActivityWorksListBean> studyList = new ArrayList<>();
                for (Act1DetailRes.ActivityWorksListBean workBean : actWorksList) {
                    // Popularity ranks 1 to 10 are listed, but only ranks 1 to 3 count as a prize.
                    if (workBean.getReviewStatus() == 2
                            && workBean.getPopularityRanking() > 0
                            && workBean.getPopularityRanking() <= 10) {
                        popularList.add(workBean);
                        if (workBean.getPopularityRanking() >= 1 && workBean.getPopularityRanking() <= 3) {
                            hasPrize = true;
                        }
                    }

                    // Any listed study rank, 1 to 10, counts as a prize.
                    if (workBean.getReviewStatus() == 2
                            && workBean.getStudyRanking() > 0
                            && workBean.getStudyRanking() <= 10) {
                        studyList.add(workBean);
                        hasPrize = true;
                    }
                }

                // Sorts each list by rank in ascending order. Subtraction cannot overflow, because
                // ranks here are kept within 1 to 10.
                Collections.sort(popularList, new Comparator<Act1DetailRes.ActivityWorksListBean>() {
                    @Override
                    public int compare(Act1DetailRes.ActivityWorksListBean o1, Act1DetailRes.ActivityWorksListBean o2) {
                        return o1.getPopularityRanking() - o2.getPopularityRanking();
                    }
                });

                Collections.sort(studyList, new Comparator<Act1DetailRes.ActivityWorksListBean>() {
                    @Override
                    public int compare(Act1DetailRes.ActivityWorksListBean o1, Act1DetailRes.ActivityWorksListBean o2) {
                        return o1.getStudyRanking() - o2.getStudyRanking();
                    }
                });

                // When neither list has an entry, a "no prize" text takes the place of the result
                // rows and the contact button.
                if (com.jalletia.devring.i.b_2.a(popularList) && com.jalletia.devring.i.b_2.a(studyList)) {
                    mLlMyPopularResult.setVisibility(View.GONE);
                    mLlMyStudyResult.setVisibility(View.GONE);
                    mBtnContactPrize.setVisibility(View.GONE);
                    mTvNoPrize.setVisibility(View.VISIBLE);
                } else {
                    mBtnContactPrize.setVisibility(View.VISIBLE);
                    mTvNoPrize.setVisibility(View.GONE);

                    if (!com.jalletia.devring.i.b_2.a(popularList)) {
                        mLlMyPopularResult.setVisibility(View.VISIBLE);
                        for (Act1DetailRes.ActivityWorksListBean workBean : popularList) {
                            // Appends lines such as "1024作品获得第3名". Start = sid length 4 + 4 = 8,
                            // and length = 1 digit + 2 = 3, so the highlight covers "第3名". The
                            // study loop below uses the same offsets with the study rank.
                            mTvMyPopularResult.append(CommonUtil.highlightText(workBean.getSid() + "作品获得第" + workBean.getPopularityRanking() + "名\n",
                                    String.valueOf(workBean.getSid()).length() + 4,
                                    String.valueOf(workBean.getPopularityRanking()).length() + 2));
                        }
                    } else {
                        mLlMyPopularResult.setVisibility(View.GONE);
                    }

                    if (!com.jalletia.devring.i.b_2.a(studyList)) {
                        mLlMyStudyResult.setVisibility(View.VISIBLE);
                        for (Act1DetailRes.ActivityWorksListBean workBean : studyList) {
                            mTvMyStudyResult.append(CommonUtil.highlightText(workBean.getSid() + "作品获得第" + workBean.getStudyRanking() + "名\n",
                                    String.valueOf(workBean.getSid()).length() + 4,
                                    String.valueOf(workBean.getStudyRanking()).length() + 2));
                        }
                    } else {
                        mLlMyStudyResult.setVisibility(View.GONE);
                    }

                    // A value of 1 means an address was already submitted, so the button shows
                    // "prize claim contacted" and is disabled. This matches what showRankLoading
                    // does after a fresh submission.
                    if (activityDetail.getIsSubmittedRcvAddress() == 1) {
                        mBtnContactPrize.setBackgroundResource(R.drawable.shape_round_gray);
                        mBtnContactPrize.setText("已联系兑奖");
                        mBtnContactPrize.setEnabled(false);
                    } else {
                        mBtnContactPrize.setBackgroundResource(R.drawable.selector_round_theme);
                        mBtnContactPrize.setText("联系兑奖");
                        mBtnContactPrize.setEnabled(true);
                    }
                }
            } else {
                mLlPrizeResult.setVisibility(View.GONE);
            }

            // State 2 is set only after every section is filled.
            loadLayout.setLayoutState(2);

            // Status 0 shows an "activity not started" dialog and status 2 an "activity ended"
            // dialog. Status 1 shows none. The one confirm dialog is created lazily and reused for
            // both.
            switch (activityDetail.getStatus()) {
                case 0:
                    if (null == confirmDialog) {
                        confirmDialog = DialogFactory.getInstance().createConfirmDialog();
                    }
                    confirmDialog.setConfirmData("活动未开始", "我知道了", null);
                    confirmDialog.showDialog(getFragmentManager());
                    break;
                case 2:
                    if (null == confirmDialog) {
                        confirmDialog = DialogFactory.getInstance().createConfirmDialog();
                    }
                    confirmDialog.setConfirmData("活动已结束", "我知道了", null);
                    confirmDialog.showDialog(getFragmentManager());
                    break;
            }
        } else {
            loadLayout.setLayoutState(3);
            com.jalletia.devring.other.toast.RingToast.show("无活动数据");
        }
    }

    /**
     * Rebuilds the rank list for the current tab. The adapter is given the field rankType, which
     * the tab listener or retry set before the load, not the rankType parameter.
     */
    @Override
    public void showActRank(Act1RankRes rankRes, int rankType) {
        hideLoading();

        if (!com.jalletia.devring.i.b_2.a(rankRes.getList())) {
            mLlNoRank.setVisibility(View.GONE);
            mTvMyRank.setVisibility(View.VISIBLE);
            mRvRank.setVisibility(View.VISIBLE);
            // "My rank No. N" puts N at index 6 after the six-character prefix. For example, 12
            // highlights two characters from index 6 and adds the location icon. A ranking of 0 or
            // more than 100 shows "not on the list yet" and no icon.
            myRank = rankRes.getRanking();
            if (myRank <= 100 && myRank > 0) {
                mTvMyRank.setText(CommonUtil.highlightText("我的排名 第" + myRank + "名", 6, String.valueOf(myRank).length()));
                mTvMyRank.a(getResources().getDrawable(R.mipmap.ic_location));
            } else {
                mTvMyRank.setText("暂未上榜哦");
                mTvMyRank.a(null);
            }

            rankAdapter = new Act1RankAdapter(rankRes.getList(), this.rankType);
            mRvRank.setNestedScrollingEnabled(false);
            mRvRank.setLayoutManager(new LinearLayoutManager(this));
            mRvRank.setAdapter(rankAdapter);
        } else {
            mLlNoRank.setVisibility(View.VISIBLE);
            mTvMyRank.setVisibility(View.GONE);
            mRvRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRankError(String rankError) {
        hideLoading();

        com.jalletia.devring.other.toast.RingToast.show(rankError);
    }

    /**
     * Shows the message and switches to the empty-rank state.
     */
    @Override
    public void showRankTitle(String rankTitle) {
        hideLoading();

        com.jalletia.devring.other.toast.RingToast.show(rankTitle);
        mLlNoRank.setVisibility(View.VISIBLE);
        mTvMyRank.setVisibility(View.GONE);
        mRvRank.setVisibility(View.GONE);
    }

    /**
     * Called when a review submission succeeds; it updates the row saved in submitIndex by event
     * 56.
     */
    @Override
    public void showRankEmpty() {
        hideLoading();
        com.jalletia.devring.other.toast.RingToast.show("提交成功");

        mvpSuccess(submitIndex);
    }

    /**
     * Called when the prize address is submitted. It assumes contactPrizeDialog already exists,
     * since only the contact-prize click starts that request.
     */
    @Override
    public void showRankLoading() {
        hideLoading();
        contactPrizeDialog.dismiss();
        mBtnContactPrize.setBackgroundResource(R.drawable.shape_round_gray);
        mBtnContactPrize.setText("已联系兑奖");
        mBtnContactPrize.setEnabled(false);
        com.jalletia.devring.other.toast.RingToast.show("提交成功");
    }

    /**
     * Called when a praise succeeds. It marks the row saved in praiseIndex as praised, adds one to
     * its count and animates using the new count.
     */
    @Override
    public void hideRankLoading() {
        hideLoading();

        Act1RankItem rankItem = rankAdapter.getItems().get(praiseIndex);
        rankItem.setIsPraised(1);
        rankItem.setPraiseCount(rankItem.getPraiseCount() + 1);
        rankAdapter.playLikeAnimation(rankItem.getPraiseCount());
    }

    @Override
    public void showRankDate(String rankDate) {
        hideLoading();

        com.jalletia.devring.other.toast.RingToast.show(rankDate);
    }

    @Override
    public void showRequestFail(String message) {
        hideLoading();

        com.jalletia.devring.other.toast.RingToast.show(message);
    }

    /**
     * Puts the page into layout state 3, the same state used when no detail arrives.
     */
    @Override
    public void showRankHint(String rankHint) {
        loadLayout.setLayoutState(3);
        com.jalletia.devring.other.toast.RingToast.show(rankHint);
    }

    /**
     * Handles the toolbar, the section buttons, search, the rank label, the ad and the prize and
     * tips buttons.
     */
    @OnClick({R.id.tv_act_rule, R.id.iv_right2, R.id.abl_base, R.id.rbtn_product, R.id.rbtn_source,
            R.id.rbtn_rank, R.id.tv_search, R.id.tv_my_rank, R.id.iv_ad, R.id.btn_contact_prize, R.id.btn_dub_tips})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_act_rule:
                Intent intent = new Intent(this, HelpInfoActivity.class);
                intent.putExtra("infoId", 8);
                startActivity(intent);
                break;
            // Sharing needs a logged-in user. The share dialog is created once and reused with
            // type 3 and the current activity's id.
            case R.id.iv_right2:
                if (UserSession.getInstance().checkLogin(this)) {
                    if (null == shareDialog) {
                        shareDialog = DialogFactory.getInstance().createShareDialog();
                    }
                    shareDialog.setType(3);
                    shareDialog.setLinkInfo(presenter.getAct().getId(), "0");
                    shareDialog.showDialog(getFragmentManager());
                }
                break;
            case R.id.abl_base:
                mSvAct.scrollTo(0, 0);
                break;
            // Section jumps turn scroll syncing off before scrollTo, so the scroll listener does
            // not override the chosen button during the jump. Message 10, sent one second later,
            // turns it back on.
            case R.id.rbtn_product:
                syncScrollEnabled = false;
                mSvAct.scrollTo(0, (int) mRlMyProduct.getY());
                handler.sendEmptyMessageDelayed(10, 1000);
                break;
            case R.id.rbtn_source:
                syncScrollEnabled = false;
                mSvAct.scrollTo(0, (int) mLlSource.getY());
                handler.sendEmptyMessageDelayed(10, 1000);
                break;
            case R.id.rbtn_rank:
                syncScrollEnabled = false;
                mSvAct.scrollTo(0, (int) mRlRank.getY());
                handler.sendEmptyMessageDelayed(10, 1000);
                break;
            case R.id.tv_search:
                // All spaces are removed before the empty check, so input made only of spaces
                // counts as empty.
                String code = mEtSearch.getText().toString().replace(" ", "");
                if (!TextUtils.isEmpty(code)) {
                    showLoading(false);
                    rankPresenter.loadProduct(presenter.getAct(), code);
                } else {
                    com.jalletia.devring.other.toast.RingToast.show("作品编号不可为空哦~");
                }
                com.jalletia.devring.i.g.a(mEtSearch);
                break;
            // Scrolls the page to the user's own row, but only for ranks 1 to 100. post waits for
            // the pending layout of the rank list.
            case R.id.tv_my_rank:
                if (myRank > 0 && myRank <= 100) {
                    mRvRank.post(new Runnable() {
                        @Override
                        public void run() {
                            // Child myRank - 1 is the row at that rank only if all rows are
                            // attached as children; if no child exists at that index, nothing
                            // scrolls.
                            View itemView = mRvRank.getChildAt(myRank - 1);
                            if (null != itemView) {
                                // Row top inside the page plus a third of its height. For example,
                                // 2000 + 300 + 90 / 3 = 2330.
                                float y = mRlRank.getY() + itemView.getY() + itemView.getHeight() / 3;
                                mSvAct.scrollTo(0, (int) (y));
                            }
                        }
                    });
                }
                break;
            case R.id.iv_ad:
                // Relies on adPresenter and the ad from the last detail; see the setup in
                // showActDetail.
                adPresenter.onAdClick(activityDetail.getAd());
                break;
            case R.id.btn_contact_prize:
                if (null == contactPrizeDialog) {
                    contactPrizeDialog = DialogFactory.getInstance().createContactPrizeDialog();
                }
                // The dialog is created once, but the listener is set again on each open. The user
                // name, phone and address from the dialog must all be non-empty before the request
                // starts; a reply goes to showRankLoading.
                contactPrizeDialog.setOptions(true, hasPrize, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String birth = contactPrizeDialog.getUserName();
                        String school = contactPrizeDialog.getPhone();
                        String address = contactPrizeDialog.getAddress();

                        if (TextUtils.isEmpty(birth) || TextUtils.isEmpty(school) || TextUtils.isEmpty(address)) {
                            com.jalletia.devring.other.toast.RingToast.show("请完善信息");
                        } else {
                            showLoading(false);
                            presenter.submitRecord(birth, school, address);
                        }
                    }
                });
                contactPrizeDialog.showDialog(getFragmentManager());
                break;
            // Works like the materials section button, but checks that button explicitly, because
            // syncing is off during the jump.
            case R.id.btn_dub_tips:
                syncScrollEnabled = false;
                mSvAct.scrollTo(0, (int) mLlSource.getY());
                handler.sendEmptyMessageDelayed(10, 1000);
                mRgAct.check(R.id.rbtn_source);

                com.jalletia.devring.other.toast.RingToast.show("请选择下方的配音素材开始配音哦~");
                break;
        }
    }

    /**
     * Events from adapters and dialogs. Events 22, 1 and 29 are acted on only when DevRing.a().c()
     * returns this instance; the others are handled whenever they arrive.
     */
    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            // query a works by its number
            case 57: {
                String sid = (String) event.getData();
                showLoading(false);
                rankPresenter.loadProduct(presenter.getAct(), sid);
                break;
            }
            // rank item clicked
            case 22:
                if (com.jalletia.devring.DevRing.a().c() == this) {
                    int pos = (int) event.getData();
                    Act1RankItem rankItem = rankAdapter.getItems().get(pos);
                    showLoading(false);
                    rankPresenter.loadProduct(presenter.getAct(), rankItem.getSid() + "");
                }
                break;
            // dubbing source clicked
            case 1:
                if (com.jalletia.devring.DevRing.a().c() == this) {
                    // Materials open only while status is 1; status 0 and 2 show a not-started or
                    // ended toast.
                    switch (activityDetail.getStatus()) {
                        case 0:
                            com.jalletia.devring.other.toast.RingToast.show("活动还未开始哦，暂不可发起配音");
                            break;
                        case 1:
                            SourceDetailPresenter.start(this, ((Act1DetailRes.ActivityItemListBean) event.getData()).getId(), 0, presenter.getAct());
                            break;
                        case 2:
                            com.jalletia.devring.other.toast.RingToast.show("活动已结束哦");
                            break;
                    }
                }
                break;
            // confirm submitting a works for review
            case 56:
                // The submitIndex field is read when the confirm button is pressed, so the dialog
                // built once still submits the latest row.
                submitIndex = (int) event.getData();
                if (null == optionDialog) {
                    optionDialog = DialogFactory.getInstance().createOptionDialog();
                    optionDialog.setOptions("确认要提交作品进行审核吗？一经提交不可撤回、修改哦。", "确认提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionDialog.dismiss();
                            showLoading(false);
                            // A reply goes to showRankEmpty, which marks this row as submitted.
                            presenter.setStatus(String.valueOf(worksAdapter.getItems().get(submitIndex).getSid()));
                        }
                    }, "再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionDialog.dismiss();
                        }
                    });
                }
                optionDialog.showDialog(getFragmentManager());
                break;
            // expert comment
            case 54: {
                String comment = (String) event.getData();

                if (null == textDialog) {
                    textDialog = DialogFactory.getInstance().createTextDialog();
                }
                textDialog.setDialogContent("专家评语", comment, null);
                textDialog.showDialog(getFragmentManager());
                break;
            }
            // review rejection reason
            case 55: {
                String reason = (String) event.getData();

                if (null == textDialog) {
                    textDialog = DialogFactory.getInstance().createTextDialog();
                }
                textDialog.setDialogContent("作品审核未通过哦", reason, null);
                textDialog.showDialog(getFragmentManager());
                break;
            }
            // praise a rank item
            case 29:
                if (com.jalletia.devring.DevRing.a().c() == this) {
                    if (UserSession.getInstance().checkLogin(this)) {
                        // Praise is allowed only at stage index 0, and only after a detail has
                        // loaded.
                        if (null != activityDetail && activityDetail.getCurrentIndex() == 0) {
                            showLoading(false);

                            // Saved before the request so that hideRankLoading updates the same
                            // row.
                            praiseIndex = (int) event.getData();
                            presenter.fetchByCode(rankAdapter.getItems().get(praiseIndex).getDubbingStatId());
                        } else {
                            com.jalletia.devring.other.toast.RingToast.show("现在不能点赞哦~");
                        }
                    }
                }
                break;
            // a dubbing was praised elsewhere
            case 51:
                // Applied only to the popularity list, the only list this case updates.
                if (rankType == 1 && null != rankAdapter) {
                    boolean flag = false;
                    String dubIds = (String) event.getData();
                    for (Act1RankItem rankItem : rankAdapter.getItems()) {
                        // Only rows that are not yet praised are counted, so a repeated event does
                        // not add a second like. Every row with the matching id is updated.
                        if (dubIds.equals(rankItem.getDubbingStatId()) && rankItem.getIsPraised() == 0) {
                            rankItem.setIsPraised(1);
                            rankItem.setPraiseCount(rankItem.getPraiseCount() + 1);
                            flag = true;
                        }
                    }
                    // The list is redrawn only when a row changed.
                    if (flag) {
                        rankAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Puts the page back into layout state 1, the state initData starts with.
            case 35:
                loadLayout.setLayoutState(1);
                break;
        }
    }

    /**
     * Removing pending messages stops a delayed message 10 from reaching a destroyed screen. Both
     * extra presenters are detached here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != rankPresenter) rankPresenter.detachView();
        if (null != adPresenter) adPresenter.detachView();
    }

    /**
     * Inflates a tab with no parent. The selected tab 0 gets 15sp bold and the others 12sp normal,
     * the same styles the selection listener switches between. Every tab gets the width from the
     * dp70 dimension.
     */
    private View createTabView(int pos) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_act1_tab, null);
        TextView tvTab = tabView.findViewById(R.id.tv_tab);
        switch (pos) {
            case 0:
                tvTab.setText("人气榜");
                tvTab.setTextSize(15);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                tvTab.setText("高分榜");
                tvTab.setTextSize(12);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                tvTab.setText("学霸榜");
                tvTab.setTextSize(12);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
        tvTab.setWidth(ScreenUtil.dimenToPx(this, R.dimen.dp70));
        return tabView;
    }

    private void mvpSuccess(int pos) {
        // Sets the row to review status 1 in both the item and the adapter's view. It then lowers
        // the submittable count by one, for example from 3 to 2, and redraws the label with the
        // same index-9 highlight as showActDetail.
        worksAdapter.getItems().get(pos).setReviewStatus(1);
        worksAdapter.updateReviewStatus(pos, 1);
        //可提交作品数
        activityDetail.setCanSubmitNum(activityDetail.getCanSubmitNum() - 1);
        mTvSubmitLeftCount.setText(CommonUtil.highlightText("可提交审核作品数 " + activityDetail.getCanSubmitNum() + " 个", 9, String.valueOf(activityDetail.getCanSubmitNum()).length()));
    }


    /**
     * Static, and holds the activity only through a weak reference, so a pending delayed message
     * does not keep a closed activity alive.
     */
    private static class MainHandler extends Handler {
        private WeakReference<Act1MainActivity> activityRef;

        public MainHandler(Act1MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // After the activity is collected, messages are dropped.
            Act1MainActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            switch (msg.what) {
                // scroll-to-section finished, let scrolling drive the tab check again
                case 10:
                    activity.syncScrollEnabled = true;
                    break;
            }
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
