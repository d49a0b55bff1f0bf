/*
 * Builds the loading, failed and no-data views for BaseLoadLayout through its create hooks. Each
 * view is inflated from a layout id that a setter can replace. The failed view's retry button
 * moves the layout to state 1. The no-data view's text and optional button can be filled in once
 * that view exists.
 */
package com.solritec.dubbing.mvp.view.widget.loadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solritec.dubbing.R;

/**
 * @desc 控制视图的显示类
 */
public class LoadLayout extends BaseLoadLayout {
    /**
     * The create methods read these ids when they run, so a setter only affects views created
     * after it is called.
     */
    private int loadingViewId = R.layout.layout_load_loading_view;
    private int failedViewId = R.layout.layout_load_failed_view;
    private int noDataViewId = R.layout.layout_load_no_data_view;

    public LoadLayout(Context context) {
        super(context);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View createFailedView() {
        // Inflated with no parent, so the layout_ params of the XML root are not applied until the
        // view is added somewhere.
        failedView = LayoutInflater.from(getContext()).inflate(failedViewId, null);
        // The failed layout must contain btn_retry, or findViewById returns null and setting the
        // listener throws NullPointerException.
        View btnRetry = failedView.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setLayoutState(1);
            }
        });
        return failedView;
    }

    @Override
    protected View createLoadingView() {
        loadingView = LayoutInflater.from(getContext()).inflate(loadingViewId, null);
        return loadingView;
    }

    @Override
    protected View createNoDataView() {
        noDataView = LayoutInflater.from(getContext()).inflate(noDataViewId, null);
        return noDataView;
    }

    /**
     * Each getter returns null until the matching create method has run.
     */
    public View getLoadingView() {
        return loadingView;
    }

    /**
     * 获取无数据视图
     */
    public View getNoDataView() {
        return noDataView;
    }

    /**
     * 获取错误界面
     */
    public View getFailedView() {
        return failedView;
    }

    /**
     * 设置加载视图
     *
     * @param id
     */
    public void setLoadingViewId(int id) {
        loadingViewId = id;
    }

    /**
     * 设置错误视图
     *
     * @param id
     */
    public void setFailedViewId(int id) {
        failedViewId = id;
    }

    /**
     * 设置无数据视图
     *
     * @param id
     */
    public void setNoDataViewId(int id) {
        noDataViewId = id;
    }

    /**
     * 设置显示文字
     *
     * @param tvStr     显示文字
     * @param btnStr    按钮默认文字
     * @param mListener 按钮点击事件
     */
    public void setNoDataView(String tvStr, String btnStr, OnClickListener mListener) {
        // Does nothing before the no-data view is created. The button is shown and wired only when
        // both its text and its listener are given; otherwise it keeps its current visibility and
        // listener.
        if (noDataView != null) {
            TextView textView = (TextView) noDataView.findViewById(R.id.tv_no_data);
            textView.setText(tvStr);
            if (btnStr != null && mListener != null) {
                Button btn = (Button) noDataView.findViewById(R.id.btn_no_data);
                btn.setVisibility(VISIBLE);
                btn.setText(btnStr);
                btn.setOnClickListener(mListener);
            }
        }
    }
}
