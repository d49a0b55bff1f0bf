/*
 * Routes a tap on an ad either to an in-app web page or to the activity flow in ActShopPresenter,
 * depending on whether the ad carries an Act. The constructor builds one ActShopPresenter whose
 * provider forwards loading and activity calls to this presenter's host, so both presenters drive
 * the same screen.
 */
package com.solritec.dubbing.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.solritec.dubbing.api.ShopApiImpl;
import com.solritec.dubbing.contract.ActivityHost;
import com.solritec.dubbing.contract.ActivityProvider;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.AdItem;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.activity.AgentWebActivity;

public class AdPresenter extends BasePresenter {

    ActShopPresenter activityLauncher;

    public AdPresenter(ActivityHost activity) {
        super(activity);
        // The anonymous provider reads the view field at call time and casts it to ActivityHost on
        // each call, rather than keeping its own reference to the host.
        this.activityLauncher = new ActShopPresenter(new ActivityProvider() {
            @Override
            public void showLoading(boolean state) {
                ((ActivityHost) view).showLoading(state);
            }

            @Override
            public Activity getActivity() {
                return ((ActivityHost) view).getActivity();
            }

            @Override
            public void dismissLoading() {
                ((ActivityHost) view).dismissLoading();
            }
        }, new ShopApiImpl());
    }

    public void onAdClick(AdItem ad) {
        Activity activity = ((ActivityHost) view).getActivity();
        Act act = ad.getActivity();
        // A missing Act means a plain link, so the ad's jump URL opens in AgentWebActivity with an
        // empty title. An Act whose type is anything other than 1 matches neither branch, and the
        // tap does nothing.
        if (act == null) {
            Intent intent = new Intent(activity, AgentWebActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("loadUrl", ad.getJumpUrl());
            activity.startActivity(intent);
        } else if (act.getType() == 1) {
            ((ActivityHost) view).showLoading(false);
            activityLauncher.checkApply(activity, act, "0");
        }
    }
}
