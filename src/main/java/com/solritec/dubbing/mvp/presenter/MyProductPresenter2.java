/*
 * Drives a paged product list and a code redemption request against SearchApi, and reports the
 * results to a ProductView. The paging state (page, pageSize, and the start, complete and failed
 * hooks) comes from LoadMorePresenter. loadProducts sends a request only when startLoad accepts
 * the loadType. Each answered request that still has a view then closes that load through either
 * onLoadComplete or onLoadMoreFailed.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.SearchApi;
import com.solritec.dubbing.contract.ProductView;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class MyProductPresenter2 extends LoadMorePresenter<ProductView, SearchApi> {


    public MyProductPresenter2(ProductView view, SearchApi model) {
        super(view, model);
    }

    /**
     * Status 1 counts as success and is shown through showProductEmpty. Any other status shows the
     * server's desc text as an error.
     */
    public void redeemCode(String code) {
        DevRing.k().a(model.searchByKeyword(code), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.getStatus() == 1) {
                    view.showProductEmpty();
                } else {
                    view.showProductError(result.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) {
                    view.showProductError(throwable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadProducts(final int loadType) {
        // When startLoad returns false, no request is sent and the view gets no callback for this
        // call.
        if (startLoad(loadType)) {
            DevRing.k().a(model.searchPage(page, pageSize), new TokenAwareCallback<HttpResult<List<MyProductItem>>>() {
                @Override
                public void onSuccess(HttpResult<List<MyProductItem>> result) {
                    if (result.getStatus() == 1) {
                        // The body goes through b_2.a before it is passed to onLoadComplete, while
                        // the view receives the raw body list.
                        onLoadComplete(loadType, b_2.a(result.getBody()));
                        view.showProductItems(loadType, result.getBody());
                    } else {
                        onLoadMoreFailed(loadType);
                        view.showProductTotal(loadType, result.getDesc());
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    // If the view is already gone, the failure is dropped and onLoadMoreFailed is
                    // not called.
                    if (view != null) {
                        onLoadMoreFailed(loadType);
                        view.showProductTotal(loadType, throwable.message);
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }
}
