/*
 * Getter and setter holder for one entry with text id and itemId, a name, a cover thumbnail,
 * completed and total role counts, an int isRead value and a text update time; every getter
 * returns the stored value unchanged, null included.
 */
package com.solritec.dubbing.mvp.model.entity;

public class CoProductItem {

    /**
     * Nothing keeps completedRoleCount at or below roleCount; 2 of 3 roles done is simply stored
     * as 2 and 3.
     */
    private int completedRoleCount;
    private String coverThumb;
    private String id;
    /**
     * An int rather than a boolean, so any value given to the setter is kept as is.
     */
    private int isRead;
    private String itemId;
    private String name;
    private int roleCount;
    private String updatedTime;

    public int getCompletedRoleCount() {
        return completedRoleCount;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public int getRoleCount() {
        return roleCount;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setCompletedRoleCount(int completedRoleCount) {
        this.completedRoleCount = completedRoleCount;
    }

    public void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleCount(int roleCount) {
        this.roleCount = roleCount;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
