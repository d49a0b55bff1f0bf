/*
 * Drives the apply screen for an act. launchApply packs the act and store id into an Intent, and
 * loadIntent reads them back into the act and storeId fields and sets the title. submitApply then
 * sends the session user id, the store id and the act id through FileApi. loadIntent must run
 * before submitApply or gotoMain, since both read act.
 */
package com.solritec.dubbing.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.solritec.dubbing.repository.contract.FileApi;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.TipView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.activity.Act1ApplyActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class ActApplyPresenter extends BasePresenter<TipView, FileApi> {

    /**
     * Read from the "storeId" extra, with 0 when the extra is absent; submitApply sends it as a
     * string, e.g. 12 becomes "12".
     */
    int storeId;
    Act act;

    public ActApplyPresenter(TipView tipView, FileApi model) {
        super(tipView, model);
    }

    public void gotoMain() {
        // Casts the view to Activity, so the TipView given to the constructor must be an Activity
        // for this call to work.
        ActMainPresenter.launchMain((Activity) view, act);
    }

    public static void launchApply(Activity activity, Act act, int storeId) {
        Intent intent = new Intent(activity, Act1ApplyActivity.class);
        intent.putExtra("act", act);
        intent.putExtra("storeId", storeId);
        activity.startActivity(intent);
    }

    public void submitApply() {
        DevRing.k().a(model.fetchFile(UserSession.getInstance().getUserId(), "" + storeId, act.getId()),
                new ErrorCallback<okhttp3.ResponseBody>() {
                    @Override
                    public void onGenericError(HttpThrowable error) {
                        view.showName(error.message);
                    }

                    @Override
                    public void onErrorResponse(HbErrorRes errorRes) {
                        view.showName(errorRes.getMessage());
                    }

                    @Override
                    public void handleResult(okhttp3.ResponseBody res) {
                        // Success only hides the keyboard; the response body is not read, and both
                        // kinds of failure above go to showName instead.
                        view.hideKeyboard();
                    }

                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadIntent(Intent intent) {
        act = (Act) intent.getSerializableExtra("act");
        storeId = intent.getIntExtra("storeId", 0);
        view.setTitleText(act.getName());
    }
}
