package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.SongItem;

import java.util.List;

/**
 * The interface Song list view.
 */
public interface SongListView extends Callback {
    /**
     * Show songs.
     *
     * @param list the list
     */
    void showSongs(List<SongItem> list);

    /**
     * Show song error.
     *
     * @param errorMsg the error msg
     */
    void showSongError(String errorMsg);
}
