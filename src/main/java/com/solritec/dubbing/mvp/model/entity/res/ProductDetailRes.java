/*
 * Gathers the details of one product into one mutable object: its media file references, counters,
 * integer flags, an ad and a list of ProductDetailRole entries. Each field has a plain getter and
 * setter. Only the getters for actProductCode and noPermissionReason change what they return,
 * mapping null to an empty string; every other getter returns its field as stored.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.AdItem;
import com.solritec.dubbing.mvp.model.entity.ProductDetailRole;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance be written with Java serialization. Writing only
 * succeeds when the AdItem held in ad and the list in dubbingRoleList, with its elements, are
 * serializable as well; a non-transient field holding a non-serializable value makes the write
 * throw.
 */
public class ProductDetailRes implements Serializable {

    private String name;
    private int itemRoleCount;
    private String desc;
    private String animatedVideoFile;
    private String originalSoundFile;
    private String backgroundAudioFile;
    private String coverThumb;
    private int pv;
    private String id;
     private int publicType;
     /**
      * Held as a String exactly as the setter received it, with no parsing, so its format is
      * whatever the caller supplied.
      */
     private String updatedTime;
    private AdItem ad;
    /**
     * The is-prefixed fields here and below are held as int, not boolean, so callers compare them
     * against numbers. An instance whose setters were never called holds 0 in each.
     */
    private int isPraised;
    private int isCanPraise;
    private int isShowPraise;
    private int praiseCount;
    private int isHasPermission;
    private String actProductCode;
    private String noPermissionReason;
    /**
     * Stored and returned as the same reference, so changing the list obtained from
     * getDubbingRoleList changes this object's list. It stays null until setDubbingRoleList is
     * called.
     */
    private List<ProductDetailRole> dubbingRoleList;

    private String itemId;
    private int avgScore;

    private int isFree;
    private int isCollected;
    /**
     * Kept separately from itemRoleCount; nothing in this class keeps the two counts or the size
     * of dubbingRoleList in step.
     */
    private int completedRoleCount;
    public int getCompletedRoleCount() {
        return completedRoleCount ;
    }

    public void setCompletedRoleCount(int completedRoleCount) {
        this.completedRoleCount = completedRoleCount;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public String getItemId() {
        return itemId;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getActProductCode() {
        // Maps null to an empty string so callers can use the result without a null check. A code
        // that was set to an empty string comes back the same way, so the two cases cannot be told
        // apart here.
        return actProductCode == null ? "" : actProductCode;
    }

    public String getNoPermissionReason() {
        // Uses the same null-to-empty mapping as getActProductCode, so the reason can be shown or
        // tested with isEmpty without a null check.
        return noPermissionReason == null ? "" : noPermissionReason;
    }

    public void setActProductCode(String actProductCode) {
        this.actProductCode = actProductCode;
    }

    public void setNoPermissionReason(String noPermissionReason) {
        this.noPermissionReason = noPermissionReason;
    }

    public int getIsHasPermission() {
        return isHasPermission;
    }

    public void setIsHasPermission(int isHasPermission) {
        this.isHasPermission = isHasPermission;
    }

    public int getPublicType() {
        return publicType;
    }

    public void setPublicType(int publicType) {
        this.publicType = publicType;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getName() {
        return name;
    }

    public int getItemRoleCount() {
        return itemRoleCount;
    }

    public String getDesc() {
        return desc;
    }

    public String getAnimatedVideoFile() {
        return animatedVideoFile;
    }

    public String getOriginalSoundFile() {
        return originalSoundFile;
    }

    public String getBackgroundAudioFile() {
        return backgroundAudioFile;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public int getPv() {
        return pv;
    }

    public String getId() {
        return id;
    }

    public AdItem getAd() {
        return ad;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public int getIsCanPraise() {
        return isCanPraise;
    }

    public int getIsShowPraise() {
        return isShowPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public List<ProductDetailRole> getDubbingRoleList() {
        return dubbingRoleList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItemRoleCount(int itemRoleCount) {
        this.itemRoleCount = itemRoleCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAnimatedVideoFile(String animatedVideoFile) {
        this.animatedVideoFile = animatedVideoFile;
    }

    public void setOriginalSoundFile(String originalSoundFile) {
        this.originalSoundFile = originalSoundFile;
    }

    public void setBackgroundAudioFile(String backgroundAudioFile) {
        this.backgroundAudioFile = backgroundAudioFile;
    }

    public void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAd(AdItem ad) {
        this.ad = ad;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setIsCanPraise(int isCanPraise) {
        this.isCanPraise = isCanPraise;
    }

    public void setIsShowPraise(int isShowPraise) {
        this.isShowPraise = isShowPraise;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setDubbingRoleList(List<ProductDetailRole> dubbingRoleList) {
        this.dubbingRoleList = dubbingRoleList;
    }
}
