/*
 * Getter and setter holder for one entry with text ids, a name, a cover thumbnail, the role name,
 * completed and total role counts, a score, an int isSuccess value and a text update time. Getters
 * return stored values unchanged, so text fields can be null.
 */
package com.solritec.dubbing.mvp.model.entity;

public class MyProductItem {

    private int completedRoleCount;
    private String coverThumb;
    private String id;
    /**
     * An int rather than a boolean; any value given to the setter is kept as is.
     */
    private int isSuccess;
    private String itemId;
    /**
     * Compared with CoProductItem, this entry adds the role name, a score and isSuccess, and has
     * no isRead.
     */
    private String itemRoleName;
    private String name;
    private int roleCount;
    /**
     * A whole-number int, so a fractional score cannot be stored.
     */
    private int score;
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

    public int getIsSuccess() {
        return isSuccess;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemRoleName() {
        return itemRoleName;
    }

    public String getName() {
        return name;
    }

    public int getRoleCount() {
        return roleCount;
    }

    public int getScore() {
        return score;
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

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemRoleName(String itemRoleName) {
        this.itemRoleName = itemRoleName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleCount(int roleCount) {
        this.roleCount = roleCount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
