package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.CoProductItem;

import java.util.List;

/**
 * The interface Co product view.
 */
public interface CoProductView extends Callback {
    /**
     * Show co product hint.
     *
     * @param message the message
     */
    void showCoProductHint(String message);

    /**
     * Show co products.
     *
     * @param page  the page
     * @param items the items
     */
    void showCoProducts(int page, List<CoProductItem> items);

    /**
     * Show co product error.
     *
     * @param page    the page
     * @param message the message
     */
    void showCoProductError(int page, String message);
}
