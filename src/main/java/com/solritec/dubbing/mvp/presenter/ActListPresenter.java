/*
 * Presenter for an act list view that passes requests to the InitApi model. loadActs gives the
 * view its list of acts, while clearCache and releasePlayer only call model methods and report
 * nothing back. Network calls are bound to the view's lifetime through
 * RxLifecycleUtil.bindUntilDestroy.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Context;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.InitApi;
import com.solritec.dubbing.contract.ActListView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.http.support.throwable.HttpThrowable;

import java.util.List;

public class ActListPresenter extends BasePresenter<ActListView, InitApi> {

    public ActListPresenter(ActListView view, InitApi model) {
        super(view, model);
    }

    /**
     * Calls the model's onInitStart and then onInitFinish, in that order, and passes nothing to
     * the view.
     */
    public void releasePlayer() {
        model.onInitStart();
        model.onInitFinish();
    }

    public void loadActs() {
        com.jalletia.devring.DevRing.k().a(model.loadInitData(), new TokenAwareCallback<HttpResult<List<Act>>>() {
            @Override
            public void onSuccess(HttpResult<List<Act>> result) {
                // Acts reach the view only when the status is 1 and the negated b_2.a check on the
                // body holds; any other result, and every error, is dropped silently.
                if (result.getStatus() == 1 && !com.jalletia.devring.i.b_2.a(result.getBody())) {
                    view.showActs(result.getBody());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
            }
        }, com.jalletia.devring.util.RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void clearCache() {
        // The view must be a Context or this cast throws; both callbacks are empty, so the outcome
        // is ignored.
        com.jalletia.devring.DevRing.k().a(model.initSdk((Context) view), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
            }

            @Override
            public void onError(HttpThrowable throwable) {
            }
        }, com.jalletia.devring.util.RxLifecycleUtil.bindUntilDestroy(view));
    }
}
