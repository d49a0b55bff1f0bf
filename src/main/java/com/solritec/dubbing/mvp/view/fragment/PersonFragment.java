/*
 * Shows the signed-in user's profile summary and sends taps on its rows to other screens.
 * initPresenter creates the presenter and asks it to refresh. refreshUserInfo then fills the bound
 * views from the UserInfo held by the UserSession singleton, so the screen shows whatever the
 * session holds at call time. Event-bus events and the return from the book page either redraw
 * straight from the session or go back through the presenter. booksLinks is the only state shared
 * between drawing and the buy click.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.DetailApiImpl;
import com.solritec.dubbing.contract.RefreshView;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.UserInfoPresenter;
import com.solritec.dubbing.mvp.view.activity.ActListActivity;
import com.solritec.dubbing.mvp.view.activity.AgentWebActivity;
import com.solritec.dubbing.mvp.view.activity.CollectActivity;
import com.solritec.dubbing.mvp.view.activity.EditInfoActivity;
import com.solritec.dubbing.mvp.view.activity.MessageListActivity;
import com.solritec.dubbing.mvp.view.activity.MyProductActivity;
import com.solritec.dubbing.mvp.view.activity.SelectGradeActivity;
import com.solritec.dubbing.mvp.view.activity.SettingActivity;
import com.solritec.dubbing.mvp.view.activity.StudyReportActivity;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.image.support.h;

import org.greenrobot.eventbus.Subscribe;

public class PersonFragment extends BaseFragment<UserInfoPresenter> implements RefreshView {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex_age)
    TextView mTvSexAge;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_unread_count)
    TextView mTvUnReadCount;
    @BindView(R.id.tv_buy_book_tips)
    TextView mTvBuyBookTips;
    /**
     * Store page address, copied from the session's UserInfo on each refreshUserInfo call; while
     * it is null or empty the buy row shows a toast instead of opening a page.
     */
    String booksLinks;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // onActivityResult and onBusEvent both dereference presenter, so they rely on this
        // assignment having run first.
        presenter = new UserInfoPresenter(this, new DetailApiImpl());
        presenter.refreshUserInfo();
    }

    /**
     * Like onRefresh below, this only redraws from the cached session data and does not call the
     * presenter.
     */
    @Override
    public void refresh() {
        refreshUserInfo();
    }

    @Override
    protected void onRefresh() {
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        // Reads the session's UserInfo, not a presenter result, so a redraw here shows no newer
        // data than the session already holds.
        UserInfo userInfo = UserSession.getInstance().getBabyInfo();
        DevRing.l().a(userInfo.getHeadPortraitUrl(), mIvAvatar, new h(R.mipmap.pic_default_avatar, R.mipmap.pic_default_avatar));
        mTvName.setText(userInfo.getRealName());
        // A sex value of 0 picks the first label and every other value the second; the age follows
        // the label's trailing space, e.g. sex 1 and age 7 give the second label then 7.
        mTvSexAge.setText((userInfo.getSex() == 0 ? "男 " : "女 ") + userInfo.getAge());

        // An empty or null level clears the text rather than leaving a bare "Level " prefix.
        if (!TextUtils.isEmpty(userInfo.getLevel())) {
            mTvLevel.setText("Level " + userInfo.getLevel());
        } else {
            mTvLevel.setText("");
        }

        int unReadCount = userInfo.getUnReadCount();
        // A count of zero or below hides the badge.
        if (unReadCount <= 0) {
            mTvUnReadCount.setVisibility(View.GONE);
        } else {
            mTvUnReadCount.setVisibility(View.VISIBLE);
        }

        // The text is set even while the badge is hidden; counts above 99 are capped, so 100 shows
        // "99+" while 99 shows "99".
        mTvUnReadCount.setText(unReadCount > 99 ? "99+" : "" + unReadCount);

        booksLinks = userInfo.getBooksLinks();
        // Only isBought == 0 counts as not bought; any other value, such as 1 or 2, shows the
        // bought label in gray.
        if (userInfo.getIsBought() == 0) {
            mTvBuyBookTips.setText("立即购买");
            mTvBuyBookTips.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            mTvBuyBookTips.setText("已购买");
            mTvBuyBookTips.setTextColor(getResources().getColor(R.color.gray_b1));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the book store page
        if (requestCode == 11) {
            // The result code and data are ignored, so the presenter refreshes whether or not the
            // page reported success.
            presenter.refreshUserInfo();
        }
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        // Types 21 and 25 redraw from the session alone, while 24, 42 and 43 go through the
        // presenter; any other type is ignored.
        switch (event.getType()) {
            case 21:
            case 25:
                refreshUserInfo();
                break;
            case 24:
            case 42:
            case 43:
                presenter.refreshUserInfo();
                break;
        }
    }

    /**
     * One handler serves all ten rows listed here; each case builds an explicit Intent from the
     * host activity field.
     */
    @OnClick({R.id.ll_base_info, R.id.ll_test, R.id.ll_collect, R.id.ll_study_report, R.id.ll_setting, R.id.ll_message, R.id.ll_my_product, R.id.ll_buy, R.id.ll_customer_service, R.id.ll_act})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_base_info:
                intent = new Intent(activity, EditInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_test:
                intent = new Intent(activity, SelectGradeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_collect:
                intent = new Intent(activity, CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_product:
                intent = new Intent(activity, MyProductActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_study_report:
                intent = new Intent(activity, StudyReportActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_message:
                intent = new Intent(activity, MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting:
                intent = new Intent(activity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_buy:
                // Request code 11 is what lets onActivityResult refresh the purchase state once
                // the store page closes.
                if (!TextUtils.isEmpty(booksLinks)) {
                    intent = new Intent(activity, AgentWebActivity.class);
                    intent.putExtra("title", "童书馆");
                    intent.putExtra("loadUrl", booksLinks);
                    startActivityForResult(intent, 11);
                } else {
                    RingToast.show("暂无购买地址");
                }
                break;
            case R.id.ll_customer_service:
                // The help address is fixed in code and opened with plain startActivity, so no
                // refresh follows its return.
                intent = new Intent(activity, AgentWebActivity.class);
                intent.putExtra("title", "客服");
                intent.putExtra("loadUrl", "http://service.example/help");
                startActivity(intent);
                break;
            case R.id.ll_act:
                startActivity(new Intent(activity, ActListActivity.class));
                break;
        }
    }
}
