/*
 * Base for dialog fragments that inflate one layout, bind it with ButterKnife and show it over a
 * dimmed window with a transparent background. show stores the tag it is given and ignores
 * repeated shows. dismiss uses that tag to remove the fragment when a normal dismiss fails. Hosts
 * must extend BaseActivity, since onAttach casts the context to it.
 */
package com.solritec.dubbing.mvp.view.widget.dialog.base;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;
import com.jalletia.devring.i.i;

/**
 * @desc DialogFragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * @desc 静态内容区域（布局）的id
     * @notice 必须设置
     */
    abstract protected int getLayoutRes();

    /**
     * @desc 控件内容区域布局视图
     */
    protected View rootView;

    protected BaseActivity activity;

    /**
     * Set by show, and null if the fragment was never shown through it.
     */
    String tag;

    /**
     * @desc 直接显示Dialog
     */
    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, this.toString());
    }

    @Override
    public void dismiss() {
        // A detached fragment is left alone. If dismiss throws IllegalStateException, as it can
        // after the host saved its state, the fragment is dismissed with state loss and any
        // fragment still registered under tag is removed.
        if (getFragmentManager() != null) {
            try {
                super.dismiss();
            } catch (IllegalStateException e) {
                super.dismissAllowingStateLoss();
                Fragment prev = getFragmentManager().findFragmentByTag(tag);
                if (prev != null) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.remove(prev);
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 初始化Activity
     *
     * @destination 获取父Activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    /**
     * @desc 创建Dialog，初始化控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated and bound only once, so later view creations return the same view, which
        // onDestroyView detaches from its old parent.
        if (rootView == null) {
            try {
                rootView = inflater.inflate(getLayoutRes(), container, false);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // A failed inflation leaves rootView null, and it is passed here with the error
            // message before binding.
            i.a(rootView, "根布局的id非法导致根布局为空,请检查后重试!");
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    /**
     * @desc 移除内容区域
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView outlives the view hierarchy, and a view that still has a parent cannot be added
        // to a new one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    /**
     * @desc 设置半透明
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 0.7 on the scale from 0 (no dimming) to 1 (black) for the content behind the dialog.
            params.dimAmount = 0.7f;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        this.tag = tag;
        // Skips the show if this instance is already added or the tag is already taken, so at most
        // one dialog per tag is shown.
        if (this.isAdded()) {
            return;
        }
        if (null != manager.findFragmentByTag(tag)) {
            return;
        }
        // A failed show, for example after the host saved its state, is ignored and no dialog
        // appears.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }
}
