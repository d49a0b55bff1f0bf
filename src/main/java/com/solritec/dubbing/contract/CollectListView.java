package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.CollectItem;

import java.util.List;

/**
 * The interface Collect list view.
 */
public interface CollectListView extends Callback {
    /**
     * Show collect list.
     *
     * @param page  the page
     * @param items the items
     */
    void showCollectList(int page, List<CollectItem> items);

    /**
     * Show collect list error.
     *
     * @param page  the page
     * @param error the error
     */
    void showCollectListError(int page, String error);
}
