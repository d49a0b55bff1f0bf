/*
 * Shows the user's works as two tabs, cooperative and personal, each a fragment placed in
 * fl_content, with counts from ProductCountPresenter written into the tab labels. initView picks
 * the tab, shows its fragment and sets currentFragment. Tab clicks then swap fragments by hiding
 * the current one and adding or showing the next. The tab index is saved across recreation, and
 * fragments the FragmentManager has restored are found by tag and reused. A bus event of type 35
 * reloads the counts.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ChunkApiImpl;
import com.solritec.dubbing.contract.ProgressView;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.ProductCountPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.fragment.MyCoProductFragment;
import com.solritec.dubbing.mvp.view.fragment.MyPvtProductFragment;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的作品
 */
public class MyProductActivity extends BarBaseActivity<ProductCountPresenter> implements ProgressView {

    @BindView(R.id.rg_product)
    RadioGroup mRgProduct;
    @BindView(R.id.rbtn_co_product)
    RadioButton mRbtnCoProduct;
    @BindView(R.id.rbtn_pvt_product)
    RadioButton mRbtnPvtProdcut;

    /**
     * Replaced in initView by the instance the FragmentManager restored under the same tag, when
     * one exists.
     */
    MyCoProductFragment coFragment;
    MyPvtProductFragment pvtFragment;

    /**
     * Must be set by showFragment before switchFragment runs, because switchFragment hides it.
     */
    BaseFragment currentFragment;
    /**
     * 0 selects the cooperative tab and 1 the personal tab; a fresh start leaves it at 0.
     */
    int tabIndex;

    @Override
    protected void initView(Bundle savedInstanceState) {
        coFragment = new MyCoProductFragment();
        pvtFragment = new MyPvtProductFragment();
        // After recreation the FragmentManager brings back the old fragments itself; reusing them
        // by tag keeps a second copy from being added over them.
        if (savedInstanceState != null) {
            MyCoProductFragment cf = (MyCoProductFragment) getSupportFragmentManager()
                    .findFragmentByTag("MyCoProductFragment");
            if (cf != null) {
                coFragment = cf;
            }
            MyPvtProductFragment pf = (MyPvtProductFragment) getSupportFragmentManager()
                    .findFragmentByTag("MyPvtProductFragment");
            if (pf != null) {
                pvtFragment = pf;
            }
            tabIndex = savedInstanceState.getInt("index");
        }
        // check() only updates the radio state and does not fire the click handler, so the
        // fragment is shown directly here.
        switch (tabIndex) {
            case 0:
                mRgProduct.check(R.id.rbtn_co_product);
                showFragment(coFragment, "MyCoProductFragment");
                break;
            case 1:
                mRgProduct.check(R.id.rbtn_pvt_product);
                showFragment(pvtFragment, "MyPvtProductFragment");
                break;
        }
        // Counts are requested after the first fragment is in place; the result arrives through
        // updateProgress.
        presenter = new ProductCountPresenter(this, new ChunkApiImpl());
        presenter.loadCounts();
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setTitleText("我的作品");
        applyScrollFlags();
    }

    @Override
    protected void initListeners() {
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        if (event.getType() == 35) {
            presenter.loadCounts();
        }
    }

    @OnClick({R.id.rbtn_co_product, R.id.rbtn_pvt_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbtn_co_product:
                // tabIndex follows the visible tab so that onSaveInstanceState stores the right
                // one.
                tabIndex = 0;
                switchFragment(getSupportFragmentManager().beginTransaction(), coFragment,
                        "MyCoProductFragment");
                break;
            case R.id.rbtn_pvt_product:
                tabIndex = 1;
                switchFragment(getSupportFragmentManager().beginTransaction(), pvtFragment,
                        "MyPvtProductFragment");
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", tabIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_product;
    }

    private void showFragment(BaseFragment nextFrag, String tag) {
        // Adding only when not yet added lets a restored fragment be reused without adding it a
        // second time.
        if (!nextFrag.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, nextFrag, tag);
            transaction.commit();
        }
        this.currentFragment = nextFrag;
        this.currentFragment.setUserVisibleHint(true);
    }

    private void switchFragment(FragmentTransaction transaction, BaseFragment nextFrag, String tag) {
        // Tapping the tab that is already shown does nothing.
        if (this.currentFragment == nextFrag) {
            return;
        }
        if (!nextFrag.isAdded()) {    //fragment未被add()
            transaction.hide(this.currentFragment);
            transaction.add(R.id.fl_content, nextFrag, tag);
            transaction.commit();
        } else {
            transaction.hide(this.currentFragment);
            transaction.show(nextFrag);
            transaction.commit();
        }
        // The visibility hint moves from the old fragment to the new one right after the
        // transaction is committed.
        this.currentFragment.setUserVisibleHint(false);
        this.currentFragment = nextFrag;
        this.currentFragment.setUserVisibleHint(true);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void updateProgress(int coProduct, int pvtProduct) {
        // Example: counts 3 and 5 give the labels "合作作品(3)" and "个人作品(5)".
        mRbtnCoProduct.setText("合作作品(" + coProduct + ")");
        mRbtnPvtProdcut.setText("个人作品(" + pvtProduct + ")");
    }

    @Override
    public boolean isUseFragment() {
        return true;
    }
}
