/*
 * Offers two actions to a SubmitView: clearCache wipes the database tables and four configured
 * directories, and verifyAccount sends the banner request through DevRing.k().a with an
 * ErrorCallback bound to the view's destroy event. Only verifyAccount reports back to the view,
 * through showSubmitSuccess or showSubmitError.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.contract.SubmitView;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.db.manager.GreenDBManager;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.repository.contract.BannerApi;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.e_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import okhttp3.ResponseBody;

public class CachePresenter extends BasePresenter<SubmitView, BannerApi> {

    public CachePresenter(SubmitView submitView, BannerApi model) {
        super(submitView, model);
    }

    public void clearCache() {
        // Tables are cleared first, then each of the four directories from the config is passed to
        // e_2.a with false; the cast throws ClassCastException if DevRing.j() is not a
        // GreenDBManager.
        AppConfig config = AppConfig.getInstance();
        ((GreenDBManager) DevRing.j()).clearAllTableData();
        e_2.a(config.getSourceResDir(), false);
        e_2.a(config.getProductResDir(), false);
        e_2.a(config.getUpdateApkDir(), false);
        e_2.a(config.getVideoCacheDir(), false);
    }

    public void verifyAccount() {
        DevRing.k().a(model.loadBanners(), new ErrorCallback<ResponseBody>() {
            @Override
            public void onGenericError(HttpThrowable throwable) {
                // an empty response arrives as this error and counts as success
                if (throwable.message.contains("Null is not a valid element")) {
                    // Logout runs even when the view has already gone; only the success callback
                    // to the view is guarded.
                    UserSession.getInstance().logout();
                    if (view != null) {
                        view.showSubmitSuccess();
                    }
                } else {
                    // Any other generic error shows its message as it is.
                    view.showSubmitError(throwable.message);
                }
            }

            @Override
            public void onErrorResponse(HbErrorRes res) {
                view.showSubmitError(res.getMessage());
            }

            // A normal body is ignored, so success reaches the view only through the error path
            // above.
            @Override
            public void handleResult(ResponseBody res) {

            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
