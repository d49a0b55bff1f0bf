package com.solritec.dubbing.mvp.view.widget.recycler.snap;

/**
 * Holds the callback a {@link LevelSnapHelper} reports the selected item to.
 */
public class LevelSelectHelper {

    /**
     * Called once per new snapped position or new adapter, not on every settle.
     */
    public interface LevelSelectListener {
        /**
         * @param position adapter position of the item the list settled on
         */
        void onLevelSelected(int position);
    }
}
