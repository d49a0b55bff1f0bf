/*
 * Loads the source list page by page for a SourceView, using page and pageSize from
 * LoadMorePresenter. Requests go out only when startLoad accepts the load type. Each response
 * updates paging through onLoadComplete or onLoadMoreFailed with the same loadType before the view
 * is told.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.contract.SourceView;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.solritec.dubbing.repository.contract.LevelApi;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

public class SourceListPresenter extends LoadMorePresenter<SourceView, LevelApi> {

    public SourceListPresenter(SourceView sourceView, LevelApi model) {
        super(sourceView, model);
    }

    public void loadSourceList(int loadType) {
        if (startLoad(loadType)) {
            DevRing.k().a(model.loadLevels(page, pageSize), new TokenAwareCallback<HttpResult<SourceListRes>>() {
                @Override
                public void onSuccess(HttpResult<SourceListRes> res) {
                    // Status 1 is success. The list sits inside SourceListRes rather than being
                    // the body itself, and b_2.a on that list sets the second argument to
                    // onLoadComplete.
                    if (res.getStatus() == 1) {
                        onLoadComplete(loadType, b_2.a(res.getBody().getList()));
                        view.showSources(loadType, res.getBody().getList());
                    } else {
                        onLoadMoreFailed(loadType);
                        view.showSourceError(loadType, res.getDesc());
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    // A network error is reported to paging through onLoadMoreFailed, and then its
                    // message is shown.
                    onLoadMoreFailed(loadType);
                    view.showSourceError(loadType, throwable.message);
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }
}
