/*
 * Holds two lists of strings, popularSearches and searchHistory. Each is set and returned as the
 * same reference, with no copy and no null default, so an unset list comes back null.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import java.util.List;

public class SearchTipsRes {

    private List<String> popularSearches;
    private List<String> searchHistory;

    public List<String> getPopularSearches() {
        return popularSearches;
    }

    public List<String> getSearchHistory() {
        return searchHistory;
    }

    public void setPopularSearches(List<String> popularSearches) {
        this.popularSearches = popularSearches;
    }

    public void setSearchHistory(List<String> searchHistory) {
        this.searchHistory = searchHistory;
    }
}
