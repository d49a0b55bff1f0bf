/*
 * Shows the user's collected works and collected scripts as two tabs over one container,
 * fl_content. The two fragments are created once in initView and swapped by switchFragment, which
 * hides rather than removes, so currentFragment is the one piece of state each tab switch reads
 * and updates. The counts come from CollectCountPresenter, which answers through updateScore, and
 * are fetched again when event 37 arrives.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.MessageApiImpl;
import com.solritec.dubbing.contract.ScoreView;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.CollectCountPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.fragment.CollectProductFragment;
import com.solritec.dubbing.mvp.view.fragment.CollectSourceFragment;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏: collected works and collected scripts as two tabs, with their counts in the tab titles.
 */
public class CollectActivity extends BarBaseActivity<CollectCountPresenter> implements ScoreView {

    RadioGroup mRgCollect;
    RadioButton mRbtnProduct;
    RadioButton mRbtnSource;

    /**
     * Built once and reused for the activity's life; switchFragment compares by identity, so a
     * fresh instance here would be added to the container a second time.
     */
    CollectProductFragment productFragment;
    CollectSourceFragment sourceFragment;
    /**
     * Null until the first switchFragment call; afterwards it is one of the two fragments above.
     */
    BaseFragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setTitleText("我的收藏");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRgCollect = (RadioGroup) findViewById(R.id.rg_collect);
        mRbtnProduct = (RadioButton) findViewById(R.id.rbtn_collect_product);
        mRbtnSource = (RadioButton) findViewById(R.id.rbtn_collect_source);
        productFragment = new CollectProductFragment();
        sourceFragment = new CollectSourceFragment();
        // Checking the product button before showing its fragment keeps the radio state and the
        // visible tab in step on first open.
        mRgCollect.check(R.id.rbtn_collect_product);
        switchFragment(productFragment, "CollectProductFragment");
    }

    @Override
    protected void initData() {
        presenter = new CollectCountPresenter(this, new MessageApiImpl());
        presenter.loadCollectCount();
    }

    @Override
    protected void initListeners() {
        // One listener serves both buttons: any id other than rbtn_collect_product means the
        // script tab. A tap on the tab already shown reaches switchFragment and returns at its
        // identity check.
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rbtn_collect_product) {
                    switchFragment(productFragment, "CollectProductFragment");
                } else {
                    switchFragment(sourceFragment, "CollectSourceFragment");
                }
            }
        };
        mRbtnProduct.setOnClickListener(tabListener);
        mRbtnSource.setOnClickListener(tabListener);
    }

    /**
     * The fragment shown before is hidden, not removed, so each tab keeps its list.
     */
    private void switchFragment(BaseFragment nextFrag, String tag) {
        // The same fragment again, e.g. a second tap on the current tab, starts no transaction at
        // all.
        if (currentFragment == nextFrag) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
        }
        // The first visit adds the fragment under its tag; later visits only show it. Trace:
        // opening adds the product fragment; tapping scripts hides it and adds the source
        // fragment; tapping works again hides the source fragment and shows the product one.
        if (!nextFrag.isAdded()) {
            transaction.add(R.id.fl_content, nextFrag, tag);
        } else {
            transaction.show(nextFrag);
        }
        transaction.commit();
        currentFragment = nextFrag;
        // The visible-hint flags are set outside the transaction, so they change at once rather
        // than when the commit runs.
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * Event 37 (a collect or uncollect elsewhere) changes the counts.
     */
    @Subscribe
    public void onBusEvent(CommonEvent event) {
        // The null check covers an event arriving before initData has created the presenter.
        if (event.getType() == 37 && presenter != null) {
            presenter.loadCollectCount();
        }
    }

    @Override
    public void updateScore(int worksCount, int itemCount) {
        // Each title is its string resource followed by the count in brackets; a count of 5 gives
        // the label and then "(5)".
        mRbtnProduct.setText(getString(R.string.collect_product) + "(" + worksCount + ")");
        mRbtnSource.setText(getString(R.string.collect_source) + "(" + itemCount + ")");
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public boolean isUseFragment() {
        return true;
    }
}
