/*
 * Loads the user's collected items page by page for a CollectListView, using page and pageSize
 * from LoadMorePresenter. A request is sent only when startLoad accepts the load type. The
 * response then updates paging through onLoadComplete or onLoadMoreFailed before the view is told,
 * and both get the same loadType.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.contract.CollectListView;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.mvp.model.entity.CollectItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.solritec.dubbing.repository.contract.TagApi;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class CollectPresenter extends LoadMorePresenter<CollectListView, TagApi> {

    public CollectPresenter(CollectListView collectListView, TagApi model) {
        super(collectListView, model);
    }

    public void loadCollectItems(int loadType) {
        if (startLoad(loadType)) {
            DevRing.k().a(model.loadTags(page, pageSize), new TokenAwareCallback<HttpResult<List<CollectItem>>>() {
                @Override
                public void onSuccess(HttpResult<List<CollectItem>> res) {
                    // Status 1 marks success; any other status takes the failure path with the
                    // server's description.
                    if (res.getStatus() == 1) {
                        // b_2.a on the body sets the second argument to onLoadComplete, and the
                        // same body is then passed unchanged to the view.
                        onLoadComplete(loadType, b_2.a(res.getBody()));
                        view.showCollectList(loadType, res.getBody());
                    } else {
                        onLoadMoreFailed(loadType);
                        view.showCollectListError(loadType, res.getDesc());
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    // Network errors are dropped silently once the view is detached, and paging is
                    // then left untouched.
                    if (view != null) {
                        onLoadMoreFailed(loadType);
                        view.showCollectListError(loadType, throwable.message);
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }
}
