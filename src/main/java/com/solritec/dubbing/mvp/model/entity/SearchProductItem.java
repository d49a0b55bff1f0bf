/*
 * Read-only data for one search result: the work's three string ids, its name, the author's name,
 * a cover thumbnail, a score and two role counts.
 */
package com.solritec.dubbing.mvp.model.entity;

/**
 * A dubbed work in the search results.
 */
public class SearchProductItem {

    /**
     * id, itemId and dubbingStatId are separate identifiers, and the getters return each one
     * unchanged.
     */
    private String id;
    private String itemId;
    private String dubbingStatId;
    private String name;
    private String realName;
    private String coverThumb;
    private int score;
    /**
     * roleCount and completedRoleCount are kept apart; nothing here compares them or derives
     * progress from them.
     */
    private int roleCount;
    private int completedRoleCount;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getDubbingStatId() {
        return dubbingStatId;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public int getScore() {
        return score;
    }

    public int getRoleCount() {
        return roleCount;
    }

    public int getCompletedRoleCount() {
        return completedRoleCount;
    }
}
