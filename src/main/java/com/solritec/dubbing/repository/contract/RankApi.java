package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;

import java.util.List;

import io.reactivex.n;

/**
 * Contract for rankings. It mixes n-returning calls with synchronous list access.
 */
public interface RankApi extends BaseApi {

    n loadRank(String type);

    n loadRankByType(String id, int count);

    /**
     * Synchronous, unlike the other methods. Returns the items directly for a peerId and position.
     */
    List<RankItem> getRankItems(int peerId, int position);

    /**
     * Stores a list that getRankItems can later return.
     */
    void cacheRankItems(List<RankItem> list);

    n addRank(CollectReq collect);

    n removeRank(CollectReq collect);

    /**
     * Takes a ranking string and an int id; fetchRank takes a type string and an int id.
     */
    n countRank(String ranking, int id);

    n fetchRank(String type,int id);

    n refreshRank();

    n refreshRankByType(String id);

}
