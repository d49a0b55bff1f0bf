package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.HomeDataZip;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.res.CoProductRes;
import com.solritec.dubbing.mvp.model.entity.res.HomeRequestCoRes;
import com.solritec.dubbing.mvp.model.entity.res.RankRes;

import java.util.List;

/**
 * Home view 2.
 */
public interface HomeView2 extends Callback {
    /**
     * Show home data.
     */
    void showHomeData();

    /**
     * Show home rank items.
     *
     * @param page  the page
     * @param items the items
     */
    void showHomeRankItems(int page, List<RankItem> items);

    /**
     * Show home refresh.
     */
    void showHomeRefresh();

    /**
     * Hide home refresh.
     */
    void hideHomeRefresh();

    /**
     * Shows home zip.
     *
     * @param homeDataZip the home data zip
     */
    void showHomeZip(HomeDataZip homeDataZip);

    /**
     * Shows home co products.
     *
     * @param req the req
     */
    void showHomeCoProducts(CoProductRes req);

    /**
     * Shows home requests.
     *
     * @param req the req
     */
    void showHomeRequests(HomeRequestCoRes req);

    /**
     * Shows home rank.
     *
     * @param req the req
     */
    void showHomeRank(RankRes req);

    /**
     * Shows home failure.
     *
     * @param errorMsg the error msg
     */
    void showHomeFailure(String errorMsg);

    /**
     * Show home retry.
     */
    void showHomeRetry();

    /**
     * Hide home content.
     */
    void hideHomeContent();
}
