package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;

import java.util.List;

/**
 * The interface Product view.
 */
public interface ProductView extends Callback {

    /**
     * Show product total.
     *
     * @param page  the page
     * @param total the total
     */
    void showProductTotal(int page, String total);

    /**
     * Show product items.
     *
     * @param page  the page
     * @param items the items
     */
    void showProductItems(int page, List<MyProductItem> items);

    /**
     * Show product empty.
     */
    void showProductEmpty();

    /**
     * Show product error.
     *
     * @param message the message
     */
    void showProductError(String message);
}
