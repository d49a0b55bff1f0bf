/*
 * Lists the user's private products using the same load, refresh and load-more flow, driven by
 * MyProductPresenter2: loadProducts takes an action code, and the reply arrives through
 * showProductItems or, on failure, showProductTotal with that code. It also adds a publish flow.
 * An event of type 36 records the tapped position and shows a confirmation dialog, and its confirm
 * button calls presenter.redeemCode with that item's id. The presenter reports success through
 * showProductEmpty, which opens PublishSuccessActivity and removes the item, or failure through
 * showProductError; selectedPosition links these steps.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.app.constant.AppConstants;
import com.solritec.dubbing.api.CommentApiImpl;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.contract.ProductView;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.MyProductPresenter2;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.solritec.dubbing.mvp.view.activity.PublishSuccessActivity;
import com.solritec.dubbing.mvp.view.adpater.PrivateProductAdapter;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyPvtProductFragment extends BaseFragment<MyProductPresenter2> implements ProductView {

    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.brl_product)
    BGARefreshLayout mBrlProduct;
    @BindView(R.id.rv_pvt_product)
    RecyclerView mRvPvtProduct;

    PrivateProductAdapter adapter;

    /**
     * Created on the first type-36 event and reused after that; its listeners read
     * selectedPosition when clicked, so a reused dialog acts on the latest position.
     */
    OptionDialog optionDialog;

    /**
     * Adapter position of the product being published. Event 36 writes it, and the confirm button
     * and showProductEmpty read it, so it must stay unchanged between the request and its reply.
     */
    int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_pvt_product;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        presenter = new MyProductPresenter2(this, new CommentApiImpl());

        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry uses action 1, the first-load path that builds the adapter on success.
                presenter.loadProducts(1);
            }
        });
        mLoadLayout.setLayoutState(1);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initListeners() {
        mBrlProduct.setRefreshViewHolder(new RefreshViewHolder(activity, false));
        mBrlProduct.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh uses action 2, which replaces the adapter's items.
                presenter.loadProducts(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false leaves the refresh layout's own load-more inactive; the scroll
                // listener below drives paging.
                return false;
            }
        });
        mRvPvtProduct.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Action 3 appends the next page to the current list.
                presenter.loadProducts(3);
            }
        });
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            case 2:
                // open the clicked product's detail page, only from the foreground activity
                if (com.jalletia.devring.DevRing.a().c() != activity) return;
                // Only the visible fragment acts, and the Integer data indexes the adapter's
                // current items.
                if (visible) {
                    int position = (Integer) event.getData();
                    final MyProductItem productItem = adapter.getItems().get(position);
                    ProductDetailPresenter.launch(activity, productItem.getItemId(), productItem.getId(), 1, null, null);
                }
                break;
            case 36:
                // ask before publishing the private product as a co-product
                selectedPosition = (int) event.getData();
                // Built only once; later type-36 events skip this block and show the same dialog
                // again.
                if (optionDialog == null) {
                    optionDialog = DialogFactory.getInstance().createOptionDialog();
                    optionDialog.setOptions("发布后，其他小伙伴就可以和你一起演出啦\n确定要发布为合作作品吗？", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionDialog.dismiss();

                            // The loading indicator stays up until the reply, because both
                            // showProductEmpty and showProductError dismiss it.
                            showLoading(false);
                            // The id is read when confirm is tapped, from the item at
                            // selectedPosition in the adapter's current list.
                            presenter.redeemCode(adapter.getItems().get(selectedPosition).getId());
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionDialog.dismiss();
                        }
                    });
                }
                // Shown on every type-36 event, including repeats while the same dialog object is
                // reused.
                optionDialog.showDialog(activity.getFragmentManager());
                break;
        }
    }

    /**
     * Builds a new adapter and layout manager on every call and shares the adapter with the
     * presenter, which then works on this same instance.
     */
    public void setupAdapter(List<MyProductItem> items) {
        adapter = new PrivateProductAdapter(items);
        mRvPvtProduct.setLayoutManager(new LinearLayoutManager(activity));
        mRvPvtProduct.setAdapter(adapter);
        presenter.setAdapter(adapter);
    }

    @Override
    public void showProductItems(int action, List<MyProductItem> productItems) {
        // The refresh header is stopped on every result, whatever action produced it.
        mBrlProduct.endRefreshing();
        // action: 1 first load, 2 refresh, 3 load more
        switch (action) {
            case 1:
                // The list is set up only when b_2.a returns false; otherwise state 4 shows the
                // no-data view, whose button opens MainActivity on PracticeFragment.
                if (!com.jalletia.devring.i.b_2.a(productItems)) {
                    setupAdapter(productItems);
                    mLoadLayout.setLayoutState(2);
                } else {
                    mLoadLayout.setLayoutState(4);
                    mLoadLayout.setNoDataView("空空如也，快来秀出你的演技吧", "现在去演出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("tag", "PracticeFragment");
                            startActivity(intent);
                        }
                    });
                }
                break;
            case 2:
                // With no adapter yet, for example after an empty first load, a refresh or
                // load-more result builds one through setupAdapter.
                if (adapter == null) {
                    setupAdapter(productItems);
                } else {
                    adapter.setItems(productItems);
                }
                break;
            case 3:
                if (adapter == null) {
                    setupAdapter(productItems);
                } else {
                    adapter.addItems(productItems);
                }
                break;
        }
    }

    /**
     * Failure callback for loading: action 1 switches to state 3 and shows the message, while 2
     * and 3 add a fixed prefix and keep the current list.
     */
    @Override
    public void showProductTotal(int action, String error) {
        mBrlProduct.endRefreshing();
        switch (action) {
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

    /**
     * Success reply to redeemCode. The item is read at selectedPosition before it is removed,
     * because removal shifts later items down one position.
     */
    @Override
    public void showProductEmpty() {
        dismissLoading();
        MyProductItem productItem = adapter.getItems().get(selectedPosition);

        // AppConstants.defaultValue is reached through the class, so the product name is kept in a
        // static field that other code can read later.
        AppConstants.defaultValue = productItem.getName();

        Intent intent = new Intent(activity, PublishSuccessActivity.class);
        intent.putExtra("productType", 2);
        intent.putExtra("sourceId", productItem.getItemId());
        intent.putExtra("productId", productItem.getId());
        intent.putExtra("isFromMakeDub", false);
        startActivity(intent);

        // Removal comes last so that every read above uses the published item; removing it earlier
        // would make selectedPosition point at the next item.
        adapter.removeItem(selectedPosition);
    }

    /**
     * Failure reply to redeemCode: loading is dismissed, the message is shown, and the item stays
     * in the list.
     */
    @Override
    public void showProductError(String s) {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show(s);
    }
}
