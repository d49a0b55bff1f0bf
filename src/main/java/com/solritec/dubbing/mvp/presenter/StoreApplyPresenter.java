/*
 * Pages through store applications for an act: readIntent takes the act from the Intent, and
 * loadStoreApplies requests one page with the act's id and store id and forwards the list or the
 * error to the view, keyed by page number. act must be set before loading, because its getters are
 * called while the request is built.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Intent;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.ReviewApi;
import com.solritec.dubbing.contract.StoreApplyView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.StoreApplyItem;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class StoreApplyPresenter extends LoadMorePresenter<StoreApplyView, ReviewApi> {

    Act act;

    public StoreApplyPresenter(StoreApplyView view, ReviewApi model) {
        super(view, model);
        setPage(20);
    }

    public void loadStoreApplies(int page) {
        if (startLoad(page)) {
            // The base fields this.page and this.pageSize go into the request, while the page
            // argument is what the callbacks pass back to the base class and the view.
            DevRing.k().a(model.loadReviews(act.getId(), act.getStoreId(), this.page, this.pageSize),
                    new TokenAwareCallback<HttpResult<List<StoreApplyItem>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<StoreApplyItem>> res) {
                            if (res.getStatus() == 1) {
                                onLoadComplete(page, b_2.a(res.getBody()));
                                view.showStoreApplyItems(page, res.getBody());
                            } else {
                                // Both failure paths call onLoadMoreFailed with the same page
                                // before showing the error.
                                onLoadMoreFailed(page);
                                view.showStoreApplyError(page, res.getDesc());
                            }
                        }

                        @Override
                        public void onError(HttpThrowable error) {
                            onLoadMoreFailed(page);
                            view.showStoreApplyError(page, error.message);
                        }
                    }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }

    public void readIntent(Intent intent) {
        act = (Act) intent.getSerializableExtra("act");
    }

    public Act getAct() {
        return act;
    }
}
