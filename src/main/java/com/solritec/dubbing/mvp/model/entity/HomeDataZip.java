/*
 * Holds one CoProductRes, one HomeRequestCoRes and one RankRes together as a single value; the
 * constructor takes all three and each setter replaces one of them.
 */
package com.solritec.dubbing.mvp.model.entity;

import com.solritec.dubbing.mvp.model.entity.res.CoProductRes;
import com.solritec.dubbing.mvp.model.entity.res.HomeRequestCoRes;
import com.solritec.dubbing.mvp.model.entity.res.RankRes;

public class HomeDataZip {

    /**
     * Package-private fields, so code in the same package can read or replace them without the
     * setters.
     */
    CoProductRes coProductRes;
    HomeRequestCoRes homeRequestCoRes;
    RankRes rankRes;

    /**
     * No null checks, so any of the three may be stored as null.
     */
    public HomeDataZip(CoProductRes coProductRes, HomeRequestCoRes homeRequestCoRes, RankRes rankRes) {
        this.coProductRes = coProductRes;
        this.homeRequestCoRes = homeRequestCoRes;
        this.rankRes = rankRes;
    }

    public CoProductRes getCoProductRes() {
        return coProductRes;
    }

    public HomeRequestCoRes getHomeRequestCoRes() {
        return homeRequestCoRes;
    }

    public RankRes getRankRes() {
        return rankRes;
    }

    public void setCoProductRes(CoProductRes coProductRes) {
        this.coProductRes = coProductRes;
    }

    public void setHomeRequestCoRes(HomeRequestCoRes homeRequestCoRes) {
        this.homeRequestCoRes = homeRequestCoRes;
    }

    public void setRankRes(RankRes rankRes) {
        this.rankRes = rankRes;
    }
}
