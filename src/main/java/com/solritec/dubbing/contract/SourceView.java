package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.SourceItem;

import java.util.List;

/**
 * Source view.
 */
public interface SourceView extends Callback {
    /**
     * Show sources.
     *
     * @param count the count
     * @param res   the res
     */
    void showSources(int count, List<SourceItem> res);

    /**
     * Show source error.
     *
     * @param count    the count
     * @param errorMsg the error msg
     */
    void showSourceError(int count, String errorMsg);
}
