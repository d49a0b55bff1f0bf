/*
 * Fixed-size dialog for inviting friends through five share targets. Each tap is forwarded to
 * SharePresenter.inviteFriend with a channel from 1 to 5. The presenter is created in onCreate,
 * detached in onDestroy, and calls back through CacheView to close the dialog or toggle loading on
 * the host activity. onStart sizes the window from dimension resources, fills in the invite prompt
 * with inviteCount, and wires the close view and share targets.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.os.Bundle;
import android.view.View;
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
import com.solritec.dubbing.utils.ScreenUtil;
import com.jalletia.devring.DevRing;

public class ShareUnlockDialog extends BaseDialogFragment implements CacheView, View.OnClickListener {

    @BindView(R.id.view_close)
    View mViewClose;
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
    @BindView(R.id.tv_left_count)
    TextView mTvLeftInviteCount;

    SharePresenter presenter;

    /**
     * Shown in the prompt text, defaulting to 5. A new value appears only if set before onStart,
     * since the text is written only there.
     */
    int inviteCount = 5;

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    /**
     * Same fallback as ShareDialog: the activity field if set, otherwise
     * DevRing.a().b(MainActivity.class) cast to BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return activity == null ? (BaseActivity) DevRing.a().b(MainActivity.class) : activity;
    }

    @Override
    public void closeView() {
        dismiss();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_unlock;
    }


    /**
     * Example: a tap on tv_qq_friend calls inviteFriend(3). The close view has its own listener
     * and never reaches this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_friend:
                presenter.inviteFriend(1);
                break;
            case R.id.tv_wechat_moment:
                presenter.inviteFriend(2);
                break;
            case R.id.tv_qq_friend:
                presenter.inviteFriend(3);
                break;
            case R.id.tv_qq_zone:
                presenter.inviteFriend(4);
                break;
            case R.id.tv_sina:
                presenter.inviteFriend(5);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SharePresenter(this, new OrderRepository(), getBaseActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sizes are resolved through the activity field, not getBaseActivity, so they rely on that
        // field being set when the dialog starts.
        int unlockWidth = ScreenUtil.dimenToPx(activity, R.dimen.dp337);
        int unlockHeight = ScreenUtil.dimenToPx(activity, R.dimen.dp394);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();

        windowParams.width = unlockWidth;
        windowParams.height = unlockHeight;

        window.setAttributes(windowParams);

        // The count is concatenated into the prompt. With the default of 5, the text asks for 5
        // invites to unlock one script.
        mTvLeftInviteCount.setText("邀请" + inviteCount + "人下载APP，即可解锁1个剧本");

        // Set again on each onStart; the new listener replaces the old one.
        mViewClose.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void setLoading(boolean isLoading) {
        getBaseActivity().showLoading(isLoading);
    }

    @Override
    public void hideLoading() {
        getBaseActivity().dismissLoading();
    }
}
