package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.StoreApplyItem;

import java.util.List;

/**
 * The interface Store apply view.
 */
public interface StoreApplyView extends Callback {
    /**
     * Show store apply items.
     *
     * @param page  the page
     * @param items the items
     */
    void showStoreApplyItems(int page, List<StoreApplyItem> items);

    /**
     * Show store apply error.
     *
     * @param page  the page
     * @param error the error
     */
    void showStoreApplyError(int page, String error);
}
