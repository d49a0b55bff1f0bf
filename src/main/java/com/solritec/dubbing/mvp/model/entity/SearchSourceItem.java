/*
 * A mutable holder for one search result with seven fields, each read and written directly by a
 * matching getter and setter. It stores values only; no accessor checks or transforms them.
 */
package com.solritec.dubbing.mvp.model.entity;

public class SearchSourceItem {
    private String coverThumb;
    private String id;
    /**
     * isDubbed, isFree and isHasPermission are ints rather than booleans. Their setters store any
     * integer as given, so callers decide what each value means.
     */
    private int isDubbed;
    private int isFree;
    private int isHasPermission;
    private String name;
    /**
     * successNum is stored as given; the class never increments it or checks whether it is
     * negative.
     */
    private int successNum;

    public String getCoverThumb() {
        return coverThumb;
    }

    public String getId() {
        return id;
    }

    public int getIsDubbed() {
        return isDubbed;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsHasPermission() {
        return isHasPermission;
    }

    public String getName() {
        return name;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDubbed(int isDubbed) {
        this.isDubbed = isDubbed;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsHasPermission(int isHasPermission) {
        this.isHasPermission = isHasPermission;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }
}
