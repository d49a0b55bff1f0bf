/*
 * Bottom sheet with five share targets that forwards taps to a SharePresenter. The type field
 * picks the kind of share: 1 calls shareApp, 2 (the default) calls sharePerformance with title,
 * content and extra, and 3 calls shareWork with imageUrl and linkUrl. Each target view maps to a
 * channel number from 1 to 5. Callers set type and the matching data through the setters; the
 * fields are read only at click time. The presenter is created in onCreate, detached in onDestroy,
 * and calls back through the CacheView methods to close the dialog or toggle loading.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.OrderRepository;
import com.solritec.dubbing.contract.CacheView;
import com.solritec.dubbing.mvp.presenter.SharePresenter;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.jalletia.devring.DevRing;

public class ShareDialog extends BaseDialogFragment implements CacheView, View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_wechat_moment)
    TextView mTvWechatMoment;
    @BindView(R.id.tv_wechat_friend)
    TextView mTvWechatFriend;
    @BindView(R.id.tv_qq_friend)
    TextView mTvQqFriend;
    @BindView(R.id.tv_qq_zone)
    TextView mTvQqZone;
    @BindView(R.id.tv_sina)
    TextView mTvSina;

    SharePresenter presenter;


    /**
     * Share mode read by onClick. Only 1, 2 and 3 are handled; any other value makes the target
     * buttons do nothing.
     */
    int type = 2;
    /**
     * Passed unchanged to sharePerformance. It stays 1 until setShareContent replaces it.
     */
    int extra = 1;
    String title;
    String content;

    /**
     * Used only in mode 3 and set by setLinkInfo; it stays null if that was never called.
     */
    String imageUrl;
    String linkUrl;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prefers the activity field from BaseDialogFragment. When that is null it falls back to
     * DevRing.a().b(MainActivity.class) cast to BaseActivity, which throws ClassCastException for
     * any other type.
     */
    public BaseActivity getBaseActivity() {
        return activity == null ? (BaseActivity) DevRing.a().b(MainActivity.class) : activity;
    }

    /**
     * The presenter calls this through CacheView to close the dialog.
     */
    @Override
    public void closeView() {
        dismiss();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_share;
    }


    /**
     * Channel numbers are the same in every mode: wechat friend 1, moment 2, QQ friend 3, QQ zone
     * 4, Sina 5. Example: with type 3, a tap on tv_qq_zone calls shareWork(4, imageUrl, linkUrl).
     * The cancel view has its own listener and never reaches this method.
     */
    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
                switch (v.getId()) {
                    case R.id.tv_wechat_friend:
                        presenter.shareApp(1);
                        break;
                    case R.id.tv_wechat_moment:
                        presenter.shareApp(2);
                        break;
                    case R.id.tv_qq_friend:
                        presenter.shareApp(3);
                        break;
                    case R.id.tv_qq_zone:
                        presenter.shareApp(4);
                        break;
                    case R.id.tv_sina:
                        presenter.shareApp(5);
                        break;
                }
                break;
            case 2:
                switch (v.getId()) {
                    case R.id.tv_wechat_friend:
                        presenter.sharePerformance(1, title, content, extra);
                        break;
                    case R.id.tv_wechat_moment:
                        presenter.sharePerformance(2, title, content, extra);
                        break;
                    case R.id.tv_qq_friend:
                        presenter.sharePerformance(3, title, content, extra);
                        break;
                    case R.id.tv_qq_zone:
                        presenter.sharePerformance(4, title, content, extra);
                        break;
                    case R.id.tv_sina:
                        presenter.sharePerformance(5, title, content, extra);
                        break;
                }
                break;
            case 3:
                switch (v.getId()) {
                    case R.id.tv_wechat_friend:
                        presenter.shareWork(1, imageUrl, linkUrl);
                        break;
                    case R.id.tv_wechat_moment:
                        presenter.shareWork(2, imageUrl, linkUrl);
                        break;
                    case R.id.tv_qq_friend:
                        presenter.shareWork(3, imageUrl, linkUrl);
                        break;
                    case R.id.tv_qq_zone:
                        presenter.shareWork(4, imageUrl, linkUrl);
                        break;
                    case R.id.tv_sina:
                        presenter.shareWork(5, imageUrl, linkUrl);
                        break;
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, before onStart attaches any click listener that uses
        // it.
        presenter = new SharePresenter(this, new OrderRepository(), getBaseActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate assigned the presenter.
        if (presenter != null)
            presenter.detachView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null only while the fragment shows a dialog, which holds during
        // onStart.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;

        // The sheet spans the full screen width at the bottom and uses the same slide animation as
        // the country code picker.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.windowAnimations = R.style.picker_view_slide_anim;

        window.setAttributes(windowParams);

        // Listeners are reattached on every onStart. setOnClickListener replaces the previous one,
        // so repeated starts do not stack handlers.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvWechatFriend.setOnClickListener(this);
        mTvWechatMoment.setOnClickListener(this);
        mTvQqFriend.setOnClickListener(this);
        mTvQqZone.setOnClickListener(this);
        mTvSina.setOnClickListener(this);
    }

    /**
     * Data for mode 2. The fields are read when a target is tapped, so this may be called before
     * or after the dialog is shown.
     */
    public void setShareContent(String title, String content, int extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    /**
     * Data for mode 3: firstFrame becomes imageUrl and link becomes linkUrl, both passed to
     * shareWork.
     */
    public void setLinkInfo(String firstFrame, String link) {
        imageUrl = firstFrame;
        linkUrl = link;
    }

    /**
     * Loading UI is delegated to the host activity resolved by getBaseActivity.
     */
    @Override
    public void setLoading(boolean isLoading) {
        getBaseActivity().showLoading(isLoading);
    }

    @Override
    public void hideLoading() {
        getBaseActivity().dismissLoading();
    }
}
