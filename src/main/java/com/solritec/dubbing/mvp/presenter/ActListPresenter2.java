/*
 * Loads pages of acts from ProgressApi for an ActListLoadView, reusing the paging state of
 * LoadMorePresenter. startLoad gates each request, and the inherited page and pageSize fields pick
 * which page is fetched. A status of 1 reports the page through onLoadComplete and then
 * showActList; any other status or a network error goes through onLoadMoreFailed and then shows a
 * message for the same i.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.ProgressApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.ActListLoadView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class ActListPresenter2 extends LoadMorePresenter<ActListLoadView, ProgressApi> {

    public ActListPresenter2(ActListLoadView loadView, ProgressApi model) {
        super(loadView, model);
    }

    public void loadPage(int i) {
        // Nothing is requested, and no callback fires, when startLoad returns false for this load
        // type i.
        if (startLoad(i)) {
            DevRing.k().a(model.fetchProgress(page, pageSize),
                    new TokenAwareCallback<HttpResult<List<Act>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<Act>> result) {
                            if (result.getStatus() == 1) {
                                // onLoadComplete runs before the view is updated, and receives the
                                // value b_2.a gives for the body along with the same i.
                                onLoadComplete(i, b_2.a(result.getBody()));
                                view.showActList(i, result.getBody());
                            } else {
                                onLoadMoreFailed(i);
                                view.showActListMessage(i, result.getDesc());
                            }
                        }

                        @Override
                        public void onError(HttpThrowable error) {
                            onLoadMoreFailed(i);
                            view.showActListMessage(i, error.message);
                        }
                    }, RxLifecycleUtil.bindUntilDestroy(this.view));
        }
    }

}
