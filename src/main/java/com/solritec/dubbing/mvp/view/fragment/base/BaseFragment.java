package com.solritec.dubbing.mvp.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;

/**
 * Fragment的基类. Inflates getLayoutId() and binds it; then initView, initPresenter, initData,
 * initListeners and onLazyLoad run once the view exists, or, for a lazy fragment, once it is first
 * shown. A fragment shown again later gets onRefresh.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;

    /**
     * The host activity, set on attach.
     */
    protected BaseActivity activity;

    /**
     * True while this fragment is the one on screen (its user visible hint).
     */
    protected boolean visible = true;

    private Unbinder unbinder;
    private boolean viewReady;
    private boolean initialized;
    private boolean busRegistered;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host throws ClassCastException on attach.
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewReady comes first: setUserVisibleHint may already have run before the view existed
        // and only recorded the hint, so it is re-read here.
        viewReady = true;
        visible = getUserVisibleHint();
        if (!isLazyLoad() || visible) {
            initialize();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // Hidden, or no view yet: nothing happens; onViewCreated does the set-up later if the
        // fragment is visible by then.
        if (!isVisibleToUser || !viewReady) {
            return;
        }
        if (!initialized) {
            initialize();
        } else {
            onRefresh();
        }
    }

    private void initialize() {
        // Set before the hooks run, so a visibility change raised during them refreshes instead of
        // starting a second set-up.
        initialized = true;
        initView();
        initPresenter();
        initData();
        initListeners();
        // Registered once the presenter and views exist, so events find them set.
        if (isEventBusEnabled() && !busRegistered) {
            DevRing.c().a(this);
            busRegistered = true;
        }
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (busRegistered) {
            DevRing.c().b(this);
            busRegistered = false;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Both reset so a recreated view runs the full set-up again rather than onRefresh.
        viewReady = false;
        initialized = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter outlives the view and is detached only when the fragment itself is
        // destroyed.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    public Activity getHostActivity() {
        return activity;
    }

    public void showLoading(boolean canOutsideTouch) {
        // Does nothing before onAttach has set the host.
        if (activity != null) {
            activity.showLoading(canOutsideTouch);
        }
    }

    public void dismissLoading() {
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * Runs last, when the fragment is first set up.
     */
    protected void onLazyLoad() {
    }

    /**
     * Runs each time the fragment is shown again after its first set-up.
     */
    protected void onRefresh() {
    }

    /**
     * True defers the set-up until the fragment is first shown.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Fragments with @Subscribe methods return true, so they are registered with the event bus.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }
}
