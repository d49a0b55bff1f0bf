/*
 * Pages through request items for a RequestView, using cursor, page and pageSize from
 * LoadMorePresenter. An initial or refresh load stores the first item's id as the cursor, and
 * later load-more calls send that stored cursor along with the page number. Paging state is
 * updated through onLoadComplete or onLoadMoreFailed before the view gets the list or the error.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.contract.RequestView;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.mvp.model.entity.RequestItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.solritec.dubbing.repository.contract.VoiceApi;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class RequestItemPresenter extends LoadMorePresenter<RequestView, VoiceApi> {

    public RequestItemPresenter(RequestView requestView, VoiceApi model) {
        super(requestView, model);
    }

    public void loadRequestItems(int loadType) {
        if (startLoad(loadType)) {
            DevRing.k().a(model.loadVoices(cursor, page, pageSize), new TokenAwareCallback<HttpResult<List<RequestItem>>>() {
                @Override
                public void onSuccess(HttpResult<List<RequestItem>> res) {
                    if (res.getStatus() == 1) {
                        onLoadComplete(loadType, b_2.a(res.getBody()));
                        // The cursor is replaced only on initial or refresh loads, and get(0) is
                        // reached only when b_2.a(body) is false; for example, a refresh returning
                        // ids 90 and 88 sets the cursor to 90, and later load-more pages are still
                        // requested with 90.
                        if ((isInitialType(loadType) || isRefreshType(loadType)) && !b_2.a(res.getBody())) {
                            cursor = res.getBody().get(0).getId();
                        }
                        view.showRequests(loadType, res.getBody());
                    } else {
                        onLoadMoreFailed(loadType);
                        view.showRequestError(loadType, res.getDesc());
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    // Errors that arrive after the view is detached leave paging state untouched.
                    if (view != null) {
                        onLoadMoreFailed(loadType);
                        view.showRequestError(loadType, throwable.message);
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }
}
