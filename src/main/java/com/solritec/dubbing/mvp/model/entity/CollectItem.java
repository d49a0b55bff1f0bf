/*
 * Getter and setter holder for one saved entry: average score, completed and total role counts,
 * cover thumbnail, creation and update times as text, the initiating user's name, item and stat
 * ids, and a name. Getters return stored values unchanged, so text fields can be null.
 */
package com.solritec.dubbing.mvp.model.entity;

public class CollectItem {

    /**
     * An int, so a fractional average cannot be kept here.
     */
    private int avgScore;
    private int completedRoleCount;
    private String coverThumb;
    private String createdTime;
    /**
     * Held as a String here but as a long in LevelRecord, so matching the two needs a conversion.
     */
    private String dubbingStatId;
    /**
     * An int id, unlike the String id of CoProductItem and MyProductItem.
     */
    private int id;
    private String initiateUserName;
    private String itemId;
    private String name;
    /**
     * As in CoProductItem, nothing ties completedRoleCount to this total.
     */
    private int roleCount;
    private String updatedTime;

    public int getAvgScore() {
        return avgScore;
    }

    public int getCompletedRoleCount() {
        return completedRoleCount;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDubbingStatId() {
        return dubbingStatId;
    }

    public int getId() {
        return id;
    }

    public String getInitiateUserName() {
        return initiateUserName;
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

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public void setCompletedRoleCount(int completedRoleCount) {
        this.completedRoleCount = completedRoleCount;
    }

    public void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDubbingStatId(String dubbingStatId) {
        this.dubbingStatId = dubbingStatId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiateUserName(String initiateUserName) {
        this.initiateUserName = initiateUserName;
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
