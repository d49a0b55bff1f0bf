/*
 * Holds one timed line with contentCn and contentEn text, role, voice actor, score, sort order and
 * timing, plus local state saying whether the line needs dubbing, whether it was recorded and
 * which file holds the recording. As a Track it hands over that recorded file's absolute path
 * through getDataSource.
 */
package com.solritec.dubbing.mvp.model.entity;

import com.jalletia.musicring.player.model.Track;

import java.io.File;

public class Plot implements Track {

    private String contentCn;
    private String contentEn;
    private int contentType;
    /**
     * Stored separately; nothing here derives it from the millisecond times, so a start of 1000
     * and an end of 3500 do not make it 2500.
     */
    private long duration;
    /**
     * Each time exists twice, as text and as milliseconds; setting one never updates the other.
     */
    private String endTime;
    private long endTimeMs;
    private String headPortraitUrl;
    private int id;
    private int itemRoleId;
    private String itemRoleName;
    private int score;
    private int sortOrder;
    private String startTime;
    private long startTimeMs;
    private String voiceActor;

    /**
     * These start as false, false and null until their setters run.
     */
    private boolean isNeedDub;
    private boolean isRecorded;
    /**
     * A File rather than a path; getDataSource turns it into an absolute path.
     */
    private File recordAudio;

    public String getContentCn() {
        return contentCn;
    }

    public String getContentEn() {
        return contentEn;
    }

    public int getContentType() {
        return contentType;
    }

    @Override
    public String getDataSource() {
        // recordAudio must be set first; with null this throws NullPointerException.
        return recordAudio.getAbsolutePath();
    }

    public long getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    public String getHeadPortraitUrl() {
        // The only getter in this class that maps null to an empty string.
        return headPortraitUrl != null ? headPortraitUrl : "";
    }

    public int getId() {
        return id;
    }

    public int getItemRoleId() {
        return itemRoleId;
    }

    public String getItemRoleName() {
        return itemRoleName;
    }

    public File getRecordAudio() {
        return recordAudio;
    }

    public int getScore() {
        return score;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public String getVoiceActor() {
        return voiceActor;
    }

    public boolean isNeedDub() {
        return isNeedDub;
    }

    public boolean isRecorded() {
        return isRecorded;
    }

    public void setContentCn(String contentCn) {
        this.contentCn = contentCn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeMs(long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemRoleId(int itemRoleId) {
        this.itemRoleId = itemRoleId;
    }

    public void setItemRoleName(String itemRoleName) {
        this.itemRoleName = itemRoleName;
    }

    /**
     * The setter name drops the field's leading is, as setRecorded does below.
     */
    public void setNeedDub(boolean needDub) {
        isNeedDub = needDub;
    }

    /**
     * Setting the file leaves isRecorded unchanged; the two are kept by separate setters.
     */
    public void setRecordAudio(File recordAudio) {
        this.recordAudio = recordAudio;
    }

    public void setRecorded(boolean recorded) {
        isRecorded = recorded;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public void setVoiceActor(String voiceActor) {
        this.voiceActor = voiceActor;
    }
}
