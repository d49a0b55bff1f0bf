package com.solritec.dubbing.mvp.model.entity;

import java.io.Serializable;

/**
 * Custom fields of a push notification, passed between screens as an intent extra.
 */
public class PushMessage implements Serializable {

    /**
     * The class is sent as an intent extra, so every field type must stay serializable; int and
     * String are.
     */
    private int type;
    private int id;
    private String link;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
