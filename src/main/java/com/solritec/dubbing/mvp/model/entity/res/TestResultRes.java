/*
 * Carries a test outcome: score, grade, level id, item count, a level name and a list of TestLevel
 * entries. Every field has a direct getter and setter with no checks, so numbers read 0 and the
 * string and list read null until set.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.TestLevel;

import java.util.List;

public class TestResultRes {
    private int score;
    private int grade;
    /**
     * levelId is an int and level a String; nothing here keeps them consistent with each other or
     * with listLevel.
     */
    private int levelId;
    private int itemCount;
    private String level;
    private List<TestLevel> listLevel;

    public int getScore() {
        return score;
    }

    public int getGrade() {
        return grade;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getLevel() {
        return level;
    }

    public List<TestLevel> getListLevel() {
        return listLevel;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setListLevel(List<TestLevel> listLevel) {
        this.listLevel = listLevel;
    }
}
