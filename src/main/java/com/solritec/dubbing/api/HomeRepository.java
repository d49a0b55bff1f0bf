/*
 * Backs ListApi with home data requests: praise, a paged rank list, a cooperation home request and
 * a two-part co-product request. refreshListPage zips the last three into one
 * HttpResult<HomeDataZip> with a merged status. Rank items handed in through cacheListItems are
 * kept in a field and sliced into pages by getListItems, so items must be cached before paging
 * returns anything. When the user is logged out, the co-product part is built locally instead of
 * being requested.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.ListApi;
import android.text.TextUtils;

import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.CoProductItem;
import com.solritec.dubbing.mvp.model.entity.HomeDataZip;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.res.CoProductRes;
import com.solritec.dubbing.mvp.model.entity.res.HomeRequestCoRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.RankRes;
import com.jalletia.devring.DevRing;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;

public class HomeRepository implements ListApi {

    /**
     * Set only by cacheListItems and stays null until then; getListItems returns it unchanged when
     * com.jalletia.devring.i.b_2.a reports true for it.
     */
    List<RankItem> rankItems;

    @Override
    public Observable loadList(String id) {
        return DevRing.k()
                .a(UserApi.class)
                .praise(id);
    }

    /**
     * A missing user id is sent as "0", so the rank request always carries a user id; the page
     * number and the fixed 1 and 100 pass straight to getRankStat.
     */
    @Override
    public Observable loadListPage(int no) {
        String uid = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(uid))
            uid = "0";
        return DevRing.k()
                .a(DubbingActivityApi.class)
                .getRankStat(no, 1, 100, uid);
    }

    /**
     * Zip emits one combined item once each source has emitted, and it errors if any source
     * errors. Argument order matters: the footer feeds coProductRes, the header coRes and the rank
     * page rankRes.
     */
    @Override
    public Observable refreshListPage(int no) {
        return Observable.zip(
                loadListFooter(),
                loadListHeader(),
                loadListPage(no),
                new Function3<HttpResult<CoProductRes>, HttpResult<HomeRequestCoRes>, HttpResult<RankRes>, HttpResult<HomeDataZip>>() {
                    @Override
                    public HttpResult<HomeDataZip> apply(HttpResult<CoProductRes> coProductRes, HttpResult<HomeRequestCoRes> coRes, HttpResult<RankRes> rankRes) throws Exception {
                        // Combined status: 1 only if all three succeeded, 7011 if any of them reported it
                        HttpResult<HomeDataZip> result = new HttpResult<>();
                        if (coProductRes.getStatus() == 1 && coRes.getStatus() == 1 && rankRes.getStatus() == 1) {
                            result.setStatus(1);
                        } else if (coProductRes.getStatus() == 7011 || coRes.getStatus() == 7011 || rankRes.getStatus() == 7011) {
                            result.setStatus(7011);
                        }
                        // Bodies are packed whatever the status, so only the status tells a caller
                        // whether they can be used.
                        result.setBody(new HomeDataZip(coProductRes.getBody(), coRes.getBody(), rankRes.getBody()));
                        return result;
                    }
                });
    }

    @Override
    public Observable loadListHeader() {
        return DevRing.k()
                .a(DubbingActivityApi.class)
                .getCooperateHome();
    }

    @Override
    public Observable loadListFooter() {
        // Zips getCoProductList(1, 1, 3) with getCoProductList(2, 1, 3) and merges them with the
        // same status rule as refreshListPage; the first list becomes CoProductRes's first
        // argument.
        if (UserSession.getInstance().isLoggedIn()) {
            return Observable.zip(
                    DevRing.k().a(UserApi.class).getCoProductList(1, 1, 3),
                    DevRing.k().a(UserApi.class).getCoProductList(2, 1, 3),
                    new BiFunction<HttpResult<List<CoProductItem>>, HttpResult<List<CoProductItem>>, HttpResult<CoProductRes>>() {
                        @Override
                        public HttpResult<CoProductRes> apply(HttpResult<List<CoProductItem>> listHttpResult, HttpResult<List<CoProductItem>> listHttpResult2) throws Exception {
                            HttpResult<CoProductRes> result = new HttpResult<>();
                            if (listHttpResult.getStatus() == 1 && listHttpResult2.getStatus() == 1) {
                                result.setStatus(1);
                            } else if (listHttpResult.getStatus() == 7011 || listHttpResult2.getStatus() == 7011) {
                                result.setStatus(7011);
                            }
                            result.setBody(new CoProductRes(listHttpResult.getBody(), listHttpResult2.getBody()));
                            return result;
                        }
                    });
        } else {
            // Emits a single status-1 result with two empty lists, so the zip in refreshListPage
            // still gets the item it waits for.
            return Observable.create(new ObservableOnSubscribe<HttpResult<CoProductRes>>() {
                @Override
                public void subscribe(ObservableEmitter<HttpResult<CoProductRes>> emitter) throws Exception {
                    HttpResult<CoProductRes> result = new HttpResult<>();
                    result.setStatus(1);
                    result.setBody(new CoProductRes(new ArrayList<>(), new ArrayList<>()));
                    emitter.onNext(result);
                }
            });
        }
    }

    @Override
    public void cacheListItems(List<RankItem> items) {
        rankItems = items;
    }

    // Returns page "no" of the cached items, "size" items per page
    @Override
    public List<RankItem> getListItems(int no, int size) {
        // Here start is the upper bound and end the lower; page no counts from 1. Example with 25
        // items and size 10: no 3 gives start 30, clamped to 25, and end 20, so items 20 to 24 are
        // returned. No 4 gives start 25 and end 30, which is clamped to 25, so the page is empty.
        if (!com.jalletia.devring.i.b_2.a(rankItems)) {
            int start = no * size;
            int end = start - size;

            if (start > rankItems.size()) {
                start = rankItems.size();
            }
            if (end > start) {
                end = start;
            }
            // Copies the slice, so later changes to the cached list don't reach the returned page.
            return new ArrayList<>(rankItems.subList(end, start));
        }
        return rankItems;
    }
}
