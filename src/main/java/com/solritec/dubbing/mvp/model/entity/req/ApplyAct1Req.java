/*
 * Request holder for taking part in a draw, keyed by activity, store and user identifiers.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 参与抽奖入参公共类
 */
public class ApplyAct1Req {

    private String activity_id;
    private String store_id;
    private String user_id;

    /**
     * Each getter maps null to an empty string, so a field that is unset or set to null reads back
     * as "".
     */
    public String getActivity_id() {
        return activity_id == null ? "" : activity_id;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
