/*
 * A mutable role record for a detail screen, with fields read and written directly by accessors.
 * Only getAudioUrl changes a value on the way out: it turns a missing URL into an empty string.
 */
package com.solritec.dubbing.mvp.model.entity;

/**
 * Unlike Role, this class does not implement Serializable, so it cannot be put through Java
 * serialization as it stands.
 */
public class SourceDetailRole {
    private String audioUrl;
    private String headPortraitUrl;
    private int id;
    /**
     * The getter for this field is isSelected() and the setter is setSelected(), following
     * JavaBean boolean naming.
     */
    private boolean isSelected;
    private String name;
    private int qualifiedScore;
    private String roleLevel;

    /**
     * A null audioUrl is returned as an empty string, so callers get a non-null value. The field
     * itself still holds null, and a setter call with null keeps it that way.
     */
    public String getAudioUrl() {
        return audioUrl == null ? "" : audioUrl;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQualifiedScore() {
        return qualifiedScore;
    }

    public String getRoleLevel() {
        return roleLevel;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setQualifiedScore(int qualifiedScore) {
        this.qualifiedScore = qualifiedScore;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
