/*
 * Serializable pairing of an image URL and a jump URL with an Act; because Act is Serializable
 * too, the nested activity is written out with the item.
 */
package com.solritec.dubbing.mvp.model.entity;

import java.io.Serializable;

public class AdItem implements Serializable {

    /**
     * Null until setActivity runs.
     */
    private Act activity;

    private String imageUrl;

    private String jumpUrl;

    public Act getActivity() {
        return activity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setActivity(Act activity) {
        this.activity = activity;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
