/*
 * Holds a store's id, domain, domain URL, a works id and two int flags for applying and store
 * membership. Field names use underscores, and the accessors keep them, as in getStore_id. Values
 * are returned as stored, so unset ints read zero and unset strings read null.
 */
package com.solritec.dubbing.mvp.model.entity.res;

/**
 * 功能描述：活动商店信息及状态
 */
public class HbShopInfo {

    /**
     * having_apply and is_store_user are ints, so any value passes the setters, not only 0 or 1.
     */
    private int having_apply;
    private int store_id;
    private String store_domain;
    private String store_domain_url;
    private int works_id;
    private int is_store_user;

    public int getHaving_apply() {
        return having_apply;
    }

    public void setHaving_apply(int having_apply) {
        this.having_apply = having_apply;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_domain() {
        return store_domain;
    }

    public void setStore_domain(String store_domain) {
        this.store_domain = store_domain;
    }

    public String getStore_domain_url() {
        return store_domain_url;
    }

    public void setStore_domain_url(String store_domain_url) {
        this.store_domain_url = store_domain_url;
    }

    public int getWorks_id() {
        return works_id;
    }

    public void setWorks_id(int works_id) {
        this.works_id = works_id;
    }

    public int getIs_store_user() {
        return is_store_user;
    }

    public void setIs_store_user(int is_store_user) {
        this.is_store_user = is_store_user;
    }
}
