/*
 * Shows an activity sign-up page whose ActApplyPresenter reads its data from the launching intent.
 * The rule button opens HelpInfoActivity with infoId 8; the apply button shows a loading indicator
 * and calls submitApply(). Both TipView callbacks hide the loading indicator: showName(name) shows
 * the given text as a toast, and hideKeyboard() shows a success toast and calls
 * presenter.gotoMain().
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.PromoterApiImpl;
import com.solritec.dubbing.contract.TipView;
import com.solritec.dubbing.mvp.presenter.ActApplyPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.jalletia.devring.other.toast.RingToast;

/**
 * @Description 活动报名
 */

public class Act1ApplyActivity extends BarBaseActivity<ActApplyPresenter> implements TipView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_act1_apply;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // The presenter is created and given the intent here, so it exists before onClick can call
        // submitApply().
        presenter = new ActApplyPresenter(this, new PromoterApiImpl());
        presenter.loadIntent(getIntent());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void showName(String name) {
       hideLoading();
        RingToast.show(name);
    }

    @Override
    public void hideKeyboard() {
        hideLoading();
        RingToast.show("口语大赛报名成功");
        presenter.gotoMain();
    }

    @OnClick({R.id.btn_rule, R.id.btn_apply})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rule:
                Intent intent1 = new Intent(this, HelpInfoActivity.class);
                intent1.putExtra("infoId", 8);
                startActivity(intent1);
                break;
            case R.id.btn_apply:
                showLoading(false);
                presenter.submitApply();
                break;
        }
    }
}
