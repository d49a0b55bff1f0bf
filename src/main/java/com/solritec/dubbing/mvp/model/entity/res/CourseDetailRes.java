/*
 * Holds a course's name, description, cover thumbnails and three audio file paths, and implements
 * the player's Track interface so the object can be passed to the player directly. Every getter
 * named after a field maps null to an empty string. getDataSource supplies the nursery rhymes file
 * as the track source.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.jalletia.musicring.player.model.Track;

/**
 * 功能描述：课程详情
 */
public class CourseDetailRes implements Track {

    /**
     * All fields are Strings changed only through setters; a null stays in the field and is
     * replaced only on the way out by the getters.
     */
    private String nurseryRhymesName;
    private String nurseryRhymesFile;
    private String id;
    private String name;
    private String storyGuideCoverThumb;
    private String readingCoverThumb;
    private String storyGuideFile;
    private String readingAloudFile;
    private String desc;

    public String getNurseryRhymesName() {
        return nurseryRhymesName == null ? "" : nurseryRhymesName;
    }

    public void setNurseryRhymesName(String nurseryRhymesName) {
        this.nurseryRhymesName = nurseryRhymesName;
    }

    public String getNurseryRhymesFile() {
        return nurseryRhymesFile == null ? "" : nurseryRhymesFile;
    }

    public void setNurseryRhymesFile(String nurseryRhymesFile) {
        this.nurseryRhymesFile = nurseryRhymesFile;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoryGuideCoverThumb() {
        return storyGuideCoverThumb == null ? "" : storyGuideCoverThumb;
    }

    public void setStoryGuideCoverThumb(String storyGuideCoverThumb) {
        this.storyGuideCoverThumb = storyGuideCoverThumb;
    }

    public String getReadingCoverThumb() {
        return readingCoverThumb == null ? "" : readingCoverThumb;
    }

    public void setReadingCoverThumb(String readingCoverThumb) {
        this.readingCoverThumb = readingCoverThumb;
    }

    public String getStoryGuideFile() {
        return storyGuideFile == null ? "" : storyGuideFile;
    }

    public void setStoryGuideFile(String storyGuideFile) {
        this.storyGuideFile = storyGuideFile;
    }

    public String getReadingAloudFile() {
        return readingAloudFile == null ? "" : readingAloudFile;
    }

    public void setReadingAloudFile(String readingAloudFile) {
        this.readingAloudFile = readingAloudFile;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the raw field rather than getNurseryRhymesFile, so an unset file yields null here
     * while that getter yields an empty string. The story guide and reading aloud files are never
     * used as the source.
     */
    @Override
    public String getDataSource() {
        return nurseryRhymesFile;
    }
}
