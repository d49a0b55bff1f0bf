/*
 * Contract for rankings by type or id: loading, refreshing, counting and fetching them, adding or
 * removing entries with a CollectReq, and reading or caching RankItem lists.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;

import java.util.List;

import io.reactivex.Observable;

/**
 * Contract for rankings. It mixes Observable-returning calls with synchronous list access.
 */
public interface RankApi extends BaseApi {

    Observable loadRank(String type);

    Observable loadRankByType(String id, int count);

    /**
     * Returns the list directly, so it runs on the calling thread, unlike the Observable calls
     * around it.
     */
    List<RankItem> getRankItems(int peerId, int position);

    /**
     * Void and synchronous; it pairs with getRankItems as the write side of the RankItem list.
     */
    void cacheRankItems(List<RankItem> list);

    /**
     * Takes the same CollectReq type that CollectApi uses for its own add and remove calls.
     */
    Observable addRank(CollectReq collect);

    Observable removeRank(CollectReq collect);

    Observable countRank(String ranking, int id);

    Observable fetchRank(String type,int id);

    Observable refreshRank();

    Observable refreshRankByType(String id);

}
