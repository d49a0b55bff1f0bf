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
     * Show plot count.
     *
     * @param count the count
     */
    void showPlotCount(int count);

    /**
     * Show empty plots.
     */
    void showEmptyPlots();

    /**
     * Show plot detail.
     */
    void showPlotDetail();

    /**
     * Show plot title.
     *
     * @param title the title
     */
    void showPlotTitle(String title);

    /**
     * Show plot status.
     *
     * @param status the status
     */
    void showPlotStatus(int status);

    /**
     * Show plot progress.
     *
     * @param progress the progress
     */
    void showPlotProgress(int progress);

    /**
     * Show plot score.
     *
     * @param score the score
     */
    void showPlotScore(int score);

    /**
     * Show plot rank.
     *
     * @param rank the rank
     */
    void showPlotRank(int rank);

    /**
     * Show record button.
     */
    void showRecordButton();

    /**
     * Hide record button.
     */
    void hideRecordButton();

    /**
     * Show play button.
     */
    void showPlayButton();

    /**
     * Show progress dialog.
     *
     * @param listener the listener
     */
    void showProgressDialog(FakeProgressDialog.OnFinishListener listener);

    /**
     * Show plot empty.
     */
    void showPlotEmpty();

    /**
     * Is plot unlocked.
     *
     * @param plotId the plot id
     * @return the boolean
     */
    boolean isPlotUnlocked(long plotId);

    /**
     * Select plot.
     *
     * @param plotId the plot id
     */
    void selectPlot(long plotId);

    /**
     * Set refreshing.
     *
     * @param refreshing the refreshing
     */
    void setRefreshing(boolean refreshing);

    /**
     * Set loading visible.
     *
     * @param isLoadMore the is load more
     */
    void setLoadingVisible(boolean isLoadMore);
}
