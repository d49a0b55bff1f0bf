/*
 * Decides where opening an act leads. checkApply shows a loading state, checks login, and asks
 * LoginApi for the user's shop info for that act. If the user has applied or is a store user, it
 * opens the product detail for the returned works id or the given code through loadProduct, or
 * else the act's main screen. Otherwise it opens the apply page with the returned store id, unless
 * the act is marked not to go to apply after it ends. loadProduct ends the loading state begun in
 * checkApply, so both methods share one loading indicator.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Context;

import com.solritec.dubbing.repository.contract.LoginApi;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.ActivityProvider;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.model.entity.res.HbShopInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.ProductDetailRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class ActShopPresenter extends BasePresenter<ActivityProvider, LoginApi> {

    public ActShopPresenter(ActivityProvider activityProvider, LoginApi model) {
        super(activityProvider, model);
    }

    /**
     * A code of "0" is treated as no code by the branch below.
     */
    public void checkApply(Context context, Act act, String code) {
        // Loading is shown first; every branch below ends with view.dismissLoading(), including the
        // not-logged-in branch.
        view.showLoading(false);
        if (UserSession.getInstance().checkLogin(context)) {
            DevRing.k().a(model.login(UserSession.getInstance().getUserId(), act.getId()),
                    new ErrorCallback<HbShopInfo>() {
                        @Override
                        public void onGenericError(HttpThrowable error) {
                            view.dismissLoading();
                            RingToast.show(error.message);
                        }

                        @Override
                        public void onErrorResponse(HbErrorRes errorRes) {
                            view.dismissLoading();
                            RingToast.show(errorRes.getMessage());
                        }

                        @Override
                        public void handleResult(HbShopInfo hbShopInfo) {
                            // Either flag at 1 counts as access; e.g. having_apply 0 with
                            // is_store_user 1 still goes on to the product or main screen.
                            if (hbShopInfo.getHaving_apply() == 1 || hbShopInfo.getIs_store_user() == 1) {
                                // A nonzero works id from the server takes precedence over the
                                // code argument, and is passed on as a string.
                                if (hbShopInfo.getWorks_id() != 0) {
                                    loadProduct(act, "" + hbShopInfo.getWorks_id());
                                } else if (!"0".equals(code)) {
                                    loadProduct(act, code);
                                } else {
                                    view.dismissLoading();
                                    // With neither a works id nor a code, the act's main screen
                                    // opens instead of a product.
                                    ActMainPresenter.launchMain(view.getActivity(), act);
                                }
                            } else {
                                // Not applied yet: open the apply page unless the act is over
                                view.dismissLoading();
                                if (act.isDontGoApplyWhenEnd()) {
                                    RingToast.show("活动已经结束啦~");
                                } else {
                                    ActApplyPresenter.launchApply(view.getActivity(), act, hbShopInfo.getStore_id());
                                }
                            }
                        }

                    }, RxLifecycleUtil.bindUntilDestroy(context));
        } else {
            view.dismissLoading();
        }
    }

    /**
     * Does not call showLoading itself but dismisses the loading indicator on every outcome,
     * ending the one checkApply started.
     */
    public void loadProduct(Act act, final String code) {
        DevRing.k().a(model.loginWithCode(act.getId(), code),
                new TokenAwareCallback<HttpResult<ProductDetailRes>>() {
                    @Override
                    public void onSuccess(HttpResult<ProductDetailRes> result) {
                        if (result.getStatus() == 1) {
                            view.dismissLoading();
                            ProductDetailRes productRes = result.getBody();
                            // The code used for the lookup is stored on the result before launch,
                            // so the product screen receives it along with the item id, the id,
                            // the constant 1 and the act.
                            productRes.setActProductCode(code);
                            ProductDetailPresenter.launch(view.getActivity(),
                                    productRes.getItemId(), productRes.getId(), 1, act, productRes);
                        } else {
                            view.dismissLoading();
                            RingToast.show(result.getDesc());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        view.dismissLoading();
                        RingToast.show(error.message);
                    }
                }, RxLifecycleUtil.bindUntilDestroy(view.getActivity()));
    }

}
