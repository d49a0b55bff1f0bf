/*
 * Loads pages of co-dubbing items for the list type chosen in parseIntent and reports each page or
 * error to a CoProductView. parseIntent must run first: it sets coProductType, which every request
 * sends along with the page and pageSize kept by LoadMorePresenter, and until then the field holds
 * 0.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Intent;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.ScheduleApi;
import com.solritec.dubbing.contract.CoProductView;
import com.solritec.dubbing.mvp.model.entity.CoProductItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

/**
 * 合作配音页面代理实现
 */
public class CoProductPresenter extends LoadMorePresenter<CoProductView, ScheduleApi> {

    int coProductType;

    public CoProductPresenter(CoProductView view, ScheduleApi model) {
        super(view, model);
    }

    public void loadCoProducts(final int type) {
        // startLoad(type) decides whether a request goes out at all; when it returns false nothing
        // is sent and no callback runs.
        if (startLoad(type)) {
            DevRing.k().a(model.loadSchedule(coProductType, page, pageSize),
                    new TokenAwareCallback<HttpResult<List<CoProductItem>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<CoProductItem>> result) {
                            if (result.getStatus() == 1) {
                                // Pager state is settled through onLoadComplete, with the result
                                // of b_2.a on the body, before the view renders the page.
                                onLoadComplete(type, com.jalletia.devring.i.b_2.a(result.getBody()));
                                view.showCoProducts(type, result.getBody());
                            } else {
                                // A status other than 1 is handled like a network failure: the
                                // pager is told the load failed and the server's description is
                                // shown.
                                onLoadMoreFailed(type);
                                view.showCoProductError(type, result.getDesc());
                            }
                        }

                        @Override
                        public void onError(HttpThrowable throwable) {
                            if (view != null) {
                                onLoadMoreFailed(type);
                                view.showCoProductError(type, throwable.message);
                            }
                        }
                    }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }

    public void parseIntent(Intent intent) {
        // A missing extra defaults to 1; 1 gets the started-by-me hint and any other value gets
        // the joined-by-me hint.
        coProductType = intent.getIntExtra("coProductType", 1);
        if (coProductType == 1) {
            view.showCoProductHint("我发起的合作配音");
        } else {
            view.showCoProductHint("我参与的合作配音");
        }
    }
}
