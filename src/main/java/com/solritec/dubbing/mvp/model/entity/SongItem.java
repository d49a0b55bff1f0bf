package com.solritec.dubbing.mvp.model.entity;

import com.jalletia.musicring.player.model.Track;

import java.io.Serializable;

/**
 * A nursery rhyme: its name, audio file and lyric (.lrc) file; played as a music track.
 */
public class SongItem implements Track, Serializable {

    private String name;
    private String fileUrl;
    private String lrcUrl;

    public String getName() {
        return name;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    /**
     * The player gets fileUrl as its data source; name and lyric URL are read through the plain
     * getters.
     */
    @Override
    public String getDataSource() {
        return fileUrl;
    }
}
