/*
 * Aligns the RecyclerView child nearest the chosen edge with that edge, measured inside the
 * padding, and tells a LevelSelectListener which adapter position the list came to rest on.
 * findSnapView picks the child whose distanceToEdge has the smallest absolute value, and
 * calculateDistanceToFinalSnap returns that same distance as the scroll still needed.
 * attachToRecyclerView adds a scroll listener that calls reportSelection whenever scrolling goes
 * idle. selectedPosition and selectedAdapter keep the last report, so the listener is called again
 * only when the position or the adapter object changes.
 */
package com.solritec.dubbing.mvp.view.widget.recycler.snap;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest the list's start (Gravity.START / TOP) or end (END / BOTTOM) to that
 * edge, and reports the snapped item's position to the listener each time the list settles on a
 * new one, or first settles after a new adapter is set.
 */
public class LevelSnapHelper extends LinearSnapHelper {

    private final boolean snapToStart;
    private LevelSelectHelper.LevelSelectListener levelSelectListener;
    private RecyclerView recyclerView;
    /**
     * Reset to NO_POSITION on each attach, so the first idle after attaching that finds an item
     * reports it, even if it matches an earlier report.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter<?> selectedAdapter;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportSelection();
            }
        }
    };

    public LevelSnapHelper(int gravity) {
        // Any gravity other than END, BOTTOM or RIGHT snaps to the start edge, including values
        // that name neither edge.
        snapToStart = gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.RIGHT;
    }

    public void setLevelSelectListener(LevelSelectHelper.LevelSelectListener levelSelectListener) {
        this.levelSelectListener = levelSelectListener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView rv) throws IllegalStateException {
        // The listener is taken off the previous list first, so a helper moved to another
        // RecyclerView stops reporting the old one's scrolls.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(rv);
        recyclerView = rv;
        selectedPosition = RecyclerView.NO_POSITION;
        if (rv != null) {
            rv.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // An entry stays 0 for an axis the layout manager can't scroll. A positive value means the
        // view still lies past the edge: a child starting at 130 with start padding 16 needs 114
        // px more.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToEdge(targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToEdge(targetView, OrientationHelper.createVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Absolute value, so a child already scrolled past the edge (negative distance)
            // competes with one still short of it. On a tie the earlier child is kept, because
            // only a strictly smaller distance replaces it.
            int distance = Math.abs(distanceToEdge(child, helper));
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        // null when no children are laid out, which reportSelection treats as nothing to report.
        return closest;
    }

    private int distanceToEdge(View view, OrientationHelper helper) {
        if (snapToStart) {
            // Start mode compares the view's start, decorations included, with the padded start.
            // End mode below compares the view's end with the padded end.
            return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
        }
        return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    private void reportSelection() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        View snapView = findSnapView(recyclerView.getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = recyclerView.getLayoutManager().getPosition(snapView);
        // A list set anew counts as a new selection, even at the position the old list had.
        if (position != RecyclerView.NO_POSITION
                && (position != selectedPosition || recyclerView.getAdapter() != selectedAdapter)) {
            // Both fields are updated before the listener runs, so a listener that triggers
            // another settle sees the new selection.
            selectedPosition = position;
            selectedAdapter = recyclerView.getAdapter();
            if (levelSelectListener != null) {
                levelSelectListener.onLevelSelected(position);
            }
        }
    }
}
