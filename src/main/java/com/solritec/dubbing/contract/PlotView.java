package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.Plot;
import com.solritec.dubbing.mvp.view.widget.dialog.FakeProgressDialog;

import java.util.List;

/**
 * Plot view.
 */
public interface PlotView extends Callback {
    /**
     * Show plots.
     *
     * @param list     the list
     * @param preview  the preview
     * @param sourceId the source id
     * @param allowed  the allowed
     */
    void showPlots(List<Plot> list, String preview, String sourceId, int allowed);

    /**
     * Update finish count.
     *
     * @param count the count
     */
    void updateFinishCount(int count);

    /**
     * Resume video.
     */
    void resumeVideo();

    /**
     * Show make progress.
     */
    void showMakeProgress();

    /**
     * Show load error.
     *
     * @param title the title
     */
    void showLoadError(String title);

    /**
     * Update play state.
     *
     * @param status the status
     */
    void updatePlayState(int status);

    /**
     * Refresh plot item.
     *
     * @param progress the progress
     */
    void refreshPlotItem(int progress);

    /**
     * Select plot item.
     *
     * @param score the score
     */
    void selectPlotItem(int score);

    /**
     * Scroll to plot.
     *
     * @param rank the rank
     */
    void scrollToPlot(int rank);

    /**
     * Unmute video.
     */
    void unmuteVideo();

    /**
     * Mute video.
     */
    void muteVideo();

    /**
     * Start video.
     */
    void startVideo();

    /**
     * Finish make progress.
     *
     * @param listener the listener
     */
    void finishMakeProgress(FakeProgressDialog.OnFinishListener listener);

    /**
     * Reset progress bar.
     */
    void resetProgressBar();

    /**
     * Seek video.
     *
     * @param plotId the plot id
     * @return the boolean
     */
    boolean seekVideo(long plotId);

    /**
     * Update progress.
     *
     * @param plotId the plot id
     */
    void updateProgress(long plotId);

    /**
     * Set scroll enabled.
     *
     * @param refreshing the refreshing
     */
    void setScrollEnabled(boolean refreshing);

    /**
     * Update record button.
     *
     * @param isLoadMore the is load more
     */
    void updateRecordButton(boolean isLoadMore);
}
