/*
 * Holds a child name and a creation time as strings. Both getters return an empty string instead
 * of null, so callers never receive null from them.
 */
package com.solritec.dubbing.mvp.model.entity.res;

public class StoreApplyItem {
    private String childName;
    private String createdAt;

    public String getChildName() {
        return childName == null ? "" : childName;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
