/*
 * Fetches the level report through model.loadSignStatus and hands it to LevelReportView. Status 1
 * shows the body, and any other status or a transport error shows a message through
 * showLevelReportError.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.SignApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.LevelReportView;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LevelReportRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class LevelReportPresenter extends BasePresenter<LevelReportView, SignApi> {

    public LevelReportPresenter(LevelReportView view, SignApi model) {
        super(view, model);
    }

    public void loadLevelReport() {
        DevRing.k().a(model.loadSignStatus(), new TokenAwareCallback<HttpResult<LevelReportRes>>() {
            @Override
            public void onSuccess(HttpResult<LevelReportRes> levelReportResHttpResult) {
                // The error method takes two kinds of text: the result's desc for a non-1 status,
                // and the throwable's message for a transport failure. A view method therefore
                // cannot tell them apart.
                if (levelReportResHttpResult.getStatus() == 1) {
                    view.showLevelReport(levelReportResHttpResult.getBody());
                } else {
                    view.showLevelReportError(levelReportResHttpResult.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                view.showLevelReportError(httpThrowable.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

}
