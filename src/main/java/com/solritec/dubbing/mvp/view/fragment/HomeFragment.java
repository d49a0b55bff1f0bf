/*
 * Runs the home screen, built from three cards: co-products the user published or joined, a
 * vertical pager of request avatars, and a rank list with the user's own placing. HomePresenter
 * fills the cards through the HomeView2 callbacks. Pull-to-refresh and some EventBus codes reload
 * everything through showHomeZip, while the retry callback and rank-type clicks load single
 * sections. Each section's show method clears a loaded flag that a matching callback sets again,
 * and the LoadLayout moves to state 3 only once all three are set. Scroll callbacks animate the
 * top bar, toggle the my-rank strip and page the rank list, a Handler pages the request pager
 * every five seconds, and EventBus codes route taps and praise updates into the cached lists and
 * adapters.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.HomeRepository;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.HomeView2;
import com.solritec.dubbing.mvp.model.entity.CoProductItem;
import com.solritec.dubbing.mvp.model.entity.HomeDataZip;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.CoProductRes;
import com.solritec.dubbing.mvp.model.entity.res.HomeRequestCoRes;
import com.solritec.dubbing.mvp.model.entity.res.RankRes;
import com.solritec.dubbing.mvp.presenter.HomePresenter;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.CoProductListActivity;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.solritec.dubbing.mvp.view.activity.RequestListActivity;
import com.solritec.dubbing.mvp.view.activity.SearchActivity;
import com.solritec.dubbing.mvp.view.adpater.CooperateProductAdapter;
import com.solritec.dubbing.mvp.view.adpater.RankAdapter;
import com.solritec.dubbing.mvp.view.adpater.RequestPagerAdapter;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.widget.PagerIndicator;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.scrollview.ScrollListener;
import com.solritec.dubbing.utils.CommonUtil;
import com.solritec.dubbing.utils.ScreenUtil;
import com.jalletia.devring.other.RingLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     desc   : 首页
 * </pre>
 */


public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView2 {

    @BindView(R.id.nsv_home)
    MyScrollView mMsvHome;
    @BindView(R.id.iv_my_rank)
    ImageView mIvMyRank;
    @BindView(R.id.tv_my_rank)
    TextView mTvMyRank;
    @BindView(R.id.rbtn_publish)
    RadioButton mRbtnPublish;
    @BindView(R.id.rbtn_join)
    RadioButton mRbtnJoin;
    @BindView(R.id.rg_product)
    RadioGroup mRgProduct;
    @BindView(R.id.tv_request_count)
    TextView mTvRequestCount;
    @BindView(R.id.vp_request)
    VerticalViewPager mVpRequest;
    @BindView(R.id.cv_request)
    CardView mCvRequest;
    @BindView(R.id.rv_co_product)
    RecyclerView mRvCoProduct;
    @BindView(R.id.cv_co_product)
    CardView mCvCoProduct;
    @BindView(R.id.tv_rank_type)
    TextView mTvRankType;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    @BindView(R.id.ll_my_rank)
    LinearLayout mLlMyRank;
    @BindView(R.id.tv_my_rank_direct)
    TextView mTvMyRankDirect;
    @BindView(R.id.cv_rank)
    CardView mCvRank;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoCoProduct;
    @BindView(R.id.tv_no_data_tips)
    TextView mTvNoDataTips;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.tv_no_rank)
    TextView mTvNoRank;
    @BindView(R.id.brl_home)
    BGARefreshLayout mBrlHome;
    @BindView(R.id.ll_container)
    LoadLayout mLoadLayout;

    /**
     * The two animators slide mRlBar between 0 and minus the dp50 dimension over 250 ms; they are
     * built once in initView and cancelled in onDestroy.
     */
    ObjectAnimator mShowAnimator, mHideAnimator;
    /**
     * Current index in the request pager. It starts at 1000 and counts down in mAutoScrollTask,
     * and onPageSelected keeps it in sync with manual swipes.
     */
    int mRequestPage;
    /**
     * Guards the bar animators so each scroll callback starts an animation only when the flag
     * actually changes, not on every scroll event.
     */
    public boolean mBarVisible = true;
    /**
     * Compared against the on-screen y of the rank list to decide whether the my-rank strip is
     * shown.
     */
    int mScreenHeight;
    /**
     * Runs mAutoScrollTask; onDestroy clears its queue and sets it to null.
     */
    WeakHandler mHandler;
    /**
     * One flag per section. showHomeRequests, showHomeCoProducts and showHomeRank reset these
     * flags, and showHomeRefresh, showHomeData and showHomeRetry set them again.
     */
    boolean mCoProductLoaded, mRequestLoaded, mRankLoaded;

    RequestPagerAdapter requestAdapter;
    CooperateProductAdapter coProductAdapter;
    RankAdapter rankAdapter;

    /**
     * Cached server lists. EventBus positions index into them, and read markers are written into
     * their items.
     */
    List<CoProductItem> mPublishedProducts, mJoinedProducts;
    List<RankItem> mRankItems;
    /**
     * Index of the rank item being praised. It is stored by bus event 29 before the presenter
     * call, and hideHomeContent reads it later.
     */
    int mPraiseIndex;
    // 1 = published products shown, 2 = joined products shown
    int mProductType, mMyRanking;

    /**
     * Rank type counter, not the type itself. The label uses mRankType % 3, and the tv_rank_type
     * click maps a remainder of 0 to type 3 before loading. Starting from 2, the first click gives
     * 3 → type 3, the next gives 4 → type 1, then 5 → type 2.
     */
    int mRankType = 2;


    /**
     * Static nested Handler that holds no implicit reference to the fragment; it is only used to
     * post and remove mAutoScrollTask.
     */
    private static class WeakHandler extends Handler {

        public WeakHandler(HomeFragment super_class) {
            //弱引用
            new WeakReference<HomeFragment>(super_class);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The handler and presenter are created before the listeners below, because those
        // listeners and initListeners call into both.
        mHandler = new WeakHandler(this);
        presenter = new HomePresenter(this, new HomeRepository());

        // Retry resets the rank type to 2 and fires the three section loads separately, whereas
        // pull-to-refresh goes through a single loadHomeData call.
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                mRankType = 2;
                presenter.loadCoProducts();
                presenter.loadHomeRequestCo();
                presenter.loadRank(mRankType);
            }
        });
        // Layout state 1 stays in place until a show method switches it to 2, or until all three
        // loaded flags switch it to 3.
        mLoadLayout.setLayoutState(1);

        mScreenHeight = com.jalletia.devring.i.c_2.b(activity);

        mHideAnimator = ObjectAnimator.ofFloat(mRlBar, "translationY", 0, -ScreenUtil.dimenToPx(activity, R.dimen.dp50));
        mHideAnimator.setDuration(250);
        mHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Made invisible only after the slide finishes, so the bar stays visible while it
                // moves up; MainActivity is told once the bar is gone.
                mRlBar.setVisibility(View.INVISIBLE);
                ((MainActivity) activity).onTopBarHidden();
            }
        });

        mShowAnimator = ObjectAnimator.ofFloat(mRlBar, "translationY", -ScreenUtil.dimenToPx(activity, R.dimen.dp50), 0);
        mShowAnimator.setDuration(250);
        mShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Made visible at the start, before the bar slides down from above, so the
                // slide-in can be seen.
                mRlBar.setVisibility(View.VISIBLE);
                ((MainActivity) activity).onTopBarShown();
            }
        });
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initListeners() {

        mVpRequest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

                // Each time a swipe settles, the five-second countdown starts again, so the
                // auto-scroll never fires right after a manual page change.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    restartAutoScroll();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-scroll position in sync after a swipe; otherwise the next tick
                // would jump back to the old index.
                mRequestPage = position;
            }


        });
        mMsvHome.setMyScrollViewListener(new ScrollListener() {
            @Override
            public void onScrolledToTop() {
                // Runs only when mBarVisible is false, then flips the flag, so repeated top events
                // do not restart the animator.
                if (!mBarVisible) {
                    mBarVisible = true;
                    mHideAnimator.start();
                }
            }

            @Override
            public void onScrolledToMiddle() {
                // The same flip-once guard for the middle of the page, driven by the opposite
                // value of mBarVisible.
                if (mBarVisible) {
                    mBarVisible = false;
                    mShowAnimator.start();
                }
            }

            @Override
            public void onScrolledToBottom() {
                // Asks the presenter for more rank items with mode 3, which showHomeRankItems
                // handles by appending to rankAdapter.
                presenter.refreshRank(3);
            }

        });

        mMsvHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The my-rank strip is only managed when the user has a ranking above 0. It is
                // shown once the rank list's top edge rises above mScreenHeight, and hidden
                // otherwise. The visibility checks skip redundant setVisibility calls on every
                // scroll pixel.
                if (mMyRanking > 0) {
                    int[] location = new int[2];
                    mRvRank.getLocationOnScreen(location);
                    if (location[1] < mScreenHeight) {
                        if (mLlMyRank.getVisibility() != View.VISIBLE) {
                            mLlMyRank.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mLlMyRank.getVisibility() != View.GONE) {
                            mLlMyRank.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        mBrlHome.setRefreshViewHolder(new RefreshViewHolder(activity, false));
        mBrlHome.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refresh goes back to rank type 2, matching the initial value, so the label and
                // the next click cycle start over.
                mRankType = 2;
                presenter.loadHomeData(mRankType);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more is answered with false and starts no request here; paging of the rank
                // list is driven by onScrolledToBottom instead.
                return false;
            }
        });
    }


    @Override
    public void showHomeZip(HomeDataZip resZip) {

        // The refresh spinner ends first, then the three sections render in order: co-products,
        // requests, rank.
        mBrlHome.endRefreshing();
        showHomeCoProducts(resZip.getCoProductRes());
        showHomeRequests(resZip.getHomeRequestCoRes());
        showHomeRank(resZip.getRankRes());
    }


    @Override
    public void showHomeRequests(HomeRequestCoRes requestCoRes) {
        mRequestLoaded = false;

        // The card is filled only when the helper returns false for the avatar list. Otherwise the
        // card, the pager and the layout state are left as they were.
        if (!com.jalletia.devring.i.b_2.a(requestCoRes.getAvatarList())) {
            mCvRequest.setVisibility(View.VISIBLE);
            int count = requestCoRes.getTotalCount();
            String requestCount = String.valueOf(count);
            // Counts of 10000 and up are shown in units of ten thousand with one truncated
            // decimal. For 12345: tenThousands = 1 and 12345 / 1000 = 12, so 12 - 10 = 2, giving
            // "1.2" and "1.2W". For 20000 the result is "2.0W", because Float.valueOf keeps the
            // ".0".
            if (count >= 10000) {
                int tenThousands = count / 10000;
                requestCount = Float.valueOf(tenThousands + "." + (count / 1000 - tenThousands * 10)) + "W";
            }

            // Highlights characters 0 to the length of the count string, so only the number stands
            // out in front of the fixed suffix.
            mTvRequestCount.setText(CommonUtil.highlight(requestCount + "个作品等你来挑战", 0, String.valueOf(requestCount).length()));
            // split the avatars into pages of four
            List<List<String>> pagerContent = new ArrayList<>();
            List<String> uncheckedList = requestCoRes.getAvatarList();
            int size = uncheckedList.size();
            int startIndex = 0;
            int endIndex = 4;
            // Example: 10 avatars give subList(0,4), subList(4,8), and then a remainder page
            // subList(8,10), so 3 pages. The pages are subList views backed by the response list.
            while (size >= 4) {
                pagerContent.add(uncheckedList.subList(startIndex, endIndex));
                startIndex += 4;
                endIndex += 4;
                size -= 4;
            }
            if (size > 0) {
                pagerContent.add(uncheckedList.subList(startIndex, startIndex + size));
            }
            // The pager starts at index 1000 so mAutoScrollTask can count down for a long time
            // before it has to wrap.
            mRequestPage = 1000;
            requestAdapter = new RequestPagerAdapter(activity, pagerContent);

            mVpRequest.setAdapter(requestAdapter);
            mVpRequest.setCurrentItem(mRequestPage);

            mVpRequest.setPageTransformer(false, new me.kaelaela.verticalviewpager.a.b_2());

            PagerIndicator indicator = new PagerIndicator(activity);
            indicator.attachToViewPager(mVpRequest);

            // Auto-scroll is armed only when there is more than one page; a single page stays
            // still.
            if (pagerContent.size() > 1) {
                restartAutoScroll();
            }

            // Showing the request card switches the load layout to its content state 2.
            mLoadLayout.setLayoutState(2);
        }

    }

    private void restartAutoScroll() {
        // Removing before posting keeps at most one pending tick, however often this is called
        // from page-state changes.
        mHandler.removeCallbacks(mAutoScrollTask);
        mHandler.postDelayed(mAutoScrollTask, 5000);
    }

    private Runnable mAutoScrollTask = new Runnable() {

        @Override
        public void run() {
            // The null check covers the pager view having been cleared when the posted task runs.
            if (mVpRequest != null) {
                // Moves one page back each tick with animation. On reaching 0 it resets to 1000
                // without animation, so the wrap is not seen as a long scroll. The next tick is
                // scheduled by onPageScrollStateChanged when the pager goes idle.
                mRequestPage--;
                if (mRequestPage <= 0) {
                    mRequestPage = 1000;
                    mVpRequest.setCurrentItem(mRequestPage);
                } else {
                    mVpRequest.setCurrentItem(mRequestPage, true);
                }
            }
        }
    };


    @Override
    public void showHomeRank(RankRes rankRes) {
        // Clears the rank flag so the layout cannot reach state 3 until showHomeRetry sets it
        // again.
        mRankLoaded = false;

        dismissLoading();
        mRankItems = rankRes.getList();
        // A ranking of 0 or less hides the my-rank strip. 1 to 100 counts as listed, and above 100
        // as not listed; both the strip text and the ll_my_rank click branch on these ranges.
        mMyRanking = rankRes.getRanking();

        // Requests the first rank page with mode 1, which showHomeRankItems handles by rebuilding
        // the list from scratch.
        presenter.refreshRank(1);
    }

    @Override
    public void showHomeRankItems(int position, List<RankItem> rankItems) {
        // Mode 1 rebuilds the card, its label and the adapter. Mode 3 appends to the existing
        // adapter, or builds one if none exists yet. Any other mode does nothing.
        switch (position) {
            case 1:
                mCvRank.setVisibility(View.VISIBLE);


                String rankTypeZh = "";
                // The label follows the counter's remainder: 0 gives the overall label, 1 the
                // weekly one and 2 the monthly one. With the default mRankType of 2 the monthly
                // label shows.
                switch (mRankType % 3) {
                    case 0:
                        mTvRankType.setText("总排行");
                        rankTypeZh = " 总排名";
                        break;
                    case 1:
                        mTvRankType.setText("本周");
                        rankTypeZh = "本周排名";
                        break;
                    case 2:
                        mTvRankType.setText("本月");
                        rankTypeZh = "本月排名";
                        break;
                    case 3:
                        mTvRankType.setText("总排行");
                        rankTypeZh = " 总排名";
                        break;
                    default:
                        break;
                }
                // Only when the helper returns false for rankItems does the list appear; otherwise
                // the empty-rank text shows and the strip is hidden.
                if (!com.jalletia.devring.i.b_2.a(rankItems)) {
                    setupRankAdapter(rankItems);
                    mRvRank.setVisibility(View.VISIBLE);
                    mTvNoRank.setVisibility(View.GONE);
                    mLlMyRank.setVisibility(View.VISIBLE);
                    if (mMyRanking > 0 && mMyRanking <= 100) {
                        mTvMyRankDirect.setText("去查看");

                        // The prefix before the number is 11 characters long, so the highlight
                        // starts exactly at the ranking digits and spans their length.
                        mTvMyRank.setText(CommonUtil.highlight("我有作品上榜啦，排名第" + mMyRanking + "名", 11, String.valueOf(mMyRanking).length()));

                        com.jalletia.devring.DevRing.l().a(UserSession.getInstance().getBabyInfo().getHeadPortraitUrl()
                                , mIvMyRank, new com.jalletia.devring.image.support.h(R.mipmap.pic_default_avatar, R.mipmap.pic_default_avatar));
                    } else if (mMyRanking > 100) {
                        mTvMyRankDirect.setText("去配音");
                        // rankTypeZh is always 4 characters (the overall variant has a leading
                        // space), so index 4 is where the ranking digits start.
                        mTvMyRank.setText(CommonUtil.highlight(rankTypeZh + mMyRanking + "名，还未上榜，继续加油哦", 4, String.valueOf(mMyRanking).length()));

                        com.jalletia.devring.DevRing.l().a(UserSession.getInstance().getBabyInfo().getHeadPortraitUrl()
                                , mIvMyRank, new com.jalletia.devring.image.support.h(R.mipmap.pic_default_avatar, R.mipmap.pic_default_avatar));
                    }
                    // After the text is set, the strip's visibility follows the same
                    // screen-position rule as the scroll listener. A ranking of 0 or less hides
                    // it.
                    if (mMyRanking > 0) {
                        int[] location = new int[2];
                        mRvRank.getLocationOnScreen(location);
                        if (location[1] < mScreenHeight) {
                            mLlMyRank.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLlMyRank.setVisibility(View.GONE);
                    }
                    mLoadLayout.setLayoutState(2);
                } else {
                    mRvRank.setVisibility(View.GONE);
                    mTvNoRank.setVisibility(View.VISIBLE);
                    mLlMyRank.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (rankAdapter == null) {
                    setupRankAdapter(rankItems);
                } else {
                    rankAdapter.addItems(rankItems);
                }
            default:
                break;
        }
    }

    public void setupRankAdapter(List<RankItem> items) {
        // Each call replaces the adapter and hands the new one to the presenter, so later appends
        // and praise updates go to this instance.
        rankAdapter = new RankAdapter(items);
        mRvRank.setLayoutManager(new LinearLayoutManager(activity));
        mRvRank.setAdapter(rankAdapter);
        // Nested scrolling is turned off because the list sits inside mMsvHome and scrolls with
        // the page.
        mRvRank.setNestedScrollingEnabled(false);
        presenter.setAdapter(rankAdapter);
    }

    @Override
    public void showHomeCoProducts(CoProductRes productRes) {
        mCoProductLoaded = false;
        mCvCoProduct.setVisibility(View.VISIBLE);
        // Both lists are cached, so the radio buttons can switch between them without another
        // request.
        mPublishedProducts = productRes.getListPublishCoProduct();
        mJoinedProducts = productRes.getListJoinCoProduct();
        mRvCoProduct.setLayoutManager(new LinearLayoutManager(activity));
        mRvCoProduct.setNestedScrollingEnabled(false);

        mRvCoProduct.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        mRvCoProduct.getItemAnimator().setAddDuration(300);
        mRvCoProduct.getItemAnimator().setRemoveDuration(300);

        // reset so that the click below always fills the published list
        mProductType = 0;
        // Calling the click handler also checks the publish radio button, and it fills or
        // refreshes coProductAdapter with the published list.
        onClick(mRbtnPublish);

        mLoadLayout.setLayoutState(2);
    }

    @Override
    public void hideHomeRefresh() {
        // Only ends the spinner and shows a toast; the cards keep their previous content.
        mBrlHome.endRefreshing();
        com.jalletia.devring.other.toast.RingToast.show("刷新数据失败");
    }

    @Override
    public void showHomeRefresh() {
        // Sets the request flag. The state switch below happens only when the co-product and rank
        // flags are also already set.
        mRequestLoaded = true;
        // all three sections flagged: switch the load layout to state 3
        if (mRequestLoaded && mCoProductLoaded && mRankLoaded) {
            mLoadLayout.setLayoutState(3);
        }
    }

    @Override
    public void showHomeData() {
        // Sets the co-product flag and applies the same all-three check as showHomeRefresh.
        mCoProductLoaded = true;
        if (mRequestLoaded && mCoProductLoaded && mRankLoaded) {
            mLoadLayout.setLayoutState(3);
        }
    }

    @Override
    public void showHomeRetry() {
        // Sets the rank flag and moves mRankType back by one, so the label and the next
        // tv_rank_type click again use the value from before the last increment.
        mRankLoaded = true;

        dismissLoading();
        mRankType--;
        if (mRequestLoaded && mCoProductLoaded && mRankLoaded) {
            mLoadLayout.setLayoutState(3);
        }
    }

    @Override
    public void showHomeFailure(String error) {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show(error);
    }


    @Override
    public void hideHomeContent() {
        dismissLoading();
        // Reads the index stored by bus event 29. The cached item is marked as praised, its count
        // goes up by one, and the new count is passed to the adapter's animation.
        RankItem rankItem = mRankItems.get(mPraiseIndex);
        rankItem.setIsPraised(1);
        rankItem.setPraiseCount(rankItem.getPraiseCount() + 1);

        rankAdapter.playPraiseAnimation(rankItem.getPraiseCount());
    }


    @Subscribe
    public void onBusEvent(CommonEvent busEvent) {
        // Codes 21, 35 and 45 reload everything, and 22, 29 and 2 react to taps. Code 3 opens the
        // full co-product list, 28 marks a co-product read, and 51 marks a rank item praised.
        int code = busEvent.getType();
        switch (code) {
            case 21:
            case 35:
            case 45:
                // reload the whole home page with the default rank type
                mRankType = 2;
                presenter.loadHomeData(mRankType);
                break;
            case 22:
                // Tap events are handled only when DevRing.a().c() returns this fragment's
                // activity; otherwise the event is ignored.
                if (com.jalletia.devring.DevRing.a().c() == activity) {
                    // The event data is the tapped position, used as an index into the cached rank
                    // list.
                    int rankPosition = (int) busEvent.getData();
                    RankItem rankItem = mRankItems.get(rankPosition);
                    ProductDetailPresenter.launch(activity,rankItem.getItemId(), rankItem.getId(), 1,null,null);
                }

                break;
            case 29:
                // Both the activity match and the login check must pass. mPraiseIndex is stored
                // before the presenter call so that hideHomeContent can find the item afterwards.
                if (com.jalletia.devring.DevRing.a().c() == activity && UserSession.getInstance().checkLogin(activity)) {
                    showLoading(false);
                    mPraiseIndex = (int) busEvent.getData();
                    presenter.searchCourses(mRankItems.get(mPraiseIndex).getId());
                }
                break;
            case 2:
                if (com.jalletia.devring.DevRing.a().c() == activity) {
                    int productPosition = (int) busEvent.getData();
                    CoProductItem product;
                    // The position applies to whichever list is showing: 1 picks the published
                    // list, and any other value picks the joined list.
                    if (mProductType == 1) {
                        product = mPublishedProducts.get(productPosition);
                    } else {
                        product = mJoinedProducts.get(productPosition);
                    }
                    ProductDetailPresenter.launch(activity,product.getItemId(),product.getId(),product.getIsRead(),null,null);
                }
                break;
            case 3:
                Intent intent = new Intent(activity, CoProductListActivity.class);
                // Passes the currently shown product type (1 or 2) to the list screen, so it opens
                // on the same tab.
                intent.putExtra("coProductType",mProductType);
                startActivity(intent);
                break;
            case 28:
                String coProductId = (String) busEvent.getData();

                boolean isChanged = false;
                // Every matching unread item in either list is marked read. The adapter was given
                // a shallow copy of these lists, so it holds the same item objects and only needs
                // a redraw.
                for (CoProductItem coProductItem : mPublishedProducts) {
                    if (coProductId.equals(coProductItem.getId()) && coProductItem.getIsRead() == 0) {
                        coProductItem.setIsRead(1);
                        isChanged = true;
                    }
                }
                for (CoProductItem coProductItem : mJoinedProducts) {
                    if (coProductId.equals(coProductItem.getId()) && coProductItem.getIsRead() == 0) {
                        coProductItem.setIsRead(1);

                        isChanged = true;
                    }
                }
                if (isChanged && coProductAdapter != null)
                    coProductAdapter.notifyDataSetChanged();
                break;
            case 51:
                // Without an adapter there are no rank items to update, so the event is dropped.
                if (rankAdapter == null) {
                    return;
                }
                boolean isRankChanged = false;
                String rankId = (String) busEvent.getData();
                // Updates rankAdapter's own items rather than mRankItems, so it also covers pages
                // that were appended on scroll. An item is changed only once, while its praise
                // flag is still 0.
                for (RankItem rankItem : rankAdapter.getItems()) {
                    if (rankId.equals(rankItem.getId()) && rankItem.getIsPraised() == 0) {
                        rankItem.setIsPraised(1);
                        rankItem.setPraiseCount(rankItem.getPraiseCount() + 1);

                        isRankChanged = true;
                    }
                }
                if (isRankChanged)
                    rankAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.btn_dub, R.id.rl_bar, R.id.cv_request, R.id.tv_rank_type, R.id.rbtn_publish, R.id.rbtn_join, R.id.tv_search, R.id.iv_search, R.id.ll_my_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
            case R.id.tv_search:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.ll_my_rank:
                // For a ranking of 1 to 100, the list is rebuilt from mRankItems, the presenter's
                // page is set to 100 and the adapter's load state to 3. The post then scrolls to
                // the user's row. A ranking above 100 opens the practice tab instead, and 0 or
                // less does nothing.
                if (mMyRanking > 0 && mMyRanking <= 100) {

                    showHomeRankItems(1, mRankItems);
                    presenter.setPage(100);
                    rankAdapter.setLoadState(3);

                    // scroll the page to the user's own entry once the list is laid out
                    mRvRank.post(new Runnable() {
                        @Override
                        public void run() {
                            // getChildAt only covers laid-out children; if the row at ranking - 1
                            // is missing, no scroll happens.
                            View child = mRvRank.getChildAt(mMyRanking - 1);
                            if (child != null) {
                                RingLog.d("mRvRank.getY():" + mRvRank.getY());
                                RingLog.d("child.getY():" + child.getY());
                                // Aims a third of a row above the user's entry. For example, a
                                // card y of 900, a child y of 400 and a child height of 120 give
                                // 900 + 400 - 40 = 1260.
                                float touchHeight = mCvRank.getY() + child.getY() - child.getHeight() / 3;
                                mMsvHome.scrollTo(0, (int) touchHeight);
                            }
                        }
                    });
                } else if (mMyRanking > 100) {
                    ((MainActivity) activity).selectTabByTag("PracticeFragment");
                }
                break;
            case R.id.rl_bar:
                // Tapping the top bar jumps the page back to the top without animation.
                mMsvHome.scrollTo(0, 0);
                break;
            case R.id.cv_request:
                startActivity(new Intent(activity, RequestListActivity.class));
                break;
            case R.id.rbtn_publish:
                mRgProduct.check(R.id.rbtn_publish);
                // The guard skips work when the published list is already showing, which is why
                // showHomeCoProducts resets mProductType to 0 first.
                if (mProductType != 1) {
                    mProductType = 1;
                    // The copy keeps the cached list unchanged when the trailing null is added for
                    // lists of three or more.
                    List<CoProductItem> products = new ArrayList<>(mPublishedProducts);
                    // a trailing null entry once the list has three items
                    if (products.size() >= 3) {
                        products.add(null);
                    }

                    if (com.jalletia.devring.i.b_2.a(products)) {
                        mRvCoProduct.setVisibility(View.GONE);
                        mLlNoCoProduct.setVisibility(View.VISIBLE);
                        mTvNoDataTips.setText("我还没有发起过演出作品");
                    } else {
                        mLlNoCoProduct.setVisibility(View.GONE);
                        mRvCoProduct.setVisibility(View.VISIBLE);
                        // The adapter is created on first use and refilled after that, so the
                        // RecyclerView keeps the same adapter across tab switches.
                        if (coProductAdapter == null) {

                            coProductAdapter = new CooperateProductAdapter(products);
                            mRvCoProduct.setAdapter(coProductAdapter);
                        } else {
                            coProductAdapter.clearItems();
                            coProductAdapter.addItems(products);
                        }
                    }
                }
                break;
            case R.id.rbtn_join:
                mRgProduct.check(R.id.rbtn_join);

                // Mirrors the publish branch for the joined list, with its own empty-state text
                // and the same trailing null rule.
                if (mProductType != 2) {
                    mProductType = 2;
                    List<CoProductItem> products = new ArrayList<>(mJoinedProducts);


                    if (products.size() >= 3) {
                        products.add(null);
                    }

                    if (com.jalletia.devring.i.b_2.a(products)) {
                        mRvCoProduct.setVisibility(View.GONE);
                        mLlNoCoProduct.setVisibility(View.VISIBLE);
                        mTvNoDataTips.setText("我还没有参与过演出作品");

                    } else {
                        mLlNoCoProduct.setVisibility(View.GONE);
                        mRvCoProduct.setVisibility(View.VISIBLE);
                        if (coProductAdapter == null) {

                            coProductAdapter = new CooperateProductAdapter(products);
                            mRvCoProduct.setAdapter(coProductAdapter);
                        } else {
                            coProductAdapter.clearItems();
                            coProductAdapter.addItems(products);
                        }
                    }

                }
                break;
            case R.id.btn_dub:
                ((MainActivity) activity).selectTabByTag("PracticeFragment");
                break;
            case R.id.tv_rank_type:
                // A loading dialog shows until showHomeRank, showHomeRetry or showHomeFailure
                // dismisses it.
                showLoading(false);

                // cycle through rank types 1..3
                mRankType++;
                // The counter goes up first and is then mapped into 1 to 3. For example, 6 % 3 = 0
                // becomes type 3, and 7 gives type 1.
                int rankType = mRankType % 3;
                if (rankType == 0) {
                    rankType = 3;
                }
                presenter.loadRank(rankType);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler drops any pending mAutoScrollTask, so it cannot run after the
        // fragment is destroyed.
        if (mHandler != null) {
            //清空所有消息
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        //停止动画
        if (mShowAnimator != null) {
            // The animators are cancelled and released so no bar animation or MainActivity
            // callback is left pending after destruction.
            mShowAnimator.cancel();
            mShowAnimator = null;
        }
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
            mHideAnimator = null;
        }
    }
}
