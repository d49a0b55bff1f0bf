/*
 * A mutable holder for one request row, with eight fields read and written directly by matching
 * accessors. No accessor validates, derives or copies a value, so each field keeps exactly what
 * its setter last received, or its Java default.
 */
package com.solritec.dubbing.mvp.model.entity;

public class RequestItem {
    /**
     * The class does not relate completedRoleCount to roleCount. Each is stored exactly as given,
     * so callers that show progress must handle the two values themselves.
     */
    private int completedRoleCount;
    private String coverThumb;
    private String id;
    private String initiateUserName;
    private String itemId;
    /**
     * The title is held in a field called name here. The other entries use itemName, so mapping
     * code must pick the matching accessor.
     */
    private String name;
    private int roleCount;
    private int score;

    public int getCompletedRoleCount() {
        return completedRoleCount;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public String getId() {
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

    public int getScore() {
        return score;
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

    public void setScore(int score) {
        this.score = score;
    }
}
