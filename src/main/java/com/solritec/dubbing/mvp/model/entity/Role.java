/*
 * A serializable role record that stores identity and display data together with running test
 * totals. The constructor fills six fields, and setters fill the rest. getAverageTestScore derives
 * an average from the totalTestScore and sentenceCount fields, so both must be set before that
 * call returns anything but zero.
 */
package com.solritec.dubbing.mvp.model.entity;

import java.io.Serializable;

public class Role implements Serializable {
    private String audioUrl;
    private String headPortraitUrl;
    private String roleLevel;
    private String name;
    private int id;
    private int qualifiedScore;
    /**
     * This field holds a sum, not an average; getAverageTestScore divides it by sentenceCount.
     */
    private int totalTestScore;
    private int sentenceCount;
    private String realName;
    private int roleLevelId;
    private int isDubbed;
    /**
     * The boolean getter for this field is named isSelected() and its setter is setSelected(),
     * following JavaBean naming for a boolean field.
     */
    private boolean isSelected;

    /**
     * Only these six fields are set here. realName starts as null, and roleLevelId, isDubbed,
     * totalTestScore and sentenceCount start at zero, with isSelected false. Because this
     * constructor is declared, Java supplies no no-argument constructor.
     */
    public Role(String audioUrl, String headPortraitUrl, String roleLevel, String name, int id, int qualifiedScore) {
        this.audioUrl = audioUrl;
        this.headPortraitUrl = headPortraitUrl;
        this.roleLevel = roleLevel;
        this.name = name;
        this.id = id;
        this.qualifiedScore = qualifiedScore;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * The division is integer division and truncates. For example, totalTestScore 250 with
     * sentenceCount 3 gives 83. When sentenceCount is zero the result is 0 and no division
     * happens, which avoids an ArithmeticException.
     */
    public int getAverageTestScore() {
        return sentenceCount == 0 ? 0 : totalTestScore / sentenceCount;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsDubbed() {
        return isDubbed;
    }

    public String getName() {
        return name;
    }

    public int getQualifiedScore() {
        return qualifiedScore;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public int getRoleLevelId() {
        return roleLevelId;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    public int getTotalTestScore() {
        return totalTestScore;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDubbed(int isDubbed) {
        this.isDubbed = isDubbed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQualifiedScore(int qualifiedScore) {
        this.qualifiedScore = qualifiedScore;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelId(int roleLevelId) {
        this.roleLevelId = roleLevelId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSentenceCount(int sentenceCount) {
        this.sentenceCount = sentenceCount;
    }

    public void setTotalTestScore(int totalTestScore) {
        this.totalTestScore = totalTestScore;
    }
}
