/*
 * Shows a fixed screen from the activity_about_us layout under the bar title 关于我们; it reads no
 * arguments, creates no presenter and wires no listeners.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.os.Bundle;

import com.solritec.dubbing.R;
import com.solritec.dubbing.contract.EmptyView;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;

/**
 * 关于我们
 */

public class AboutUsActivity extends BarBaseActivity implements EmptyView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBarTitle("关于我们");
    }

    @Override
    protected void initListeners() {

    }
}
