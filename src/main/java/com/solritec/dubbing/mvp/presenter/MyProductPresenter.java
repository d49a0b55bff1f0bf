/*
 * Pages through product items from ScoreApi for a ProductListView, following the same
 * LoadMorePresenter flow as the other list presenters here. startLoad gates the request, page and
 * pageSize select it, and onLoadComplete or onLoadMoreFailed update paging before the view is
 * told.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.ScoreApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.ProductListView;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class MyProductPresenter extends LoadMorePresenter<ProductListView, ScoreApi> {

    public MyProductPresenter(ProductListView productListView, ScoreApi model) {
        super(productListView, model);
    }

    public void loadPage(int i) {
        // A false from startLoad for load type i means no request is sent.
        if (startLoad(i)) {
            DevRing.k().a(model.fetchScore(page, pageSize),
                    new TokenAwareCallback<HttpResult<List<MyProductItem>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<MyProductItem>> result) {
                            if (result.getStatus() == 1) {
                                // Success hands the list to showProducts; failures show desc or
                                // the error message through showProductCount.
                                onLoadComplete(i, b_2.a(result.getBody()));
                                view.showProducts(i, result.getBody());
                            } else {
                                onLoadMoreFailed(i);
                                view.showProductCount(i, result.getDesc());
                            }
                        }

                        @Override
                        public void onError(HttpThrowable error) {
                            // On error, both the paging update and the message are skipped when
                            // view is null.
                            if (view != null) {
                                onLoadMoreFailed(i);
                                view.showProductCount(i, error.message);
                            }
                        }

                    }, RxLifecycleUtil.bindUntilDestroy(this.view));
        }
    }

}
