package com.solritec.dubbing.mvp.view.widget.loadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout that shows one of four states over its content: 1 loading, 2 content, 3 failed,
 * 4 no data. Entering state 1 asks the load listener to load. The state views are created by the
 * subclass on first use.
 */
public abstract class BaseLoadLayout extends FrameLayout {

    protected View failedView;
    protected View loadingView;
    protected View noDataView;

    private View contentView;
    private View shownFailedView;
    private View shownLoadingView;
    private View shownNoDataView;
    private RetryCallback onLoadListener;
    /**
     * Starts as content, so no state view is created until another state is set.
     */
    private int layoutState = 2;

    public BaseLoadLayout(Context context) {
        super(context);
    }

    public BaseLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseLoadLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected abstract View createFailedView();

    protected abstract View createLoadingView();

    protected abstract View createNoDataView();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child declared in the layout file is the content.
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * Puts view in place of the current content.
     */
    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // Inserted at index 0, so state views added later are drawn above the content.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState();
    }

    public void setOnLoadListener(RetryCallback onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * @param state 1 loading (also starts a load through the listener), 2 content, 3 failed,
     *              4 no data
     */
    public void setLayoutState(int state) {
        // Not checked: any value other than 1 to 4 hides the content and every state view.
        layoutState = state;
        showState();
        // The listener runs after the loading view is shown; each call with state 1 starts another
        // load, and with no listener the loading view simply stays.
        if (state == 1 && onLoadListener != null) {
            onLoadListener.onRetry();
        }
    }

    private void showState() {
        // Each state view is created once, on first use, and then kept as a child and reused.
        if (layoutState == 1 && shownLoadingView == null) {
            shownLoadingView = addStateView(createLoadingView());
        } else if (layoutState == 3 && shownFailedView == null) {
            shownFailedView = addStateView(createFailedView());
        } else if (layoutState == 4 && shownNoDataView == null) {
            shownNoDataView = addStateView(createNoDataView());
        }
        setShown(contentView, layoutState == 2);
        setShown(shownLoadingView, layoutState == 1);
        setShown(shownFailedView, layoutState == 3);
        setShown(shownNoDataView, layoutState == 4);
    }

    private View addStateView(View view) {
        // Added last, above the content.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
