/*
 * Contract for list data, combining raw-Observable loads of a type, pages, page refreshes, a
 * header and a footer with synchronous reading and caching of RankItem lists.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.RankItem;

import java.util.List;

import io.reactivex.Observable;

public interface ListApi extends BaseApi {

    Observable loadList(String type);

    /**
     * Returns the RankItems directly rather than through an Observable, so the result is computed
     * on the calling thread.
     */
    List<RankItem> getListItems(int peerId, int position);

    /**
     * Synchronous like getListItems; it takes the RankItem list to cache, and its parameter is
     * named collects.
     */
    void cacheListItems(List<RankItem> collects);

    Observable loadListPage(int page);

    Observable refreshListPage(int page);

    Observable loadListHeader();

    Observable loadListFooter();
}
