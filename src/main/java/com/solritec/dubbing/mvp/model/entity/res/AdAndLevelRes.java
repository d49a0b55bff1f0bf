/*
 * Groups a list of AdItem entries with a list of TestLevel entries; both lists are package-private
 * and returned as stored, so either may be null when unset.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.AdItem;
import com.solritec.dubbing.mvp.model.entity.TestLevel;

import java.util.List;

/**
 * 功能描述：控制台首页数据
 */
public class AdAndLevelRes {

    List<AdItem> adList;
    List<TestLevel> itemRoleLevelList;

    public List<AdItem> getAdList() {
        return adList;
    }

    public void setAdList(List<AdItem> adList) {
        this.adList = adList;
    }

    public List<TestLevel> getItemRoleLevelList() {
        return itemRoleLevelList;
    }

    public void setItemRoleLevelList(List<TestLevel> itemRoleLevelList) {
        this.itemRoleLevelList = itemRoleLevelList;
    }
}
