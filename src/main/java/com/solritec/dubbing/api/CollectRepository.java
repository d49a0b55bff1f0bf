/*
 * Groups remote calls for collections, item source details and rankings, study progress reports
 * and user status, plus an in-memory list that can be read back a page at a time. Calls that need
 * a user id take it from UserSession on each call and send "0" when none is set. cacheRankItems
 * must run before getRankItems has data to slice. The list is held by reference, so later changes
 * to the caller's list show through.
 */
package com.solritec.dubbing.api;

import android.text.TextUtils;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;
import com.solritec.dubbing.mvp.model.entity.req.SubmitStudyReq;
import com.solritec.dubbing.repository.contract.RankApi;
import com.jalletia.devring.DevRing;

import java.util.ArrayList;
import java.util.List;

public class CollectRepository implements RankApi {

    @Override
    public io.reactivex.Observable loadRank(String userId) {
        return DevRing.k().a(UserApi.class).praise(userId);
    }

    @Override
    public io.reactivex.Observable loadRankByType(String itemId, int pageNo) {
        String userId = UserSession.getInstance().getUserId();
        userId = TextUtils.isEmpty(userId) ? "0" : userId;
        return DevRing.k().a(DubbingActivityApi.class)
                .getSourceDetail(itemId, pageNo, userId);
    }

    @Override
    public io.reactivex.Observable removeRank(CollectReq req) {
        return DevRing.k().a(UserApi.class).addCollection(req);
    }

    /**
     * Passes the fixed values 1 and 100 between the page number and the user id.
     */
    @Override
    public io.reactivex.Observable countRank(String itemId, int pageNo) {
        String userId = UserSession.getInstance().getUserId();
        userId = TextUtils.isEmpty(userId) ? "0" : userId;
        return DevRing.k().a(DubbingActivityApi.class)
                .getItemRanking(itemId, pageNo, 1, 100, userId);
    }

    /**
     * Reports partial study progress: type 2, not completed, with position sent as the duration.
     * refreshRankByType reports the same kind of item as completed, with type 1 and duration 0.
     */
    @Override
    public io.reactivex.Observable fetchRank(String workId, int position) {
        SubmitStudyReq req = new SubmitStudyReq();
        req.setDuration(position);
        req.setIsCompleted(0);
        req.setItemId(workId);
        req.setType(2);
        return DevRing.k().a(UserApi.class).submitStudyDetail(req);
    }

    @Override
    public io.reactivex.Observable refreshRankByType(String workId) {
        SubmitStudyReq req = new SubmitStudyReq();
        req.setDuration(0);
        req.setIsCompleted(1);
        req.setItemId(workId);
        req.setType(1);
        return DevRing.k().a(UserApi.class).submitStudyDetail(req);
    }

    @Override
    public io.reactivex.Observable addRank(CollectReq req) {
        return DevRing.k().a(UserApi.class).cancelCollection(req);
    }

    /**
     * Null until cacheRankItems is called; it holds the caller's list itself, not a copy.
     */
    List<RankItem> rankItems;

    @Override
    public void cacheRankItems(List<RankItem> list) {
        rankItems = list;
    }

    /**
     * pageNo counts from 1. With 15 cached items and pageSize 10, page 2 gives end 20, clamped to
     * 15, and start 10, so items 10 to 14. Page 3 gives start 20, clamped to end 15, so an empty
     * list. The slice is copied into a new ArrayList, so callers may change it without touching
     * the cache.
     */
    @Override
    public List<RankItem> getRankItems(int pageNo, int pageSize) {
        if (!com.jalletia.devring.i.b_2.a(rankItems)) {
            int end = pageNo * pageSize;
            int start = end - pageSize;
            end = end > rankItems.size() ? rankItems.size() : end;
            start = start > end ? end : start;
            return new ArrayList<>(rankItems.subList(start, end));
        }
        // When the helper call returns true, the cached reference itself is returned as is, not a
        // copy.
        return rankItems;
    }

    @Override
    public io.reactivex.Observable refreshRank() {
        return DevRing.k().a(UserApi.class).getUserStatus();
    }
}
