package com.solritec.dubbing.contract;

import android.app.Activity;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.SearchProductItem;
import com.solritec.dubbing.mvp.model.entity.SearchSourceItem;

import java.util.List;

/**
 * Search View.
 */
public interface SearchView extends Callback {
    /**
     * Gets activity.
     *
     * @return the activity
     */
    Activity getActivity();

    /**
     * Shows search history.
     *
     * @param searchValue the search value
     * @param list        the list
     */
    void showSearchHistory(List<String> searchValue, List<String> list);

    /**
     * Shows search results.
     *
     * @param state    the state
     * @param sources  the sources
     * @param products the products
     */
    void showSearchResults(int state, List<SearchSourceItem> sources, List<SearchProductItem> products);

    /**
     * Shows search count.
     *
     * @param id    the id
     * @param count the count
     */
    void showSearchCount(int id, String count);

    /**
     * Shows search state.
     *
     * @param state the state
     */
    void showSearchState(int state);

    /**
     * Shows search progress.
     *
     * @param progress the progress
     * @param max      the max
     * @param msg      the msg
     */
    void showSearchProgress(int progress, int max, String msg);

    /**
     * Shows search message.
     *
     * @param message the message
     */
    void showSearchMessage(String message);

    /**
     * Shows search hint.
     *
     * @param hint the hint
     */
    void showSearchHint(String hint);

    /**
     * Hides search loading.
     */
    void hideSearchLoading();

    /**
     * Shows search empty.
     */
    void showSearchEmpty();
}
