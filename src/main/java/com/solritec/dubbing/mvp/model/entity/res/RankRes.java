/*
 * Pairs a ranking number with a list of RankItem entries; both fields are package-private and can
 * be reached directly or through their getters and setters.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.RankItem;

import java.util.List;

public class RankRes {

    int ranking;
    List<RankItem> list;

    public int getRanking() {
        return ranking;
    }

    public List<RankItem> getList() {
        return list;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setList(List<RankItem> list) {
        this.list = list;
    }


}
