package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.CollectItem;

import java.util.List;

/**
 * Collect view.
 */
public interface CollectView extends Callback {
    /**
     * Show collects.
     *
     * @param page  the page
     * @param items the items
     */
    void showCollects(int page, List<CollectItem> items);

    /**
     * Show collect error.
     *
     * @param page  the page
     * @param error the error
     */
    void showCollectError(int page, String error);
}
