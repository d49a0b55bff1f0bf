package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;

import java.util.List;

/**
 * The interface Product list view.
 */
public interface ProductListView extends Callback {

    /**
     * Show products.
     *
     * @param page  the page
     * @param items the items
     */
    void showProducts(int page, List<MyProductItem> items);

    /**
     * Show product count.
     *
     * @param page  the page
     * @param total the total
     */
    void showProductCount(int page, String total);
}
