/*
 * A mutable question record holding an id, English text, an audio URL and a score, each read and
 * written directly by a matching accessor with no checks.
 */
package com.solritec.dubbing.mvp.model.entity;

public class TestQuestion {

    private String audioUrl;
    private String contentEn;
    /**
     * The id is a String, unlike the int ids in Role and TestLevel.
     */
    private String id;

    /**
     * score defaults to 0 until setScore is called, so an unset score cannot be told apart from an
     * actual zero.
     */
    private int score;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContentEn() {
        return contentEn;
    }

    public String getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
