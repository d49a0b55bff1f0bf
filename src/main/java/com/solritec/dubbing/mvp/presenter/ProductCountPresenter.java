/*
 * Fetches two dub counts through AccountApi and passes them to the ProgressView's updateProgress,
 * cooperate count first and personal count second.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.AccountApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.ProgressView;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.ProdcutCountRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class ProductCountPresenter extends BasePresenter<ProgressView, AccountApi> {

    public ProductCountPresenter(ProgressView activityProvider, AccountApi model) {
        super(activityProvider, model);
    }

    public void loadCounts() {
        DevRing.k().a(model.getAccount(),
                new TokenAwareCallback<HttpResult<ProdcutCountRes>>() {
                    @Override
                    public void onSuccess(HttpResult<ProdcutCountRes> result) {
                        // Any status other than 1 is ignored, so nothing is sent to the view for
                        // it.
                        if (result.getStatus() == 1) {
                            // getBody is called twice here and must be non-null whenever status is
                            // 1.
                            view.updateProgress(result.getBody().getCooperateDubCount(), result.getBody().getPersonalDubCount());
                        }
                    }

                    // Network errors are dropped here: nothing is shown and no retry happens.
                    @Override
                    public void onError(HttpThrowable error) {
                    }
                }, RxLifecycleUtil.bindUntilDestroy(this.view));
    }
}
