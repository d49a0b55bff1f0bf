package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.Act;

import java.util.List;

/**
 * The interface Act list load view.
 */
public interface ActListLoadView extends Callback {

    /**
     * Show act list.
     *
     * @param page the page
     * @param list the list
     */
    void showActList(int page, List<Act> list);

    /**
     * Show act list message.
     *
     * @param page    the page
     * @param message the message
     */
    void showActListMessage(int page, String message);
}
