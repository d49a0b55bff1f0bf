/*
 * Describes one source item: its text fields, media file references, cover images, an ad, a list
 * of SourceDetailRole entries and a currentItemRole of the nested DefaultSelectRole type.
 * Accessors store and return fields directly. The exceptions are the getters for
 * storyGuideCoverThumb, booksLinks and readingCoverThumb, which return an empty string in place of
 * null. Unlike ProductDetailRes, this class does not implement Serializable.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.AdItem;
import com.solritec.dubbing.mvp.model.entity.SourceDetailRole;

import java.util.List;

public class SourceDetailRes {

    private String name;
    private int itemRoleCount;
    private String desc;
    private String animatedVideoFile;
    private String originalSoundFile;
    private String backgroundAudioFile;
    private String coverThumb;
    private String id;
    /**
     * readingCoverThumb and storyGuideCoverThumb are kept apart from coverThumb, each with its own
     * getter and setter, so setting one leaves the others unchanged.
     */
    private String readingCoverThumb;
    private String storyGuideCoverThumb;
    private AdItem ad;
    /**
     * itemRoleList and currentItemRole are set independently. Nothing here checks that
     * currentItemRole matches an entry of itemRoleList, or that the list size equals
     * itemRoleCount.
     */
    private List<SourceDetailRole> itemRoleList;
    private DefaultSelectRole currentItemRole;
    /**
     * These flags are ints, not booleans, and read 0 on an instance whose setters were never
     * called.
     */
    private int isFree;
    private int isBought;
    private int isCollected;
    private String readingAloudFile;
    private String storyGuideFile;
    private String booksLinks;
    private int isHasPermission;

    public int getIsHasPermission() {
        return isHasPermission;
    }

    public void setIsHasPermission(int isHasPermission) {
        this.isHasPermission = isHasPermission;
    }

    public String getStoryGuideCoverThumb() {
        // Returns an empty string in place of null, so callers can test isEmpty without a null
        // check. readingCoverThumb and booksLinks follow the same rule, while the other string
        // getters can return null.
        return storyGuideCoverThumb == null ? "" : storyGuideCoverThumb;
    }

    public void setStoryGuideCoverThumb(String storyGuideCoverThumb) {
        this.storyGuideCoverThumb = storyGuideCoverThumb;
    }

    public String getBooksLinks() {
        return booksLinks == null ? "" : booksLinks;
    }

    public void setBooksLinks(String booksLinks) {
        this.booksLinks = booksLinks;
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

    public String getReadingCoverThumb() {
        return readingCoverThumb == null ? "" : readingCoverThumb;
    }

    public void setReadingCoverThumb(String readingCoverThumb) {
        this.readingCoverThumb = readingCoverThumb;
    }

    public String getId() {
        return id;
    }


    public AdItem getAd() {
        return ad;
    }

    public List<SourceDetailRole> getItemRoleList() {
        return itemRoleList;
    }

    /**
     * Returns the stored DefaultSelectRole, or null when none was set, so callers should check the
     * result before reading its fields.
     */
    public DefaultSelectRole getCurrentItemRole() {
        return currentItemRole;
    }

    public String getReadingAloudFile() {
        return readingAloudFile;
    }

    public String getStoryGuideFile() {
        return storyGuideFile;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsBought() {
        return isBought;
    }

    public int getIsCollected() {
        return isCollected;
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


    public void setId(String id) {
        this.id = id;
    }


    public void setAd(AdItem ad) {
        this.ad = ad;
    }

    public void setItemRoleList(List<SourceDetailRole> itemRoleList) {
        this.itemRoleList = itemRoleList;
    }

    public void setCurrentItemRole(DefaultSelectRole currentItemRole) {
        this.currentItemRole = currentItemRole;
    }

    public void setReadingAloudFile(String readingAloudFile) {
        this.readingAloudFile = readingAloudFile;
    }

    public void setStoryGuideFile(String storyGuideFile) {
        this.storyGuideFile = storyGuideFile;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * DefaultSelectRole is a non-static inner class, so each instance holds a reference to an
     * enclosing SourceDetailRes. Creating one with new needs that outer instance, written as
     * outer.new DefaultSelectRole().
     */
    public class DefaultSelectRole {

        private String name;
        /**
         * This id is an int while SourceDetailRes.id is a String, so comparing the two needs a
         * conversion.
         */
        private int id;
        private String headPortraitUrl;
        private String audioUrl;
        private String roleLevel;
        /**
         * qualifiedScore is an int and roleLevel a String, both stored unchanged; this class does
         * not compare any score against qualifiedScore.
         */
        private int qualifiedScore;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public String getAudioUrl() {
            // Getters in this nested class return fields as stored, with no empty-string default,
            // unlike some getters of the outer class.
            return audioUrl;
        }

        public String getRoleLevel() {
            return roleLevel;
        }

        public int getQualifiedScore() {
            return qualifiedScore;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setRoleLevel(String roleLevel) {
            this.roleLevel = roleLevel;
        }

        public void setQualifiedScore(int qualifiedScore) {
            this.qualifiedScore = qualifiedScore;
        }
    }
}
