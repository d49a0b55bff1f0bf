package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.Act;

import java.util.List;

/**
 * Act List view.
 */
public interface ActListView extends Callback {

    /**
     * Show acts.
     *
     * @param list the list
     */
    void showActs(List<Act> list);
}
