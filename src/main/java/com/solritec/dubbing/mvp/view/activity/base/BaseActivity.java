package com.solritec.dubbing.mvp.view.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.widget.dialog.LoadingDialog;
import com.jalletia.devring.b.a.f_2;
import com.jalletia.devring.i.a_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * <pre>
 *     desc   : Activity的基类
 * </pre>
 */

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements f_2 {

    /**
     * Subclasses create this. It is detached and nulled in onDestroy, and may stay null if never
     * set.
     */
    protected P presenter;

    /**
     * The same role as presenter, under the name some subclasses assign; it is detached in
     * onDestroy as well.
     */
    protected P mPresenter;

    @BindColor(R.color.theme_color)
    int mColorTheme;

    @BindColor(R.color.white)
    int mColorWhite;

    LoadingDialog loadingDialog;

    /**
     * Needs the colours bound first; before binding, mColorTheme is 0. This follows the same steps
     * as setLightStatusBar, but with the theme colour and false.
     */
    public void setThemeStatusBar() {
        a_2.b_2 builder = a_2.b();
        builder.a(mColorTheme);
        builder.a(this).a();
        a_2.c(this,false);
    }

    /**
     * Hides the status bar, so the content fills the whole screen.
     */
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showLoading(boolean canOutsideTouch){
        // One dialog is reused across calls. The cancelable flag is updated on every show.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(canOutsideTouch);
        loadingDialog.showDialog(getFragmentManager());
    }

    public void dismissLoading(){
        // Does nothing if showLoading was never called.
        if (loadingDialog!=null)
            loadingDialog.dismiss();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void setLightStatusBar() {
        a_2.b_2 builder = a_2.b();
        builder.a(mColorWhite);
        builder.a(this).a();
        a_2.c(this,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A layout id of 0, or a subclass that sets its content and binds its views before calling
        // super (BarBaseActivity, where getLayoutId may name the content), skips this.
        if (!isContentSetBySubclass() && getLayoutId()!=0){
            setContentView(getLayoutInflater().inflate(getLayoutId(),null));
            ButterKnife.bind(this);
        }
        // Arguments are parsed before the view is set up, and the view exists before data loading
        // starts.
        parseArguments(savedInstanceState);
        initView(savedInstanceState);
        initData();
        initData(savedInstanceState);
        initListeners();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so every resumed page has a matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void parseArguments(Bundle savedInstanceState) {}

    protected void initView(Bundle savedInstanceState) {}

    protected void initData() {}

    /**
     * Runs after initData(); for subclasses that read the saved state while loading data.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Runs last in onCreate, once the views and data are set up.
     */
    protected void initListeners() {
    }

    protected boolean isContentSetBySubclass() {
        return false;
    }

    /**
     * Activities with @Subscribe methods return true, so they are registered with the event bus.
     */
    public boolean isUseEventBus() {
        return false;
    }

    /**
     * Activities that host fragments return true.
     */
    public boolean isUseFragment() {
        return false;
    }

    protected abstract int getLayoutId();

    @Override
    public boolean i(){
        return isUseEventBus();
    }

    @Override
    public boolean y() {
        return isUseFragment();
    }
}
