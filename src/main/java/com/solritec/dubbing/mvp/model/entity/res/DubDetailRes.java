/*
 * Holds the media for one dubbing entry: original sound, background audio, an animated video, a
 * cover thumbnail and a list of Plot entries. Only getCoverThumb maps null to an empty string; the
 * file paths and the plot list are returned as stored, so they may be null.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.Plot;

import java.util.List;

public class DubDetailRes {

    private String originalSoundFile;


    private String backgroundAudioFile;
    private String coverThumb;
    private String animatedVideoFile;
    /**
     * The plot list is stored by reference and may be null or empty.
     */
    private List<Plot> dubbingStoryPlotList;

    public String getBackgroundAudioFile() {
        return backgroundAudioFile;
    }

    public void setBackgroundAudioFile(String backgroundAudioFile) {
        this.backgroundAudioFile = backgroundAudioFile;
    }

    /**
     * Returns an empty string for an unset cover, unlike the file getters of this class.
     */
    public String getCoverThumb() {
        return coverThumb == null ? "" : coverThumb;
    }

    public void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public String getAnimatedVideoFile() {
        return animatedVideoFile;
    }

    public void setAnimatedVideoFile(String animatedVideoFile) {
        this.animatedVideoFile = animatedVideoFile;
    }

    public List<Plot> getDubbingStoryPlotList() {
        return dubbingStoryPlotList;
    }

    public void setDubbingStoryPlotList(List<Plot> dubbingStoryPlotList) {
        this.dubbingStoryPlotList = dubbingStoryPlotList;
    }

    public String getOriginalSoundFile() {
        return originalSoundFile;
    }

    public void setOriginalSoundFile(String originalSoundFile) {
        this.originalSoundFile = originalSoundFile;
    }
}
