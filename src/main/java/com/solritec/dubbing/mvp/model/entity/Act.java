/*
 * Serializable data holder for one activity entry, with text times, picture links, store details
 * and counters. Only id, type and name come from the constructor; every other field keeps its Java
 * default until its setter runs.
 */
package com.solritec.dubbing.mvp.model.entity;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, which keeps the class serializable; a new field of any
 * other type must be Serializable too, since AdItem serializes an Act along with itself.
 */
public class Act implements Serializable{

    private int applyCount;
    /**
     * Begin and end times stay as raw strings; nothing in this class parses or compares them.
     */
    private String beginTime;
    private String coverImage;
    private String endPicture;
    private String endTime;
    private String helpId;
    private boolean isDontGoApplyWhenEnd;
    private int isPopUps;
    private String startPicture;
    private int status;
    private int storeId;
    private String storeName;

    private String id;
    private int type;
    private String name;

    /**
     * There is no no-argument constructor, so Java code must pass these three; applyCount, status
     * and storeId then start at 0, the flag at false and the other text fields at null.
     */
    public Act(String id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getEndPicture() {
        return endPicture;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHelpId() {
        return helpId;
    }

    public String getId() {
        return id;
    }

    public int getIsPopUps() {
        return isPopUps;
    }

    public String getName() {
        return name;
    }

    public String getStartPicture() {
        return startPicture;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * The only getter in this class that maps null to an empty string; the other String getters
     * can return null.
     */
    public String getStoreName() {
        return storeName != null ? storeName : "";
    }

    public int getType() {
        return type;
    }

    public boolean isDontGoApplyWhenEnd() {
        return isDontGoApplyWhenEnd;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Writes the same flag that isDontGoApplyWhenEnd reads; the setter name drops the field's
     * leading is.
     */
    public void setDontGoApplyWhenEnd(boolean dontGoApplyWhenEnd) {
        isDontGoApplyWhenEnd = dontGoApplyWhenEnd;
    }

    public void setEndPicture(String endPicture) {
        this.endPicture = endPicture;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPopUps(int isPopUps) {
        this.isPopUps = isPopUps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartPicture(String startPicture) {
        this.startPicture = startPicture;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
