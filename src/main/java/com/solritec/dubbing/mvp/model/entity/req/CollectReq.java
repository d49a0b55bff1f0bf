/*
 * Request holder for collecting a dubbing work, identified by dubbing and item ids plus an integer
 * type.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 收藏作品配音入参对象
 */
public class CollectReq {
    /**
     * Fields are package-private; both id getters turn null into "" and type defaults to 0 when
     * never set.
     */
    String dubbingStatId;
    String itemId;
    int type;

    public String getDubbingStatId() {
        return dubbingStatId == null ? "" : dubbingStatId;
    }

    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    public int getType() {
        return type;
    }

    public void setDubbingStatId(String dubbingStatId) {
        this.dubbingStatId = dubbingStatId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
