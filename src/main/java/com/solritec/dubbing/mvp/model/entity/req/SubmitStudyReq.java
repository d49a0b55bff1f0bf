/*
 * Request holder for reporting study progress on an item: duration, completion flag, item id and
 * type.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 提交学习进度入参
 */
public class SubmitStudyReq {

    /**
     * The three int fields default to 0 when unset; only itemId is a String, and its getter turns
     * null into "".
     */
    private int duration;
    private int isCompleted;
    private String itemId;
    private int type;

    public int getDuration() {
        return duration;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    public int getType() {
        return type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
