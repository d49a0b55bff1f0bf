/*
 * Loads the user's collected items page by page through LoadMorePresenter and passes each page or
 * error to a CollectView together with the load type.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.RatingApi;
import com.solritec.dubbing.contract.CollectView;
import com.solritec.dubbing.mvp.model.entity.CollectItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

/**
 * 收藏列表页面代理实现
 */

public class CollectListPresenter extends LoadMorePresenter<CollectView, RatingApi> {

    public CollectListPresenter(CollectView view, RatingApi model) {
        super(view, model);
    }

    public void loadCollectItems(final int type) {
        // No request is sent when startLoad(type) returns false; page and pageSize come from
        // LoadMorePresenter.
        if (startLoad(type)) {
            DevRing.k().a(model.loadRating(page, pageSize),
                    new TokenAwareCallback<HttpResult<List<CollectItem>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<CollectItem>> result) {
                            if (result.getStatus() == 1) {
                                // onLoadComplete runs before showCollects, so pager state is
                                // updated first; its flag is the result of b_2.a on the body.
                                onLoadComplete(type, com.jalletia.devring.i.b_2.a(result.getBody()));
                                view.showCollects(type, result.getBody());
                            } else {
                                // A server failure (status other than 1) and a network failure
                                // both end in onLoadMoreFailed plus showCollectError, the first
                                // with the server's description and the second with the throwable
                                // message.
                                onLoadMoreFailed(type);
                                view.showCollectError(type, result.getDesc());
                            }
                        }

                        @Override
                        public void onError(HttpThrowable throwable) {
                            if (view != null) {
                                onLoadMoreFailed(type);
                                view.showCollectError(type, throwable.message);
                            }
                        }
                    }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }
}
