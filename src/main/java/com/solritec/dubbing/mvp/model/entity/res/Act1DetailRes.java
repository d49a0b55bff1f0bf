/*
 * Carries the detail of one activity: scalar state such as id, name, status, sid, submission
 * counts and an ad, plus three nested lists of items, time entries and works. Each nested class is
 * a static holder with its own getters and setters, so instances stand alone and keep no reference
 * to an outer object. Getters return fields as stored, so unset strings, lists and the ad come
 * back null and unset numbers come back zero or 0.0. Callers must check the lists for null before
 * iterating. Only ActivityTimeListBean requires values at construction.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.AdItem;

import java.util.List;

/**
 * 功能描述：任务详情响应体
 */
public class Act1DetailRes {


    /**
     * Plain int, zero until set; this class never checks it against the size of any of the three
     * lists.
     */
    private int currentIndex;
    private int helpId;

    private int sid;
    /**
     * The item, time and works lists are independent; this class keeps no link between their
     * entries and does not keep them the same length.
     */
    private List<ActivityItemListBean> activityItemList;
    private List<ActivityTimeListBean> activityTimeList;
    private List<ActivityWorksListBean> activityWorksList;
    private int status;

    /**
     * id is a String while sid is an int; they are separate fields and neither is derived from the
     * other.
     */
    private String id;
    private String name;
    private AdItem ad;

    /**
     * 封面图
     */
    private String coverImage;

    /**
     * 描述
     */
    private String desc;
    /**
     * No bound is enforced, so a zero or negative count is stored and returned unchanged.
     */
    private int canSubmitNum;

    /**
     * Kept as an int rather than a boolean, so any value passes through the setter, not only 0 or
     * 1.
     */
    private int isSubmittedRcvAddress;

    public int getIsSubmittedRcvAddress() {
        return isSubmittedRcvAddress;
    }

    public void setIsSubmittedRcvAddress(int isSubmittedRcvAddress) {
        this.isSubmittedRcvAddress = isSubmittedRcvAddress;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getHelpId() {
        return helpId;
    }

    public void setHelpId(int helpId) {
        this.helpId = helpId;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * Returns the stored list reference, so changes the caller makes to that list are also seen
     * through this object.
     */
    public List<ActivityItemListBean> getActivityItemList() {
        return activityItemList;
    }

    /**
     * Stores the given reference without copying; null is accepted and later returned as null.
     */
    public void setActivityItemList(List<ActivityItemListBean> activityItemList) {
        this.activityItemList = activityItemList;
    }

    public List<ActivityTimeListBean> getActivityTimeList() {
        return activityTimeList;
    }

    public void setActivityTimeList(List<ActivityTimeListBean> activityTimeList) {
        this.activityTimeList = activityTimeList;
    }

    public List<ActivityWorksListBean> getActivityWorksList() {
        return activityWorksList;
    }

    public void setActivityWorksList(List<ActivityWorksListBean> activityWorksList) {
        this.activityWorksList = activityWorksList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AdItem getAd() {
        return ad;
    }

    public void setAd(AdItem ad) {
        this.ad = ad;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCanSubmitNum() {
        return canSubmitNum;
    }

    public void setCanSubmitNum(int canSubmitNum) {
        this.canSubmitNum = canSubmitNum;
    }

    /**
     * Static holder for one activity item: cover thumbnail, id, name, role count and success
     * count, each stored as given.
     */
    public static class ActivityItemListBean {

        private String coverThumb;
        private String id;
        private String name;

        /**
         * The accessors for itemRoleCount come before the field itself; Java resolves field names
         * across the whole class, so this order has no effect.
         */
        public int getItemRoleCount() {
            return itemRoleCount;
        }

        public void setItemRoleCount(int itemRoleCount) {
            this.itemRoleCount = itemRoleCount;
        }

        public int getSuccessNum() {
            return successNum;
        }

        public void setSuccessNum(int successNum) {
            this.successNum = successNum;
        }

        /**
         * 角色人数
         */

        private int itemRoleCount;

        /**
         * successNum is an int with no bound, and this class never compares it with itemRoleCount.
         */
        private int successNum;

        public String getCoverThumb() {
            return coverThumb;
        }

        public void setCoverThumb(String coverThumb) {
            this.coverThumb = coverThumb;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Only a two-argument constructor is declared, so the compiler adds no no-argument one and
     * every instance must be created with activeNode and activeTime.
     */
    public static class ActivityTimeListBean {

        private String activeNode;
        private String activeTime;
        /**
         * The constructor does not set activityId, so it stays null until setActivityId is called.
         */
        private String activityId;

        /**
         * Stores both arguments as given, null included; the time stays a String and is not
         * parsed.
         */
        public ActivityTimeListBean(String activeNode, String activeTime) {
            this.activeNode = activeNode;
            this.activeTime = activeTime;
        }

        public String getActiveNode() {
            return activeNode;
        }

        public void setActiveNode(String activeNode) {
            this.activeNode = activeNode;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }
    }

    /**
     * 作品列表
     */
    public static class ActivityWorksListBean {
        /**
         * 是否能报名
         */
        private int isCanSubmit;
        /**
         * 完成角色数量
         */

        private int completedRoleCount;

        /**
         * totalScore and expertScore are doubles while dubbingScore is an int; this class computes
         * nothing from them, so totalScore is whatever was set.
         */
        private String coverThumb;
        private double totalScore;
        private int dubbingScore;
        private String name;
        private String scoreReason;
        private double expertScore;
        private String notPassReason;

        /**
         * The reviewStatus accessors sit above the field; the status is a bare int and no fixed
         * set of values is checked.
         */
        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        /*审核状态*/
        private int reviewStatus;

        /**
         * completedRoleCount and roleCount are independent ints, and nothing keeps the completed
         * count at or below roleCount.
         */
        public int getCompletedRoleCount() {
            return completedRoleCount;
        }

        public void setCompletedRoleCount(int completedRoleCount) {
            this.completedRoleCount = completedRoleCount;
        }

        public int getRoleCount() {
            return roleCount;
        }

        public void setRoleCount(int roleCount) {
            this.roleCount = roleCount;
        }

        /**
         * 角色数量
         */
        private int roleCount;

        /**
         * isCanSubmit is an int flag, so any value is stored as given.
         */
        public int getIsCanSubmit() {
            return isCanSubmit;
        }

        public void setIsCanSubmit(int isCanSubmit) {
            this.isCanSubmit = isCanSubmit;
        }

        public String getCoverThumb() {
            return coverThumb;
        }

        public void setCoverThumb(String coverThumb) {
            this.coverThumb = coverThumb;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public int getDubbingScore() {
            return dubbingScore;
        }

        public void setDubbingScore(int dubbingScore) {
            this.dubbingScore = dubbingScore;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScoreReason() {
            return scoreReason;
        }

        public void setScoreReason(String scoreReason) {
            this.scoreReason = scoreReason;
        }

        public double getExpertScore() {
            return expertScore;
        }

        public void setExpertScore(double expertScore) {
            this.expertScore = expertScore;
        }

        public String getNotPassReason() {
            return notPassReason;
        }

        public void setNotPassReason(String notPassReason) {
            this.notPassReason = notPassReason;
        }

        /**
         * This sid belongs to the work entry and is a separate field from the outer Act1DetailRes
         * sid.
         */
        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        /**
         * id and itemId are both Strings; itemId is stored separately and not derived from id.
         */
        private String id;
        private String itemId;

        /**
         * popularityRanking and studyRanking are plain ints that read zero when they were never
         * set.
         */
        public int getPopularityRanking() {
            return popularityRanking;
        }

        public void setPopularityRanking(int popularityRanking) {
            this.popularityRanking = popularityRanking;
        }

        public int getStudyRanking() {
            return studyRanking;
        }

        public void setStudyRanking(int studyRanking) {
            this.studyRanking = studyRanking;
        }

        private int popularityRanking;
        private int studyRanking;

        private int sid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        /**
         * updatedTime is kept as a String and never parsed, so its format is whatever was stored.
         */
        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        private String updatedTime;

    }


}
