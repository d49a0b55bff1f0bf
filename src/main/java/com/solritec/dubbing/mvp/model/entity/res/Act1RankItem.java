/*
 * Holds one entry of a ranking list: a person's name and avatar, their scores, praise state and
 * count, an item name and a people count. getDubbingStatId is the only getter that maps null to an
 * empty string; every other getter returns the field as stored, with unset numbers at zero.
 */
package com.solritec.dubbing.mvp.model.entity.res;

/**
 * 功能描述：一件点赞，积分榜
 */
public class Act1RankItem {

    private int dubbingScore;
    private String activityId;
    /**
     * isPraised is an int rather than a boolean, so values other than 0 and 1 are kept as set.
     */
    private int isPraised;
    private String headPortraitUrl;
    private String realName;
    private String dubbingStatId;
    private int sid;
    /**
     * totalScore is a double while dubbingScore is an int; neither is computed from the other
     * here.
     */
    private double totalScore;
    private String itemName;
    private int peopleNum;
    /**
     * 评分原因
     */
    private String scoreReason;
    /**
     * 点赞数
     */
    private int praiseCount;

    /**
     * praiseCount is not tied to isPraised; setting one does not update the other.
     */
    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getScoreReason() {
        return scoreReason;
    }

    public void setScoreReason(String scoreReason) {
        this.scoreReason = scoreReason;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns an empty string when the id is unset, so callers can compare or concatenate it
     * without a null check.
     */
    public String getDubbingStatId() {
        return dubbingStatId == null ? "" : dubbingStatId;
    }

    public void setDubbingStatId(String dubbingStatId) {
        this.dubbingStatId = dubbingStatId;
    }

    public int getDubbingScore() {
        return dubbingScore;
    }

    public void setDubbingScore(int dubbingScore) {
        this.dubbingScore = dubbingScore;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }
}
