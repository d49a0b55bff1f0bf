/*
 * Pairs a list of Act1RankItem entries with a separate int ranking; the list is returned as stored
 * and may be null.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import java.util.List;

/**
 * 功能描述：积分榜
 */
public class Act1RankRes {

    private List<Act1RankItem> list;

    private int ranking;

    public List<Act1RankItem> getList() {
        return list;
    }

    public void setList(List<Act1RankItem> list) {
        this.list = list;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
