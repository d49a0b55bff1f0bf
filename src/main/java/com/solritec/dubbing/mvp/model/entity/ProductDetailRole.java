/*
 * A serializable mutable record that pairs a role name with a real name, portrait URL and score.
 * Its accessors read and write the fields directly, with no checks.
 */
package com.solritec.dubbing.mvp.model.entity;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so the JVM derives one from its shape. Adding, removing
 * or retyping a field changes that id, and instances serialized earlier can then no longer be
 * read.
 */
public class ProductDetailRole implements Serializable {
    private String headPortraitUrl;
    private String itemRoleName;
    private String realName;
    private int score;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getItemRoleName() {
        return itemRoleName;
    }

    public String getRealName() {
        return realName;
    }

    public int getScore() {
        return score;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setItemRoleName(String itemRoleName) {
        this.itemRoleName = itemRoleName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
