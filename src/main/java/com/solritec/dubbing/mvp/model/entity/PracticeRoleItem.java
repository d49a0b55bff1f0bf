/*
 * A plain mutable holder for one role entry with seven fields, each read and written directly
 * through a matching getter and setter. No accessor validates, copies or defaults anything beyond
 * Java's own field defaults: null for the strings and zero for the ints.
 */
package com.solritec.dubbing.mvp.model.entity;

public class PracticeRoleItem {
    private String headPortraitUrl;
    private int highestScore;
    /**
     * This is stored as an int rather than a boolean, so setIsHasPermission accepts any integer
     * unchanged, and callers decide which values count as permitted.
     */
    private int isHasPermission;
    private String itemId;
    private String itemName;
    /**
     * The role id is an int while itemId is a String, so the two ids cannot be compared or swapped
     * directly.
     */
    private int itemRoleId;
    private String itemRoleName;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public int getHighestScore() {
        return highestScore;
    }

    public int getIsHasPermission() {
        return isHasPermission;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemRoleId() {
        return itemRoleId;
    }

    public String getItemRoleName() {
        return itemRoleName;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setHighestScore(int highestScore) {
        this.highestScore = highestScore;
    }

    public void setIsHasPermission(int isHasPermission) {
        this.isHasPermission = isHasPermission;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemRoleId(int itemRoleId) {
        this.itemRoleId = itemRoleId;
    }

    public void setItemRoleName(String itemRoleName) {
        this.itemRoleName = itemRoleName;
    }
}
