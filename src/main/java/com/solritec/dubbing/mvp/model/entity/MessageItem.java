/*
 * Holds one message-list row, read through getters. isRead is the only field with a setter, so a
 * screen can mark a row read locally without reloading it.
 */
package com.solritec.dubbing.mvp.model.entity;

/**
 * A row of the message list; isRead is 0 or 1, type 1 messages may carry a link.
 */
public class MessageItem {

    private int id;
    private int type;
    private String title;
    private String content;
    private String link;
    private String updatedTime;
    /**
     * setIsRead does no range check, so any int is stored as given.
     */
    private int isRead;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
