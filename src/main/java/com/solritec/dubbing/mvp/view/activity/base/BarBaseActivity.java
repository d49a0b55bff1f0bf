/*
 * Gives activities a shared top bar with a back icon, a title and right-side views, and puts each
 * subclass's content layout inside a LoadLayout beneath it. onCreate sets the bar layout, inflates
 * the content, binds the views and sets the title, and only then hands over to BaseActivity.
 * BaseActivity then skips its own content setup because isContentSetBySubclass returns true. The
 * back icon and the hardware back key both call the same BackPressListener when one is set, and
 * otherwise finish the activity.
 */
package com.solritec.dubbing.mvp.view.activity.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * <pre>
 *     desc   : Activity的基类，需要Bar的Activity继承自此
 * </pre>
 */

public abstract class BarBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    @BindColor(R.color.white)
    protected int mColor;

    @BindView(R.id.iv_back)
    protected ImageView mIvBack;

    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    @BindView(R.id.iv_right1)
    protected ImageView mIvRight1;

    @BindView(R.id.iv_right2)
    protected ImageView mIvRight2;

    @BindView(R.id.tv_right)
    protected TextView mTvRight;

    @BindView(R.id.abl_base)
    AppBarLayout mAblBase;

    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;

    protected LoadLayout loadLayout;
    /**
     * The same LoadLayout as loadLayout, under the name some subclasses use.
     */
    protected LoadLayout mLoadLayout;
    private View contentView;

    public interface BackPressListener {
        void onBack();
    }

    BackPressListener backListener;

    public void setBackListener(BackPressListener backListener) {
        this.backListener = backListener;
    }

    /**
     * A null title is ignored and the current title stays; an empty string clears it.
     */
    public void setTitleText(String title) {
        if (title != null)
            mTvTitle.setText(title);
    }

    public void setBarTitle(String title) {
        setTitleText(title);
    }

    public void applyScrollFlags() {
        //设置scroll flags
        AppBarLayout.LayoutParams barLayoutParams = (AppBarLayout.LayoutParams) mRlBar.getLayoutParams();
        // The cast needs rl_bar to sit directly in the AppBarLayout, and mRlBar is only set once
        // onCreate has bound the views. With SCROLL plus ENTER_ALWAYS the bar scrolls off with the
        // content and returns as soon as the user scrolls back down.
        barLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    public View getContentView() {
        return contentView;
    }

    @OnClick(R.id.iv_back)
    protected void onBackClick() {
        if (backListener != null)
            backListener.onBack();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bar_base);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        mLoadLayout = loadLayout;
        // Inflated with no parent, so layout_ attributes on the content layout's root are not
        // applied.
        contentView = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
        loadLayout.removeAllViews();
        loadLayout.setContentView(contentView);
        // Binding must follow placing the content, since both the bar views and the content views
        // are looked up in the activity; initTitle runs after it so mTvTitle is already set.
        ButterKnife.bind(this);
        initTitle(savedInstanceState);
        // super.onCreate comes last, so the subclass's initView, initData and initListeners see
        // the bound views and the title.
        super.onCreate(savedInstanceState);

        // Subclasses that return true set up their own status bar; all others get the light style
        // built from the white color.
        if (!isCustomStatusBar()) {
            setLightStatusBar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (backListener != null)
                    backListener.onBack();
                else
                    finish();
                // Returning true consumes the back key, so the default back handling does not run
                // as well.
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The layout placed under the bar. Subclasses override this or getLayoutId.
     */
    protected int getContentLayoutId() {
        // Defaults to getLayoutId, so a subclass may override either one to name its content.
        return getLayoutId();
    }

    @Override
    protected int getLayoutId() {
        // Here getLayoutId names the content layout, if a subclass overrides it. BaseActivity skips
        // its own setContentView and bind, because onCreate above has already done both.
        return 0;
    }

    @Override
    protected boolean isContentSetBySubclass() {
        // Keeps BaseActivity.onCreate from setting the content or binding a second time.
        return true;
    }

    /**
     * Runs right after binding, before initView; for setting the bar title.
     */
    protected void initTitle(Bundle savedInstanceState) {
    }

    /**
     * 用于指定状态栏颜色是否为默认，即白底黑字，需要自定义的返回true，否则返回false
     */
    public boolean isCustomStatusBar() {
        return false;
    }
}
