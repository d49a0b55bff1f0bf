package com.solritec.dubbing.mvp.view.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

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
        // A layout id of 0 means the subclass has already set its content and bound its views
        // before calling super, as BarBaseActivity does.
        if (getLayoutId()!=0){
            setContentView(getLayoutInflater().inflate(getLayoutId(),null));
            ButterKnife.bind(this);
        }
        // Arguments are parsed before the view is set up, and the view exists before data loading
        // starts.
        parseArguments(savedInstanceState);
        initView(savedInstanceState);
        initData();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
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

    protected abstract void parseArguments(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract int getLayoutId();

    @Override
    public boolean i(){
        return false;
    }

    @Override
    public boolean y() {
        return false;
    }
}
