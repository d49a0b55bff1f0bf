/*
 * Shows the result screen after a work is published and reacts to a FundPresenter built in
 * initView from the launching intent. The presenter reports back through the FundView callbacks,
 * which rewrite the heading, tip and button labels or pop a dialog. Both buttons branch on whether
 * the presenter holds an act, and the back action on whether it came from dubbing. Each dialog is
 * created on first need and reused afterwards, and presenter must be set before any click or back
 * press, since every handler reads it without a null check.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.app.constant.AppConstants;
import com.solritec.dubbing.api.WorkCountRepository;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.contract.FundView;
import com.solritec.dubbing.mvp.model.entity.res.FundRes;
import com.solritec.dubbing.mvp.presenter.FundPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog2;
import com.solritec.dubbing.mvp.view.widget.dialog.LevelImproveDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareDialog;

public class PublishSuccessActivity extends BarBaseActivity<FundPresenter> implements FundView {
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_invite)
    Button mBtnInvite;
    @BindView(R.id.btn_home)
    Button mBtnHome;
    ShareDialog shareDialog;
    LevelImproveDialog levelImproveDialog;
    ConfirmDialog2 confirmDialog;


    @Override
    protected void initData() {
        // presenter is only read when back is pressed, so the order of initData and initView does
        // not matter as long as both finish before the user presses back.
        setBackListener(new BackPressListener() {
            @Override
            public void onBack() {
                // Coming from dubbing, back opens MainActivity tagged for the home fragment
                // instead of returning to the previous screen; otherwise the screen just closes.
                if (presenter.isFromMakeDub()) {
                    Intent intent = new Intent(PublishSuccessActivity.this, MainActivity.class);
                    intent.putExtra("tag", "HomeFragment");
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.btn_invite, R.id.btn_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                //邀请小伙伴一起来演出
                if (shareDialog == null) {
                    shareDialog = DialogFactory.getInstance().createShareDialog();

                }
                // With an act, the dialog gets type 3 and the act id plus the fund sid turned into
                // a string; without one, type 2 carries the product id, source id and product
                // type. These are set again on every click, so the reused dialog always follows
                // the presenter's current state.
                if (presenter.getAct() != null) {
                    shareDialog.setType(3);
                    shareDialog.setLinkInfo(presenter.getAct().getId(), presenter.getFund().getSid() + "");
                } else {
                    shareDialog.setType(2);
                    shareDialog.setShareContent(presenter.getProductId(), presenter.getSourceId(),
                            presenter.getProductType());

                }
                shareDialog.showDialog(getFragmentManager());
                break;
            case R.id.btn_home:
                if (presenter.getAct() != null) {
                    Intent intent1 = new Intent(this, Act1MainActivity.class);
                    intent1.putExtra("act", presenter.getAct());
                    // CLEAR_TOP finishes any activities stacked above an existing Act1MainActivity
                    // and brings it forward instead of pushing a second copy.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("tag", "HomeFragment");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter gets this view and a new WorkCountRepository, then reads its state from
        // the launch intent; the FundView callbacks below are driven by it.
        presenter = new FundPresenter(this, new WorkCountRepository());
        presenter.parseIntent(getIntent());
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_publish_success;
    }

    @Override
    public void showFundLoading() {
        // This state sets all four labels, including the home button; hideFundLoading and
        // showFundEmpty leave mBtnHome as it was, so its text depends on what ran before.
        setTitleText(AppConstants.defaultValue);
        mTvProductType.setText("发布参赛作品成功");
        mTvTips.setText("");
        mBtnInvite.setText("邀请小伙伴一起来演出吧");
        mBtnHome.setText("回到活动主页");
    }

    @Override
    public void hideFundLoading() {
        setTitleText(AppConstants.defaultValue);
        mTvProductType.setText("发布成功");
        mTvTips.setText("可在“我的作品-个人作品”列表里查看");
        mBtnInvite.setText("分享晒成绩");
    }

    @Override
    public void showFundEmpty() {
        setTitleText(AppConstants.defaultValue);
        mTvProductType.setText("成功发布合作演出作品");
        mTvTips.setText("你可以在“首页-合作演出作品”里查看");
        mBtnInvite.setText("邀请小伙伴一起来演出吧");
    }

    @Override
    public void showFundError(String message) {
        // The message is applied only when the dialog is first built; later calls show the same
        // dialog with the first message.
        if (levelImproveDialog == null) {
            levelImproveDialog = DialogFactory.getInstance().createLevelImproveDialog();
            levelImproveDialog.setLevelInfo(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PublishSuccessActivity.this, LevelReportActivity.class));
                    levelImproveDialog.dismiss();
                }
            });
        }
        levelImproveDialog.showDialog(getFragmentManager());
    }


    @Override
    public void showFund(FundRes fundRes) {
        // fundRes is read only on the first call: the bonus amount goes into the body text twice
        // and the book link is captured by the button listener, so later calls reuse the first
        // values.
        if(confirmDialog==null){
            confirmDialog = DialogFactory.getInstance().createConfirmDialog2();
            confirmDialog.setConfirmDataWithIcon("作品发布成功", "您已获赠" + fundRes.getBonusMoney() + "元阅读基金，现在购买《读者剧场系列30册》立省" + fundRes.getBonusMoney() + "元",
                    "立即使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PublishSuccessActivity.this, AgentWebActivity.class);
                            intent.putExtra("title", "童书馆");
                            intent.putExtra("loadUrl", fundRes.getBooksLinks());
                            startActivity(intent);
                            // Dismissing after starting the web page leaves the dialog closed when
                            // the user returns here.
                            confirmDialog.dismiss();
                        }
                    }, getResources().getDrawable(R.mipmap.ic_dub_finish));
        }

        confirmDialog.showDialog(getFragmentManager());
    }
}
