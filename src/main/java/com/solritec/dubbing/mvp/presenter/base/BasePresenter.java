/*
 * Holds a view callback and a model API for a presenter. When a subclass overrides needsEventBus()
 * to return true, the two-argument constructor passes the presenter to DevRing.c().a, and
 * detachView() passes it to DevRing.c().b after clearing the view.
 */
package com.solritec.dubbing.mvp.presenter.base;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.callback.Callback;

public abstract class BasePresenter<V extends Callback, M extends BaseApi> {

    public V view;
    protected M model;

    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;
        if (needsEventBus()) {
            com.jalletia.devring.DevRing.c().a(this);
        }
    }

    public void detachView() {
        view = null;
        if (needsEventBus()) {
            com.jalletia.devring.DevRing.c().b(this);
        }
    }

    /**
     * Leaves model null and skips the needsEventBus() check that the two-argument constructor
     * makes.
     */
    public BasePresenter(V view) {
        this.view = view;
    }

    public boolean needsEventBus() {
        return false;
    }
}
