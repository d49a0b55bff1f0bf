/*
 * Drives a search screen that switches between a tips panel (hot tags and past searches) and a
 * result panel of source and product lists. Queries from the edit box or from a type 4 event go
 * through search(), which stores the text in keyword and asks SearchPresenter for type 1 results.
 * Scrolling the result panel to its bottom asks for type 3 results with the same keyword, and
 * showSearchResults appends those to the product adapter. The presenter answers through the
 * SearchView callbacks below, while EventBus CommonEvent posts trigger unlocking, keyword
 * searches, product detail launches and refreshes. keyword is the state these paths share, so
 * every refresh reruns the last submitted query.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.contract.SearchView;
import com.solritec.dubbing.api.StudyRecordRepository;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.mvp.model.entity.SearchProductItem;
import com.solritec.dubbing.mvp.model.entity.SearchSourceItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.presenter.SearchPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;
import com.solritec.dubbing.mvp.view.adpater.SearchHistoryAdapter;
import com.solritec.dubbing.mvp.view.adpater.SearchHotTagAdapter;
import com.solritec.dubbing.mvp.view.adpater.SearchProductAdapter;
import com.solritec.dubbing.mvp.view.adpater.SearchSourceAdapter;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareUnlockDialog;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.scrollview.ScrollListener;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.g;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {

    @BindView(R.id.sv_tips)
    NestedScrollView mSvTips;
    @BindView(R.id.sv_result)
    MyScrollView mSvResult;
    @BindView(R.id.fl_hot)
    TagFlowLayout mFlHot;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_result_source)
    LinearLayout mLlResultSource;
    @BindView(R.id.rv_source)
    RecyclerView mRvSource;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.ll_result_product)
    LinearLayout mLlResultProduct;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Adapters are rebuilt on each type 1 result, and productAdapter is also handed to the
     * presenter; a non-null productAdapter is what lets the scroll listener request more pages.
     */
    SearchProductAdapter productAdapter;
    SearchSourceAdapter  sourceAdapter;
    SearchHistoryAdapter historyAdapter;

    /**
     * Dialogs are created on first use and then reused; before each showing, setOptions or
     * setInviteCount resets their text and button listeners.
     */
    OptionDialog     clearDialog;
    OptionDialog     optionDialog;
    ShareUnlockDialog shareUnlockDialog;

    /**
     * Last submitted query text, stored untrimmed; load-more, the refresh after an unlock and
     * event 21 all reuse it instead of reading the edit box again.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * The presenter is created here and not in the base class, so every mPresenter use relies on
     * initData running before initListeners.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new SearchPresenter(this, new StudyRecordRepository());
        mPresenter.loadSearchTips();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLightStatusBar();
    }

    @Override
    protected void initListeners() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = mEtSearch.getText().toString();
                // Clearing the box returns to the tips panel and reloads tips; non-empty edits do
                // nothing here, so results only change when a search is submitted.
                if(TextUtils.isEmpty(trim)){
                    mSvResult.setVisibility(View.GONE);
                    mSvTips.setVisibility(View.VISIBLE);
                    mPresenter.loadSearchTips();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    //先隐藏键盘
                    g.a(mEtSearch);
                    search();
                    return true ;
                }
                return false;
            }
        });
        mSvResult.setMyScrollViewListener(new ScrollListener(){
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                // Paging can only start after a type 1 result has built productAdapter; each
                // bottom hit then requests type 3 for the same keyword.
                if(productAdapter!=null){
                    mPresenter.searchItems(3, keyword);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // g.a runs on every touch before normal dispatch, and it has no effect on the value this
        // method returns.
        g.a(this, ev) ;
        return super.dispatchTouchEvent(ev);
    }

    public void search() {
        keyword = mEtSearch.getText().toString() ;
        // keyword is updated even when the query is rejected. The test strips only ASCII spaces,
        // so "   " becomes "" and shows the empty-query toast, while "a b" is sent unchanged.
        if(TextUtils.isEmpty(keyword.replaceAll(" ", ""))){
            RingToast.show("搜索内容不能为空");
            return ;
        }
        // The loading indicator stays up until a callback calls hideLoading, for example the type
        // 1 branches of showSearchResults or showSearchCount.
        showLoading(false);
        mPresenter.searchItems(1, keyword);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clean, R.id.iv_search, R.id.btn_dub})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clean:
                if(clearDialog == null){
                    clearDialog = DialogFactory.getInstance().createOptionDialog();
                }
                // Confirming dismisses the dialog, shows the loading indicator and asks the
                // presenter to clear all history; cancelling only dismisses it.
                clearDialog.setOptions("是否清除搜索记录", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                        showLoading(false);
                        mPresenter.clearAllHistory();
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                    }
                });
                clearDialog.showDialog(getFragmentManager());
                break;
            case R.id.iv_search:
                search();
                break;
            case R.id.btn_dub:
                // Opens MainActivity with the extra "tag" set to "PracticeFragment"; finish is not
                // called, so this activity stays underneath.
                Intent intent = new Intent(this, MainActivity.class) ;
                intent.putExtra("tag", "PracticeFragment");
                this.startActivity(intent) ;
                break;
        }
    }

    @Override
    public void showSearchHistory(List<String> tags, List<String> histories) {
        // Hot tags get a new adapter only when b_2.a(tags) is false; otherwise the flow layout
        // keeps the adapter it already had. The same test on histories either rebuilds the history
        // section with a fresh adapter or hides it.
        if(!com.jalletia.devring.i.b_2.a(tags)){
            SearchHotTagAdapter tagAdapter = new SearchHotTagAdapter(tags);
            mFlHot.setAdapter(tagAdapter);
        }
        if(!com.jalletia.devring.i.b_2.a(histories)){
            mLlHistory.setVisibility(View.VISIBLE);
            historyAdapter = new SearchHistoryAdapter(histories);
            mRvHistory.setLayoutManager(new LinearLayoutManager(this));
            mRvHistory.setAdapter(historyAdapter);
            mRvHistory.setNestedScrollingEnabled(false);
        }else{
            mLlHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchResults(int searchType, List<SearchSourceItem> sourceItems, List<SearchProductItem> productItems) {
        // searchType 1 replaces the whole result panel, 3 appends a page of products, and any
        // other value is ignored.
        switch (searchType){
            case 1:
                hideLoading();
                mSvTips.setVisibility(View.GONE);
                mSvResult.setVisibility(View.VISIBLE);

                // Each section is shown with a new adapter when b_2.a is false for its list and is
                // hidden otherwise; the source grid uses two columns.
                if(!com.jalletia.devring.i.b_2.a(sourceItems)){
                    mLlResultSource.setVisibility(View.VISIBLE);
                    sourceAdapter = new SearchSourceAdapter(sourceItems);
                    mRvSource.setLayoutManager(new GridLayoutManager(this, 2));
                    mRvSource.setAdapter(sourceAdapter);
                    mRvSource.setNestedScrollingEnabled(false);
                }else{
                    mLlResultSource.setVisibility(View.GONE);
                }

                if(!com.jalletia.devring.i.b_2.a(productItems)){
                    mLlResultProduct.setVisibility(View.VISIBLE);
                    productAdapter = new SearchProductAdapter(productItems);
                    mRvProduct.setLayoutManager(new LinearLayoutManager(this));
                    mRvProduct.setAdapter(productAdapter);
                    mRvProduct.setNestedScrollingEnabled(false);
                    mPresenter.setAdapter(productAdapter);
                }else{
                    mLlResultProduct.setVisibility(View.GONE);
                }

                // The no-data view appears only when both sections ended up hidden. For example,
                // hidden sources with visible products leave it hidden.
                if(mLlResultSource.getVisibility()==View.GONE && mLlResultProduct.getVisibility()==View.GONE){
                    mLlNoData.setVisibility(View.VISIBLE);
                }else{
                    mLlNoData.setVisibility(View.GONE);
                }
                break;
            case 3:
                if(!com.jalletia.devring.i.b_2.a(productItems)){
                    // Appends to the adapter from the most recent type 1 result; a page for which
                    // b_2.a is true adds nothing.
                    productAdapter.addItems(productItems);
                }
                break;
        }
    }

    @Override
    public void showSearchCount(int searchType, String count) {
        // Type 1 ends the loading indicator and shows count as a toast; type 3 shows a fixed
        // load-more failure toast and leaves the loading state alone.
        switch (searchType){
            case 1:
                hideLoading();
                RingToast.show(count);
                break;
            case 3:
                RingToast.show("加载更多数据失败");
                break;
        }
    }

    @Override
    public void showSearchState(int type) {
        // The share-unlock dialog is created once, and type is passed to it as the invite count
        // each time it is shown.
        if(shareUnlockDialog==null) shareUnlockDialog = DialogFactory.getInstance().createShareUnlockDialog();
        shareUnlockDialog.setInviteCount(type);
        shareUnlockDialog.showDialog(getFragmentManager());
    }

    @Override
    public void showSearchProgress(int invite, int count, String sourceId) {
        if(optionDialog==null){
            optionDialog = DialogFactory.getInstance().createOptionDialog();
        }
        // With invite 3 and count 1, the numbers 3 and 1 are placed into the fixed text around
        // them. Confirming shows loading and passes sourceId to the presenter's
        // deleteSearchHistory.
        StringBuilder builder = new StringBuilder();
        builder.append("您已邀请");
        builder.append(invite);
        builder.append("人下载APP，现在可解锁");
        builder.append(count);
        builder.append("个 配音素材。是否确定解锁此素材？");
        optionDialog.setOptions(builder.toString(), "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
                showLoading(false);
                mPresenter.deleteSearchHistory(sourceId);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
            }
        });
        optionDialog.showDialog(getFragmentManager());
    }

    @Override
    public void showSearchEmpty() {
        // historyAdapter must already have been set by showSearchHistory; this clears its items
        // and hides the history section.
        hideLoading();
        historyAdapter.clearItems();
        mLlHistory.setVisibility(View.GONE);
    }

    @Override
    public void showSearchHint(String hot) {
        hideLoading();
        RingToast.show(hot);
    }

    @Override
    public void showSearchMessage(String msg) {
        hideLoading();
        RingToast.show(msg);
    }

    @Override
    public void hideSearchLoading() {
        hideLoading();
        RingToast.show("解锁成功");
        // After an unlock, the stored keyword is searched again as type 1, so the result panel is
        // rebuilt.
        mPresenter.searchItems(1, keyword);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Subscribe
    public void onBusEvent(CommonEvent event){
        // Types 1 and 5 act only when DevRing.a().c() returns this instance, while 4 and 21 act on
        // any instance. getData() must hold an Integer position for 1 and 5 and a String for 4, or
        // the cast throws. Positions index straight into the adapters' item lists.
        switch (event.getType()){
            case 1:
                if (DevRing.a().c() != this) return;
                //搜索解锁
                int unlockPosition = (int) event.getData();
                SearchSourceItem sourceItem = sourceAdapter.getItems().get(unlockPosition);
                mPresenter.unlockSourceItem(sourceItem);
                break;

            case 4:
                //按关键词搜索
                keyword = (String) event.getData();
                // setText fires afterTextChanged, which does nothing unless the posted keyword is
                // empty; search() then reads the box back into keyword.
                mEtSearch.setText(keyword);
                search();
                break;
            case 5:
                if (DevRing.a().c() != this) return;
                //搜索成品点击
                int detailPosition = (int) event.getData();
                SearchProductItem productItem = productAdapter.getItems().get(detailPosition);
                ProductDetailPresenter.launch(this, productItem.getItemId(), productItem.getDubbingStatId(), 1, null, null);
                break;
            case 21:
                // Reruns the stored keyword as a fresh type 1 search without showing the loading
                // indicator.
                mPresenter.searchItems(1, keyword);
                break;
        }
    }

}
