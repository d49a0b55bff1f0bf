/*
 * Shows an Act's picture in a fixed-width dialog and lets a tap on the picture start an apply
 * check through the presenter. Whether the dialog can be closed depends on the Act's status. The
 * caller must call setAct before the dialog starts, because onStart reads act to choose the
 * picture and the close behavior. The presenter is created in onCreate and detached in onDestroy.
 * Loading calls go to the host activity cast to BaseActivity, and dismissLoading also closes this
 * dialog.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ShopApiImpl;
import com.solritec.dubbing.contract.ActivityProvider;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.presenter.ActShopPresenter;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;
import com.jalletia.devring.DevRing;

/**
 * Dialog for a single Act. It serves as the presenter's view and host, so the presenter's
 * callbacks arrive in showLoading and dismissLoading.
 */
public class ActDialog extends BaseDialogFragment implements ActivityProvider {

    /**
     * Set through setAct. When null, onStart skips the picture, the status handling and the
     * picture click, and only the close icon gets a listener.
     */
    Act act;

    @BindView(R.id.iv_act)
    ImageView mIvAct;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Built in onCreate with this dialog and a new ShopApiImpl, so it already exists when onStart
     * wires the picture click.
     */
    ActShopPresenter presenter;

    public void setAct(Act act) {
        this.act = act;
    }

    // Falls back to the running MainActivity when the dialog has no attached activity
    public Activity getHostActivity() {
        return activity == null ? DevRing.a().b(MainActivity.class) : activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ActShopPresenter(this, new ShopApiImpl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches this dialog from the presenter once the fragment is destroyed.
            presenter.detachView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is the dp352 dimension converted to pixels for the host activity. Only the
        // width is set; the height stays as the window has it.
        int width = ScreenUtil.dimenToPx(getHostActivity(), R.dimen.dp352);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);


        if (act != null) {
            // Status 0 and 1 share a branch: the dialog can't be cancelled, the close icon is
            // hidden and the start picture is shown, so only dismissLoading closes it from within
            // this class. Status 2 allows cancelling, shows the close icon and the end picture.
            // Any other status leaves all three untouched.
            switch (act.getStatus()) {
                case 0:
                case 1:
                    setCancelable(false);
                    mIvClose.setVisibility(View.GONE);
                    DevRing.l().a(act.getStartPicture(), mIvAct);
                    break;
                case 2:
                    setCancelable(true);
                    mIvClose.setVisibility(View.VISIBLE);
                    DevRing.l().a(act.getEndPicture(), mIvAct);
                    break;
                default:

                    break;
            }

            mIvAct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only Acts of type 1 react to a tap. The tap passes the host activity, the
                    // Act and the string "0" to checkApply.
                    if (act.getType() == 1) {
                        presenter.checkApply(getHostActivity(), act, "0");
                    }
                }
            });
        }
        // Wired even when act is null, so the close icon dismisses the dialog whenever it is
        // visible.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The cast assumes the host activity, attached or fallback, is a BaseActivity; otherwise it
     * throws ClassCastException.
     */
    @Override
    public void showLoading(boolean cancel) {
        ((BaseActivity) getHostActivity()).showLoading(cancel);
    }


    @Override
    public void dismissLoading() {
        ((BaseActivity) getHostActivity()).dismissLoading();
        // Whenever the presenter ends its loading state, this dialog closes along with it.
        dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_act;
    }
}
