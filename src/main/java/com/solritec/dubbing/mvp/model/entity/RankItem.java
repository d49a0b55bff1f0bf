/*
 * A mutable holder for one ranking row, with nine fields read and written directly by matching
 * getters and setters. Nothing is computed or validated here; string fields start as null and int
 * fields start as zero until a setter is called.
 */
package com.solritec.dubbing.mvp.model.entity;

public class RankItem {
    /**
     * The field is an int, so any fractional average has to be rounded or truncated before
     * setAvgScore. This class does no averaging of its own.
     */
    private int avgScore;
    private int completedRoleCount;
    private String coverThumb;
    /**
     * The id and itemId fields are both Strings with separate setters, and the class never relates
     * them, so each must be filled in on its own.
     */
    private String id;
    private String initiateUserName;
    /**
     * Held as an int rather than a boolean. setIsPraised stores any integer unchanged, and the
     * class never updates praiseCount to match it.
     */
    private int isPraised;
    private String itemId;
    private String itemName;
    /**
     * The class does not increment or decrement this count; any change reaches it only through
     * setPraiseCount.
     */
    private int praiseCount;

    public int getAvgScore() {
        return avgScore;
    }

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

    public int getIsPraised() {
        return isPraised;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getPraiseCount() {
        return praiseCount;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setInitiateUserName(String initiateUserName) {
        this.initiateUserName = initiateUserName;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
