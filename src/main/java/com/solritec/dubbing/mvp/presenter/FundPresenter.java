/*
 * Reads the bonus page's inputs from the launching Intent, sets the initial view state and exposes
 * the values through getters. parseIntent does all the work: it picks a view state from
 * productType, refreshes the user info in UserSession when a level-up flag is set, shows a
 * passed-in fund when its bonus status is 1, and finally hands CommonEvent(35) to DevRing.c().c.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Intent;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.CacheApi;
import com.solritec.dubbing.contract.FundView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.FundRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

/**
 * 红包页面代理实现
 */
public class FundPresenter extends BasePresenter<FundView, CacheApi> {

    String sourceId;
    String productId;
    int productType;
    boolean fromMakeDub;
    FundRes fund;
    Act act;


    public FundPresenter(FundView view, CacheApi model) {
        super(view, model);
    }

    public void parseIntent(Intent intent) {
        sourceId = intent.getStringExtra("sourceId");
        productId = intent.getStringExtra("productId");
        // Defaults apply when extras are absent: productType 2, fromMakeDub true, levelImprove
        // false.
        productType = intent.getIntExtra("productType", 2);
        fromMakeDub = intent.getBooleanExtra("isFromMakeDub", true);
        boolean levelImprove = intent.getBooleanExtra("isLevelImprove", false);

        // 直接传入的结果
        fund = (FundRes) intent.getSerializableExtra("fund");
        act = (Act) intent.getSerializableExtra("act");

        // productType 3 shows loading, 2 shows the empty state, and every other value hides
        // loading; with no extra the empty state is chosen.
        if (productType == 3) {
            view.showFundLoading();
        } else if (productType == 2) {
            view.showFundEmpty();
        } else {
            view.hideFundLoading();
        }

        // 等级提升
        if (levelImprove) {
            // The level shown comes from the session's stored info before the refresh request
            // returns, so it reflects the cached value.
            String level = UserSession.getInstance().getBabyInfo().getLevel();
            view.showFundError(level);

            DevRing.k().a(model.clearCache(), new TokenAwareCallback<HttpResult<UserInfo>>() {
                @Override
                public void onSuccess(HttpResult<UserInfo> result) {
                    // Only status 1 replaces the stored user info and hands CommonEvent(25) to
                    // DevRing.c().c; failures are ignored.
                    if (result.getStatus() == 1) {
                        UserSession.getInstance().saveBabyInfo(result.getBody());
                        DevRing.c().c(new CommonEvent(25));
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }

        // A passed-in fund is shown only when present and its bonus status is 1.
        if (fund != null && fund.getBonusStatus() == 1) {
            view.showFund(fund);
        }

        DevRing.c().c(new CommonEvent(35));
    }

    public Act getAct() {
        return act;
    }

    public FundRes getFund() {
        return fund;
    }

    public String getProductId() {
        // Null ids become empty strings, so callers of getProductId and getSourceId never receive
        // null.
        return productId == null ? "" : productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSourceId() {
        return sourceId == null ? "" : sourceId;
    }

    public boolean isFromMakeDub() {
        return fromMakeDub;
    }
}
