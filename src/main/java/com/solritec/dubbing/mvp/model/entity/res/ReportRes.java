/*
 * Bundles report figures: two durations, four totals, two lists of dates and values, and a list of
 * TestLevel entries. Each field is private with a direct getter and setter. No getter substitutes
 * a default, so unset lists come back null and unset numbers come back 0.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.TestLevel;

import java.util.List;

public class ReportRes {

    private int todayDuration;
    private int totalDuration;
    /**
     * These three counts are stored independently; no sum of them is kept or computed here.
     */
    private int totalFaqihzDubbingCount;
    private int totalCanyuhzDubbingCount;
    private int totalGerenDubbingCount;
    private int totalStoryCount;
    /**
     * dateData and seriesData are separate lists, and nothing here keeps them the same length.
     * Code that reads them pair by pair by index should bound the loop by the shorter size.
     */
    private List<String> dateData;
    /**
     * Holds Integer objects rather than int, so an element can be null, and unboxing a null
     * element into an int throws NullPointerException.
     */
    private List<Integer> seriesData;
    private List<TestLevel> listLevel;

    public List<TestLevel> getListLevel() {
        return listLevel;
    }

    public void setListLevel(List<TestLevel> listLevel) {
        this.listLevel = listLevel;
    }

    public int getTodayDuration() {
        return todayDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getTotalFaqihzDubbingCount() {
        return totalFaqihzDubbingCount;
    }

    public int getTotalCanyuhzDubbingCount() {
        return totalCanyuhzDubbingCount;
    }

    public int getTotalGerenDubbingCount() {
        return totalGerenDubbingCount;
    }

    public int getTotalStoryCount() {
        return totalStoryCount;
    }

    public List<String> getDateData() {
        return dateData;
    }

    public List<Integer> getSeriesData() {
        return seriesData;
    }

    public void setTodayDuration(int todayDuration) {
        this.todayDuration = todayDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalFaqihzDubbingCount(int totalFaqihzDubbingCount) {
        this.totalFaqihzDubbingCount = totalFaqihzDubbingCount;
    }

    public void setTotalCanyuhzDubbingCount(int totalCanyuhzDubbingCount) {
        this.totalCanyuhzDubbingCount = totalCanyuhzDubbingCount;
    }

    public void setTotalGerenDubbingCount(int totalGerenDubbingCount) {
        this.totalGerenDubbingCount = totalGerenDubbingCount;
    }

    public void setTotalStoryCount(int totalStoryCount) {
        this.totalStoryCount = totalStoryCount;
    }

    public void setDateData(List<String> dateData) {
        this.dateData = dateData;
    }

    public void setSeriesData(List<Integer> seriesData) {
        this.seriesData = seriesData;
    }
}
