/*
 * Read-only holder for one comment: its id, text, creation time, and the author's name and
 * head-portrait image URL, all read through getters.
 */
package com.solritec.dubbing.mvp.model.entity;

/**
 * A comment on a work.
 */
public class CommentItem {

    private int id;
    private String content;
    /**
     * Nothing in the class assigns these fields, so they keep Java defaults (0, null) unless set
     * from outside by reflection; createdTime is kept as the raw string.
     */
    private String createdTime;
    private String headPortraitUrl;
    private String realName;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getRealName() {
        return realName;
    }
}
