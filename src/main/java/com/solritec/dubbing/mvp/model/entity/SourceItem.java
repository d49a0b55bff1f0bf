/*
 * A mutable holder for one catalogue entry, with nine fields read and written directly through
 * matching accessors. No accessor validates, derives or defaults a value; strings stay null and
 * ints stay zero until their setters run.
 */
package com.solritec.dubbing.mvp.model.entity;

public class SourceItem {
    private String coverThumb;
    /**
     * isBought, isDubbed, isFree and isHasPermission are all ints rather than booleans. Each
     * setter stores any integer as given, and the class keeps no rule between them, such as one
     * flag implying another.
     */
    private int isBought;
    private int isDubbed;
    private int isFree;
    private int isHasPermission;
    private String itemId;
    private String name;
    /**
     * studiedNum and successNum are separate counts. The class neither relates them nor updates
     * them beyond storing what the setters pass in.
     */
    private int studiedNum;
    private int successNum;

    public String getCoverThumb() {
        return coverThumb;
    }

    public int getIsBought() {
        return isBought;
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

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public int getStudiedNum() {
        return studiedNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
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

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudiedNum(int studiedNum) {
        this.studiedNum = studiedNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }
}
