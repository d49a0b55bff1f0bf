/*
 * Loads help info for an id through model.loadActivity and reports to HelpInfoView. Status 1 shows
 * the body, any other status shows the result's desc, and a transport error shows the throwable's
 * message.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.ActivityApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.HelpInfoView;
import com.solritec.dubbing.mvp.model.entity.res.HelpInfoRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class HelpPresenter extends BasePresenter<HelpInfoView, ActivityApi> {

    public HelpPresenter(HelpInfoView view, ActivityApi activityApi) {
        super(view, activityApi);
    }

    public void loadHelpInfo(int id) {
        DevRing.k().a(model.loadActivity(id), new TokenAwareCallback<HttpResult<HelpInfoRes>>() {
            @Override
            public void onSuccess(HttpResult<HelpInfoRes> httpResult) {
                // A non-1 status and a transport error both end in showHelpInfoError. The two
                // sources differ only in where the text comes from: getDesc or the throwable
                // message.
                if (httpResult.getStatus() == 1) {
                    view.showHelpInfo(httpResult.getBody());
                } else {
                    view.showHelpInfoError(httpResult.getDesc());
                }
            }


            @Override
            public void onError(HttpThrowable error) {
                view.showHelpInfoError(error.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
