/*
 * Holds a test report: an int score, a level string, a level id, a list of TestLevel entries and a
 * list of LevelRecord entries. Only getLevel maps null to an empty string; the lists are returned
 * as stored and may be null.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.LevelRecord;
import com.solritec.dubbing.mvp.model.entity.TestLevel;

import java.util.List;

/**
 * 功能描述：关卡测试成绩单
 */
public class LevelReportRes {

    /**
     * Fields are package-private, so code in this package can read level directly and get null
     * where getLevel would return an empty string.
     */
    int score;
    String level;
    List<TestLevel> levelList;
    List<LevelRecord> dubbingList;
    int levelId;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<TestLevel> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<TestLevel> levelList) {
        this.levelList = levelList;
    }

    public List<LevelRecord> getDubbingList() {
        return dubbingList;
    }

    public void setDubbingList(List<LevelRecord> dubbingList) {
        this.dubbingList = dubbingList;
    }


}
