/*
 * Displays one dubbing product: its video, title and stats, role grid, optional ad, like button
 * and a paged comment list, plus actions to collect, share, dub and post comments. initData builds
 * the presenter, reads the launch intent and registers a retry callback that loads the detail and
 * the first comment page. The presenter answers through the view callbacks: showProductDetail
 * fills the screen, showComments renders page 1 (flag 1) or appends a later page (flag 3), and the
 * other callbacks report collect, comment and praise results. Click handlers read the
 * productDetail field, so they assume showProductDetail has already run.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solritec.dubbing.R;
import com.solritec.dubbing.contract.ActivityHost;
import com.solritec.dubbing.contract.CommentView;
import com.solritec.dubbing.api.CollectApiImpl;
import com.solritec.dubbing.manager.AudioEditor;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.CommentItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.CommentRes;
import com.solritec.dubbing.mvp.model.entity.res.ProductDetailRes;
import com.solritec.dubbing.mvp.presenter.AdPresenter;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.presenter.SourceDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.CommentAdapter;
import com.solritec.dubbing.mvp.view.adpater.ProductDetailRoleAdapter;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.scrollview.ScrollListener;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 作品详情
 */
public class ProductDetailActivity extends BarBaseActivity<ProductDetailPresenter> implements CommentView, ActivityHost {
    @BindView(R.id.dv_product)
    DubVideo mDvProduct;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_product_info)
    TextView mTvProductInfo;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_role_count)
    TextView mTvRoleCount;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.rv_role)
    RecyclerView mRvRole;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.sv_product)
    MyScrollView mSvProduct;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_no_comment)
    TextView mTvNoComment;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.btn_invite)
    Button mBtnInvite;
    @BindView(R.id.btn_dub)
    Button mBtnDub;
    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.fl_like)
    FrameLayout mFlLike;
    @BindView(R.id.ll_write_comment)
    LinearLayout mLlWriteComment;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    ShareDialog shareDialog;
    CommentAdapter commentAdapter;
    /**
     * Single-element array recording whether the layout listener currently treats the keyboard as
     * open; it is reset to false when the keyboard closes, so the next comment session starts
     * fresh.
     */
    boolean[] keyboardShown = new boolean[]{false};
    /**
     * Reused by every layout pass so the listener does not allocate a Rect each time; created in
     * initView.
     */
    private Rect windowRect;
    /**
     * These three values come from the c_2 calls in initView and feed the keyboard open and close
     * thresholds in globalLayoutListener.
     */
    private int screenHeight;
    private int navigationBarHeight;
    private int statusBarHeight;

    /**
     * Last detail passed to showProductDetail; collect and praise callbacks mutate it so the icons
     * and counts stay in step without a reload.
     */
    ProductDetailRes productDetail;
    /**
     * Built only when the detail carries an ad, so it stays null otherwise; onDestroy checks for
     * that.
     */
    AdPresenter adPresenter;

    //评论框布局监听器
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Open is inferred when the visible frame's bottom rises by more than a third of
            // screenHeight. For example, screenHeight 1920 and bottom 1000 give 920, which is
            // above 640. Closed is inferred once the gap falls to statusBarHeight +
            // navigationBarHeight or less.
            mRlRoot.getWindowVisibleDisplayFrame(windowRect);
            int keyboardHeight = screenHeight - windowRect.bottom;
            if (!keyboardShown[0] && keyboardHeight > screenHeight / 3) {  //键盘弹出
                keyboardShown[0] = true;
            } else if (keyboardShown[0] && keyboardHeight <= statusBarHeight + navigationBarHeight) {  //键盘收起
                keyboardShown[0] = false;
                mLlWriteComment.setVisibility(View.GONE);
                // The listener detaches itself after the close, and the tv_comment click
                // re-attaches it for the next session.
                mRlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initListeners() {
        mSvProduct.setMyScrollViewListener(new ScrollListener() {
            @Override
            public void onScrolledToBottom() {    //当滑到底部时，获取下一页评论
                // More comments are requested only once an adapter exists, which requires a
                // non-empty first page or an earlier appended page. Flag 3 marks the request as a
                // follow-up page.
                if (commentAdapter != null)
                    presenter.loadComments(3);
            }
        });

        mEtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled. Returning true consumes it, and other
                // actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    com.jalletia.devring.i.g.a(mEtComment);
                    mLlWriteComment.setVisibility(View.GONE);
                    // Only plain spaces are stripped before the emptiness check, so "   " is
                    // rejected with a toast while other whitespace passes. The untrimmed text is
                    // what gets sent to the presenter.
                    if (!TextUtils.isEmpty(mEtComment.getText().toString().replaceAll(" ", ""))) {
                        // The loading indicator started here is cleared by showCommentEmpty on
                        // success or by showCommentError.
                        showLoading(false);
                        presenter.removeComment(mEtComment.getText().toString());
                    } else {
                        RingToast.show("评论内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });

        setBackListener(new BackPressListener() {
            @Override
            public void onBack() {
                // If the player's backPress reports that it consumed the press, the activity stays
                // open. Otherwise the screen finishes.
                if (!JZVideoPlayer.backPress()) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        windowRect = new Rect();
        screenHeight = com.jalletia.devring.i.c_2.b(this);
        navigationBarHeight = com.jalletia.devring.i.c_2.e(this);
        statusBarHeight = com.jalletia.devring.i.c_2.a(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist and parse the intent before any load, because the retry
        // callback and the click handlers all call into it.
        presenter = new ProductDetailPresenter(this, new CollectApiImpl());
        presenter.parseIntent(getIntent());
        loadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // The detail and the first comment page are requested together. Their callbacks
                // can arrive in either order, since showComments does not read productDetail.
                presenter.loadProductDetail();
                presenter.loadComments(1);
            }
        });
        loadLayout.setLayoutState(1);
    }

    @Override
    public void showProductDetail(ProductDetailRes productDetail, boolean canDub, Act act) {
        this.productDetail = productDetail;

        // When there is an act, the collect icon is hidden. It still receives an image below, but
        // no one can tap it.
        if (act != null)
            mIvRight1.setVisibility(View.GONE);
        else
            mIvRight1.setVisibility(View.VISIBLE);

        if (productDetail.getIsCollected() == 1) {
            mIvRight1.setImageResource(R.mipmap.ic_collect_selected);
        } else {
            mIvRight1.setImageResource(R.mipmap.ic_collect_unselected);
        }

        if (productDetail.getIsShowPraise() == 1)
            mFlLike.setVisibility(View.VISIBLE);
        else
            mFlLike.setVisibility(View.GONE);
        mIvRight2.setImageResource(R.mipmap.ic_share);

        setBarTitle(productDetail.getName());

        // The media interface is set before setUp so that this video uses the player from
        // AudioEditor. performClick on the start button then begins playback automatically.
        JZVideoPlayer.setMediaInterface(AudioEditor.getInstance().getIjkPlayer());
        mDvProduct.setUp(productDetail.getAnimatedVideoFile(), 0, "");
        DevRing.l().a(productDetail.getCoverThumb(), mDvProduct.thumbImageView);
        mDvProduct.startButton.performClick();
        mTvProductTitle.setText(productDetail.getName());
        mTvProductInfo.setText(productDetail.getUpdatedTime() + "  " + productDetail.getPv() + "播放");
        mTvScore.setText(productDetail.getAvgScore() + "分");
        // Shown as completed over total roles, for example "(1/3)". The same equality check
        // decides the dub button's label here and its branch in onClick.
        mTvRoleCount.setText("(" + productDetail.getCompletedRoleCount() + "/" + productDetail.getItemRoleCount() + ")");
        updateLikeState();
        if (productDetail.getAd() != null) {
            mIvAd.setVisibility(View.VISIBLE);
            DevRing.l().a(productDetail.getAd().getImageUrl(), mIvAd);
            // adPresenter is created only in this branch, and the iv_ad view is visible only in
            // this branch too.
            adPresenter = new AdPresenter(ProductDetailActivity.this);
        } else {
            mIvAd.setVisibility(View.GONE);
        }

        mRvRole.setLayoutManager(new GridLayoutManager(this, 2));
        mRvRole.setAdapter(new ProductDetailRoleAdapter(productDetail.getDubbingRoleList(), canDub));
        mRvRole.setNestedScrollingEnabled(false);

        // Public type 1 hides the whole invite/dub row. Otherwise, when every role is done (such
        // as 3/3), the invite button is hidden and dub becomes a challenge.
        if (productDetail.getPublicType() == 1) {
            mLlButton.setVisibility(View.GONE);
        } else {
            if (productDetail.getCompletedRoleCount() == productDetail.getItemRoleCount()) {
                mBtnInvite.setVisibility(View.GONE);
                mBtnDub.setText("我来挑战");
            }
        }
        // Moves loadLayout to state 2 once the detail content is in place.
        loadLayout.setLayoutState(2);
    }

    public void initCommentList(List<CommentItem> comments) {
        // A new adapter replaces any earlier one on each call. The presenter receives the same
        // instance for later paging, and the scroll listener starts working once commentAdapter is
        // non-null.
        commentAdapter = new CommentAdapter(comments);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mRvComment.setAdapter(commentAdapter);
        mRvComment.setNestedScrollingEnabled(false);
        presenter.setAdapter(commentAdapter);
    }

    @Override
    public void showCommentCount(int flag, String message) {
        // Reports comment load failures by flag: 1 for the first page, 3 for a later page. Other
        // flags and the message are ignored.
        switch (flag) {
            case 1:
                RingToast.show("加载评论失败");
                break;
            case 3:
                RingToast.show("加载更多评论失败");
                break;
        }
    }

    @Override
    public void showComments(int flag, CommentRes body) {
        switch (flag) {
            case 1:
                // The empty check uses b_2.a on the list. An empty first page shows the
                // placeholder text and leaves commentAdapter as it was. The total count is written
                // in both cases.
                if (com.jalletia.devring.i.b_2.a(body.getList())) {
                    mRvComment.setVisibility(View.GONE);
                    mTvNoComment.setVisibility(View.VISIBLE);
                } else {
                    initCommentList(body.getList());
                    mRvComment.setVisibility(View.VISIBLE);
                    mTvNoComment.setVisibility(View.GONE);
                }
                mTvCommentCount.setText(" (" + body.getTotalCount() + ")");
                break;
            case 3:
                // If the first page was empty, no adapter exists yet, so this page builds the list
                // instead of being appended.
                if (commentAdapter != null) {
                    commentAdapter.addItems(body.getList());
                } else {
                    initCommentList(body.getList());
                }
                break;
        }
    }

    @Override
    public void showCommentLoading() {
        hideLoading();
        // Marks the product as not collected locally and swaps the icon, so the next iv_right1 tap
        // calls collect.
        productDetail.setIsCollected(0);
        mIvRight1.setImageResource(R.mipmap.ic_collect_unselected);

        RingToast.show("取消收藏");
    }

    @Override
    public void hideCommentLoading() {
        hideLoading();
        // Marks the product as collected locally, so the next iv_right1 tap calls uncollect.
        productDetail.setIsCollected(1);
        mIvRight1.setImageResource(R.mipmap.ic_collect_selected);

        RingToast.show("收藏成功");
    }

    @Override
    public void showCommentHint(String msg) {
        // Switches loadLayout to state 3 and ignores the message.
        loadLayout.setLayoutState(3);
    }

    @Override
    public void showCommentMessage() {
        hideLoading();
        RingToast.show("添加收藏失败");
    }

    @Override
    public void showCommentInput() {
        hideLoading();
        RingToast.show("取消收藏失败");
    }

    @Override
    public void showCommentEmpty() {
        hideLoading();
        // After a successful post, the field is cleared and page 1 is reloaded. showComments flag
        // 1 then rebuilds the adapter, so the new comment appears and paging restarts.
        mEtComment.setText("");
        presenter.loadComments(1);
        RingToast.show("发布成功");
    }

    @Override
    public void showCommentError(String msg) {
        hideLoading();
        RingToast.show(msg);
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        RingToast.show(msg);
    }

    @OnClick({R.id.tv_comment, R.id.iv_right1, R.id.iv_right2, R.id.btn_invite, R.id.btn_dub, R.id.iv_ad, R.id.fl_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                if (UserSession.getInstance().checkLogin(this)) {
                    // Removing before adding keeps the listener registered once, even if the box
                    // is opened repeatedly.
                    mRlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                    com.jalletia.devring.i.g.a(this);
                    mLlWriteComment.setVisibility(View.VISIBLE);
                    mEtComment.requestFocus();
                }
                break;
            case R.id.iv_right1:
                if (UserSession.getInstance().checkLogin(this)) {
                    showLoading(false);
                    // The current flag selects the request. The matching success callback flips
                    // the flag and the icon afterwards.
                    if (productDetail.getIsCollected() == 1)
                        presenter.uncollect();
                    else
                        presenter.collect();
                }
                break;
            case R.id.iv_right2:
            case R.id.btn_invite:
                if (UserSession.getInstance().checkLogin(this)) {
                    // The share dialog is created on first use and reused afterwards; only its
                    // type and content are reset on each tap.
                    if (shareDialog == null)
                        shareDialog = DialogFactory.getInstance().createShareDialog();

                    // Without an act, type 2 shares the product by product id, source id and
                    // public type. With an act, type 3 shares a link built from the act id and act
                    // product code.
                    if (presenter.getAct() == null) {
                        shareDialog.setType(2);
                        shareDialog.setShareContent(presenter.getProductId(), presenter.getSourceId(), productDetail.getPublicType());
                    } else {
                        shareDialog.setType(3);
                        shareDialog.setLinkInfo(presenter.getAct().getId(), productDetail.getActProductCode());
                    }

                    shareDialog.showDialog(getFragmentManager());
                }
                break;
            case R.id.btn_dub:
                // The dub button requires both a login and a selected baby; either check failing
                // skips the action.
                if (UserSession.getInstance().checkLogin(this)
                        && UserSession.getInstance().checkBabySelected(this)) {
                    // With permission: every role done (for example 2/2) starts a solo dub,
                    // otherwise a performance. Without permission: every role done opens the
                    // source detail for the item, otherwise the server's no-permission reason is
                    // shown.
                    if (productDetail.getIsHasPermission() == 1) {
                        if (productDetail.getCompletedRoleCount() == productDetail.getItemRoleCount()) {
                            presenter.startSoloDub();
                        } else {
                            presenter.startPerformance();
                        }
                    } else {
                        if (productDetail.getCompletedRoleCount() == productDetail.getItemRoleCount()) {
                            SourceDetailPresenter.start(this, productDetail.getItemId(), 0, presenter.getAct());
                        } else {
                            RingToast.show(productDetail.getNoPermissionReason());
                        }
                    }
                }

                break;
            case R.id.iv_ad:
                adPresenter.onAdClick(productDetail.getAd());
                break;
            case R.id.fl_like:
                // Only an unpraised product reacts to the tap. A praised one does nothing, and
                // isCanPraise then decides between sending the request and showing a toast.
                if (UserSession.getInstance().checkLogin(this) && productDetail.getIsPraised() == 0) {
                    if (productDetail.getIsCanPraise() == 1) {
                        showLoading(false);
                        presenter.checkCollected();
                    } else {
                        RingToast.show("现在不能点赞哦~");
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            // Event type 21 returns loadLayout to state 1, the same state initData sets.
            case 21:
                loadLayout.setLayoutState(1);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released on pause, so playback does not continue while the screen is
        // hidden.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adPresenter != null)
            adPresenter.detachView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only finger-up events are checked, and only while an EditText holds focus. Every
            // other event is dispatched normally.
            View v = getCurrentFocus();
            if (v != null && v instanceof EditText) {
                // A tap that lands inside the focused field is dispatched as usual. A tap anywhere
                // else hides the keyboard and the comment box, and the touch is consumed, so views
                // underneath do not get that release.
                if (com.jalletia.devring.i.g.a(v, ev)) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    com.jalletia.devring.i.g.a(v);
                    mLlWriteComment.setVisibility(View.GONE);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 更新点赞状态（选中或非选中）
     */
    private void updateLikeState() {
        // Renders the like count through CommonUtil.formatCount, then picks the unselected or
        // theme styling from isPraised.
        mTvLike.setText(CommonUtil.formatCount(productDetail.getPraiseCount()));
        if (productDetail.getIsPraised() == 0) {
            mIvThumb.setImageResource(R.mipmap.ic_thumb_up_unselected);
            mTvLike.setTextColor(getResources().getColor(R.color.black_6));
            mFlLike.setBackgroundResource(R.drawable.shape_round_stroke_gray);
        } else {
            mIvThumb.setImageResource(R.mipmap.ic_thumb_up_selected);
            mTvLike.setTextColor(getResources().getColor(R.color.theme_color));
            mFlLike.setBackgroundResource(R.drawable.shape_round_stroke_theme);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showPraiseSuccess() {
        hideLoading();
        // Passes a type 51 CommonEvent with the product id to DevRing.c().c, then updates the
        // local flag and count so the later redraw shows the new total.
        DevRing.c().c(new CommonEvent(51, presenter.getProductId()));
        productDetail.setIsPraised(1);
        productDetail.setPraiseCount(productDetail.getPraiseCount() + 1);

        //播放点赞动画
        mIvThumb.setVisibility(View.GONE);
        mIvGif.setVisibility(View.VISIBLE);
        Glide.with(mIvGif)
                .asGif()
                .load(R.mipmap.anim_thumb)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // With loop count 1, the GIF plays once from the start. After 900 ms the
                        // static thumb returns in the selected style with the incremented count.
                        // Returning false lets Glide still put the drawable into mIvGif.
                        resource.setLoopCount(1);
                        resource.startFromFirstFrame();
                        mIvGif.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIvGif.setVisibility(View.GONE);
                                mIvThumb.setVisibility(View.VISIBLE);
                                mIvThumb.setImageResource(R.mipmap.ic_thumb_up_selected);
                                mTvLike.setText(CommonUtil.formatCount(productDetail.getPraiseCount()));
                                mTvLike.setTextColor(0xfff57563);
                                mFlLike.setBackgroundResource(R.drawable.shape_round_stroke_theme);

                                // Stops the GIF once the static icon has replaced it.
                                resource.stop();
                            }
                        }, 900);
                        return false;
                    }
                })
                .into(mIvGif);
    }
}
