/*
 * Holds two lists of CoProductItem, one for published entries and one for joined entries, set
 * together through the constructor.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.CoProductItem;

import java.util.List;

/**
 * 功能描述：我的合作作品列表
 */
public class CoProductRes {

    /**
     * The first argument is the published list and the second the joined list, the reverse of the
     * field order below, so swapping them mixes the two lists. No no-argument constructor is
     * declared.
     */
    public CoProductRes(List<CoProductItem> listPublishCoProduct, List<CoProductItem> listJoinCoProduct) {
        this.listPublishCoProduct = listPublishCoProduct;
        this.listJoinCoProduct = listJoinCoProduct;
    }

    /*我加入的合作*/
    List<CoProductItem> listJoinCoProduct;

    /*我发布的合作*/
    List<CoProductItem> listPublishCoProduct;

    public List<CoProductItem> getListJoinCoProduct() {
        return listJoinCoProduct;
    }

    public void setListJoinCoProduct(List<CoProductItem> listJoinCoProduct) {
        this.listJoinCoProduct = listJoinCoProduct;
    }

    public List<CoProductItem> getListPublishCoProduct() {
        return listPublishCoProduct;
    }

    public void setListPublishCoProduct(List<CoProductItem> listPublishCoProduct) {
        this.listPublishCoProduct = listPublishCoProduct;
    }


}
