package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.RequestItem;

import java.util.List;

/**
 * The interface Request view.
 */
public interface RequestView extends Callback {
    /**
     * Show requests.
     *
     * @param page  the page
     * @param items the items
     */
    void showRequests(int page, List<RequestItem> items);

    /**
     * Show request error.
     *
     * @param page  the page
     * @param error the error
     */
    void showRequestError(int page, String error);
}
