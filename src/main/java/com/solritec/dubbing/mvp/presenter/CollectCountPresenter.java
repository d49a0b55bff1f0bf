/*
 * Fetches the portfolio counts once and passes the works count and item count to
 * ScoreView.updateScore.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.ProfileApi;
import com.solritec.dubbing.contract.ScoreView;
import com.solritec.dubbing.mvp.model.entity.res.CollectCountRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

/**
 * 作品集数量
 */

public class CollectCountPresenter extends BasePresenter<ScoreView, ProfileApi> {

    public CollectCountPresenter(ScoreView view, ProfileApi model) {
        super(view, model);
    }

    /**
     * The request is bound with RxLifecycleUtil.bindUntilDestroy(view), as in the other
     * presenters.
     */
    public void loadCollectCount() {
        DevRing.k().a(model.loadProfile(), new TokenAwareCallback<HttpResult<CollectCountRes>>() {
            @Override
            public void onSuccess(HttpResult<CollectCountRes> result) {
                // Only status 1 updates the view; other statuses and network errors (onError is
                // empty) leave the displayed counts untouched.
                if (result.getStatus() == 1) {
                    view.updateScore(result.getBody().getWorksCount(), result.getBody().getItemCount());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
