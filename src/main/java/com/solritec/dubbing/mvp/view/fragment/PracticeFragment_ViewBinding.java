/*
 * Binds PracticeFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on three views through debounced listeners to the fragment's onClick. The
 * constructor sets every field and listener at once; unbind reverses it by nulling the fields and
 * detaching the listeners. Only one unbind is allowed, because the target reference is cleared and
 * a second call throws IllegalStateException.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.youth.banner.Banner;

public class PracticeFragment_ViewBinding implements Unbinder {
    private PracticeFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View btnTestView;
    private View songEnterView;
    private View allSourceView;

    public PracticeFragment_ViewBinding(final PracticeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLoadLayout'", LoadLayout.class);
        target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'mBannerAd'", Banner.class);
        target.mRvLevelLine = Utils.findRequiredViewAsType(source, R.id.rv_level_line, "field 'mRvLevelLine'", RecyclerView.class);
        target.mRvRole = Utils.findRequiredViewAsType(source, R.id.rv_role, "field 'mRvRole'", RecyclerView.class);
        target.mTvFinishTest = Utils.findRequiredViewAsType(source, R.id.tv_finish_test, "field 'mTvFinishTest'", TextView.class);
        target.mBrlPractice = Utils.findRequiredViewAsType(source, R.id.brl_practice, "field 'mBrlPractice'", BGARefreshLayout.class);
        target.mLlTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'mLlTest'", LinearLayout.class);
        target.mTvLevelIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_level_introduce, "field 'mTvLevelIntroduce'", TextView.class);
        target.mSvPractice = Utils.findRequiredViewAsType(source, R.id.sv_practice, "field 'mSvPractice'", MyScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_test, "method 'onClick'");
        btnTestView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap starts only one
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_song_enter, "method 'onClick'");
        songEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_source, "method 'onClick'");
        allSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PracticeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind fail instead of clearing twice.
            this.target = null;
            target.mLoadLayout = null;
            target.mBannerAd = null;
            target.mRvLevelLine = null;
            target.mRvRole = null;
            target.mTvFinishTest = null;
            target.mBrlPractice = null;
            target.mLlTest = null;
            target.mTvLevelIntroduce = null;
            target.mSvPractice = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // callbacks into the fragment.
            this.btnTestView.setOnClickListener(null);
            this.btnTestView = null;
            this.songEnterView.setOnClickListener(null);
            this.songEnterView = null;
            this.allSourceView.setOnClickListener(null);
            this.allSourceView = null;
            return;
        }
    }
}
