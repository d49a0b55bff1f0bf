/*
 * Hosts the app's four bottom tabs (home, practice, course, personal) and the startup work around
 * them. initData builds the presenters and fragments, restores fragments and the selected index
 * after recreation, and shows the saved tab. It then handles a push message, a deep link, pop-up
 * activities, the privacy prompt and the update check. Tab taps, selectTabByTag and restore all go
 * through switchFragment, and currentIndex records the tab across recreation via
 * onSaveInstanceState. The update presenter calls back into the dialog methods here, which lead
 * from the prompt to download progress to install.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.DeviceApiImpl;
import com.solritec.dubbing.api.ShopApiImpl;
import com.solritec.dubbing.api.UpdateRepository;
import com.solritec.dubbing.contract.ActListView;
import com.solritec.dubbing.contract.ActivityProvider;
import com.solritec.dubbing.contract.UpdateView;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.PushManager;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.PushMessage;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.CheckUpdateRes;
import com.solritec.dubbing.mvp.presenter.ActListPresenter;
import com.solritec.dubbing.mvp.presenter.ActShopPresenter;
import com.solritec.dubbing.mvp.presenter.ProductDetailPresenter;
import com.solritec.dubbing.mvp.presenter.UpdatePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;
import com.solritec.dubbing.mvp.view.fragment.base.BaseFragment;
import com.solritec.dubbing.mvp.view.fragment.CourseFragment;
import com.solritec.dubbing.mvp.view.fragment.HomeFragment;
import com.solritec.dubbing.mvp.view.fragment.PersonFragment;
import com.solritec.dubbing.mvp.view.fragment.PracticeFragment;
import com.solritec.dubbing.mvp.view.widget.dialog.ActDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog2;
import com.solritec.dubbing.mvp.view.widget.dialog.PrivacyAgreementDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ProgressDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.VideoDialog;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.RingLog;
import com.jalletia.devring.other.toast.RingToast;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class MainActivity extends BaseActivity<ActListPresenter> implements ActListView, UpdateView, ActivityProvider {

    @BindView(R.id.rg_navigation_bottom)
    RadioGroup mRgNav;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.rbtn_home)
    RadioButton mRbtnHome;
    @BindView(R.id.rbtn_dub)
    RadioButton mRbtnDub;
    @BindView(R.id.rbtn_course)
    RadioButton mRbtnCourse;
    @BindView(R.id.rbtn_personal)
    RadioButton mRbtnPerson;

    /**
     * One instance per tab; after recreation these are replaced by the fragments the
     * FragmentManager still holds under the same tags.
     */
    HomeFragment homeFragment;
    PracticeFragment practiceFragment;
    CourseFragment courseFragment;
    PersonFragment personFragment;
    /**
     * Fragment currently shown in fl_content; it is null until the first switchFragment call,
     * which then adds the target rather than hiding anything.
     */
    BaseFragment currentFragment;

    PrivacyAgreementDialog privacyDialog;
    VideoDialog videoDialog;
    ProgressDialog progressDialog;
    ConfirmDialog2 upgradeDialog;
    ConfirmDialog installDialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    long lastBackPressTime;
    UpdatePresenter updatePresenter;
    ActShopPresenter actPresenter;
    /**
     * Selected tab: 0 home, 1 practice, 2 course, 3 personal. It defaults to the practice tab on a
     * fresh start and is saved under "index".
     */
    int currentIndex = 1;

    /**
     * Maps a fragment tag to its tab, checks the radio button and runs onClick as if it were
     * tapped, so the login checks for course and personal still apply. An unknown tag gives -1,
     * which no case matches, so nothing changes.
     */
    public void selectTabByTag(String tag) {
        int index;
        switch (tag) {
            case "HomeFragment":
                index = 0;
                break;
            case "PracticeFragment":
                index = 1;
                break;
            case "CourseFragment":
                index = 2;
                break;
            case "PersonFragment":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                mRgNav.check(R.id.rbtn_home);
                onClick(mRbtnHome);
                break;
            case 1:
                mRgNav.check(R.id.rbtn_dub);
                onClick(mRbtnDub);
                break;
            case 2:
                mRgNav.check(R.id.rbtn_course);
                onClick(mRbtnCourse);
                break;
            case 3:
                mRgNav.check(R.id.rbtn_personal);
                onClick(mRbtnPerson);
                break;
        }
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The divider is shown only below API 21 and hidden on newer versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mViewDivider.setVisibility(View.VISIBLE);
        } else {
            mViewDivider.setVisibility(View.GONE);
        }
        progressDialog = DialogFactory.getInstance().createProgressDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // presenter and actPresenter must exist before the deep link and loadActs below, since the
        // /activity1 case of handleDeepLink uses actPresenter.
        presenter = new ActListPresenter(this, new DeviceApiImpl());
       actPresenter = new ActShopPresenter(this, new ShopApiImpl());

        homeFragment = new HomeFragment();
        practiceFragment = new PracticeFragment();
        personFragment = new PersonFragment();
        courseFragment = new CourseFragment();

        // Without reusing the fragments the FragmentManager restored, new instances would be added
        // on top of them in fl_content. The lookups use the same tags switchFragment adds with.
        if (savedInstanceState != null) {
            HomeFragment firstFragment = ((HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment"));
            if (firstFragment != null) {
                homeFragment = firstFragment;
            }
            PracticeFragment secondFragment = ((PracticeFragment) getSupportFragmentManager().findFragmentByTag("PracticeFragment"));
            if (secondFragment != null) {
                practiceFragment = secondFragment;
            }
            CourseFragment thirdFragment = ((CourseFragment) getSupportFragmentManager().findFragmentByTag("CourseFragment"));
            if (thirdFragment != null) {
                courseFragment = thirdFragment;
            }
            PersonFragment forthFragment = ((PersonFragment) getSupportFragmentManager().findFragmentByTag("PersonFragment"));
            if (forthFragment != null) {
                personFragment = forthFragment;
            }
            // Bundle.getInt returns 0 when the key is missing, which would select the home tab.
            currentIndex = savedInstanceState.getInt("index");
        }
        // 根据销毁之前的那个Fragment进行显示
        switch (currentIndex) {
            case 0:
                mRgNav.check(R.id.rbtn_home);
                // Home starts with the theme status bar while the other tabs use the light one;
                // onClick later refines home by its top bar state.
                setThemeStatusBar();
                switchFragment(getSupportFragmentManager(), homeFragment, "HomeFragment");
                break;
            case 1:
                mRgNav.check(R.id.rbtn_dub);
                setLightStatusBar();
                switchFragment(getSupportFragmentManager(), practiceFragment, "PracticeFragment");
                break;
            case 2:
                mRgNav.check(R.id.rbtn_course);
                setLightStatusBar();
                switchFragment(getSupportFragmentManager(), courseFragment, "CourseFragment");
                break;
            case 3:
                mRgNav.check(R.id.rbtn_personal);
                setLightStatusBar();
                switchFragment(getSupportFragmentManager(), personFragment, "PersonFragment");
                break;
        }
        // 处理推送点击
        Serializable serializable = getIntent().getSerializableExtra("pushMessage");
        // A notification tap delivers its PushMessage in the "pushMessage" extra; it is cast and
        // handed to PushManager to open the target page.
        if (serializable != null) {
            PushManager.getInstance().jumpToPage((PushMessage) serializable, this);
        }
        // 处理deepLink
        handleDeepLink(getIntent());
        // 加载活动
        presenter.loadActs();
        // 记录应用是否已经打开过
        if (!AppConfig.getInstance().hasDirected()) {
            AppConfig.getInstance().setHasDirected(true);
        }
        // 判断是否弹出隐私协议弹窗
        if (!AppConfig.getInstance().isAcceptPrivacyAgreement()) {
            // Shown on each launch until the agreement is accepted; the dialog instance is created
            // once and reused.
            if (privacyDialog == null) {
                privacyDialog = DialogFactory.getInstance().createPrivacyAgreementDialog();
            }
            privacyDialog.showDialog(getFragmentManager());
        }
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.clearCache();
        }
        // Created last, so onActivityResult and the update callbacks rely on initData having run.
        updatePresenter = new UpdatePresenter(this, new UpdateRepository());
        updatePresenter.checkUpdate();
    }

    @Override
    public void showActs(List<Act> acts) {
        // Every act flagged as a pop-up (isPopUps 1) with a non-zero status gets its own dialog,
        // so two such acts open two dialogs.
        for (Act act : acts) {
            if (act.getIsPopUps() == 1) {
                if (act.getStatus() != 0) {
                    ActDialog actDialog = DialogFactory.getInstance().createActDialog();
                    actDialog.setAct(act);
                    actDialog.showDialog(getFragmentManager());
                }
            }
        }
    }

    @Override
    public void showUpdateDialog() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded without the Intent; updatePresenter only sees the request and result codes.
        updatePresenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void showUpdateError(String errorTips) {
    }

    @Subscribe
    public void onBusEvent(CommonEvent event) {
        // Type 49 shows videoDialog and type 48 dismisses it; other event types are ignored.
        switch (event.getType()) {
            case 49:
                videoDialog.showDialog(getFragmentManager());
                break;
            case 48:
                videoDialog.dismiss();
                break;
        }
    }

    @OnClick({R.id.rbtn_home, R.id.rbtn_dub, R.id.rbtn_course, R.id.rbtn_personal})
    public void onClick(View view) {
        // Each branch sets currentIndex before switching, so onSaveInstanceState and the top-bar
        // callbacks see the new tab.
        switch (view.getId()) {
            case R.id.rbtn_home:
                currentIndex = 0;
                // Home's status bar follows its top bar: themed while the bar is visible, light
                // once it has slid away.
                if (homeFragment != null && homeFragment.mBarVisible) {
                    setThemeStatusBar();
                } else {
                    setLightStatusBar();
                }
                switchFragment(getSupportFragmentManager(), homeFragment, "HomeFragment");
                break;
            case R.id.rbtn_dub: // 配音
                currentIndex = 1;
                setLightStatusBar();
                switchFragment(getSupportFragmentManager(), practiceFragment, "PracticeFragment");
                break;
            // checkLogin returns false when the user is not logged in. By then the RadioGroup has
            // already moved its check to the tapped button, so the check is moved back to the
            // previous tab. Only the home and practice tabs are restored this way.
            case R.id.rbtn_course: // 课程
                // 判断是否登录
                if (UserSession.getInstance().checkLogin(this)) {
                    currentIndex = 2;
                    setLightStatusBar();
                    switchFragment(getSupportFragmentManager(), courseFragment, "CourseFragment");
                } else {
                    // 没有登录的话就不能跳转并且取消按钮选中状态
                    switch (currentIndex) {
                        case 0:
                            mRgNav.check(R.id.rbtn_home);
                            break;
                        case 1:
                            mRgNav.check(R.id.rbtn_dub);
                            break;
                    }
                }
                break;
            // Same login gate and check rollback as the course tab.
            case R.id.rbtn_personal: // 我的
                // 判断是否登录
                if (UserSession.getInstance().checkLogin(this)) {
                    currentIndex = 3;
                    setLightStatusBar();
                    switchFragment(getSupportFragmentManager(), personFragment, "PersonFragment");
                } else {
                    // 没有登录的话就不能跳转并且取消按钮选中状态
                    switch (currentIndex) {
                        case 0:
                            mRgNav.check(R.id.rbtn_home);
                            break;
                        case 1:
                            mRgNav.check(R.id.rbtn_dub);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where these presenters were never created.
        if (updatePresenter != null) {
            updatePresenter.detachView();
        }
        if (actPresenter != null) {
            actPresenter.detachView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Two presses within two seconds take the else branch. Example: a press at 10000
                // ms shows the hint and records 10000. A press at 11500 ms gives 1500, which is
                // not above 2000, so the player is released and the else branch runs. A press at
                // 12500 would instead show the hint again.
                if (System.currentTimeMillis() - lastBackPressTime > DateUtils.SECOND_IN_MILLIS * 2) {
                    RingToast.show("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    presenter.releasePlayer();
                    DevRing.a().a();
                }
                // Back is always consumed, so the default back handling never runs for this key.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent reaching an existing instance may name a tab in "tag" and may carry a deep
        // link; both are handled, the tab first.
        String tag = intent.getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            selectTabByTag(tag);
        }
        handleDeepLink(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in initData so the same tab is selected again.
        outState.putInt("index", currentIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public boolean isUseFragment() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showForceUpdateDialog(File downloadFile, CheckUpdateRes checkUpdateRes) {
        // A non-null downloadFile means the package is already downloaded, so the dialog only
        // offers to install it; otherwise the user is asked to start the download.
        if (downloadFile != null) {
            // 弹出强制升级弹窗
            if (installDialog == null) {
                installDialog = DialogFactory.getInstance().createConfirmDialog();
            }
            installDialog.setConfirmData("最新版本的应用已准备就绪！", "立即安装", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    installDialog.dismiss();
                    // 直接安装
                    updatePresenter.installApk();
                }
            });
            installDialog.showDialog(getFragmentManager());
        } else {
            // 弹出跟新提示
            StringBuilder upgradePoints = new StringBuilder();
            // The text is the package size line, a blank line, then each "^"-separated upgrade
            // point on its own line. Example: points "Fix A^Fix B" end the text with "Fix A\nFix
            // B\n". The caret is escaped because split takes a regex, in which a bare ^ is an
            // anchor.
            upgradePoints.append("更新包大小：" + checkUpdateRes.getFileSize() + "\n\n");
            String[] upgradePointsArray = checkUpdateRes.getUpgradePoint().split("\\^");
            for (String str : upgradePointsArray) {
                upgradePoints.append(str);
                upgradePoints.append("\n");
            }
            if (upgradeDialog == null) {
                upgradeDialog = DialogFactory.getInstance().createConfirmDialog2();
            }
            upgradeDialog.setConfirmData("升级最新版本", upgradePoints.toString(), "马上升级", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeDialog.dismiss();

                    // Closable in this path: closing the dialog dismisses it and cancels the
                    // download tasks.
                    progressDialog.setTitle("升级中");
                    progressDialog.setClosable(true);
                    progressDialog.setCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            progressDialog.dismiss();

                            // 取消下载
                            updatePresenter.cancelTasks();
                        }
                    });
                    progressDialog.showDialog(getFragmentManager());

                    // The download starts after the progress dialog is shown. Progress arrives
                    // through updateDownloadProgress and the result through onDownloadComplete.
                    updatePresenter.downloadUpdate(checkUpdateRes);
                }
            });
            upgradeDialog.showDialog(getFragmentManager());
        }
    }

    @Override
    public void showInstallDialog(File downloadFile, CheckUpdateRes checkUpdateRes) {
        // A downloaded package is installed at once. Otherwise the upgrade points are split as
        // above but without the size line, and the progress dialog cannot be closed, so this
        // download cannot be cancelled from it.
        if (downloadFile != null) {
            updatePresenter.installApk();
        } else {
            StringBuilder upgradePoints = new StringBuilder();
            String[] upgradePointsArray = checkUpdateRes.getUpgradePoint().split("\\^");
            for (String str : upgradePointsArray) {
                upgradePoints.append(str);
                upgradePoints.append("\n");
            }

            progressDialog.setTips(upgradePoints.toString());
            progressDialog.setTitle("正在升级中");
            progressDialog.setClosable(false);
            progressDialog.showDialog(getFragmentManager());

            updatePresenter.downloadUpdate(checkUpdateRes);
        }
    }

    @Override
    public void updateDownloadProgress(long current, long total) {
        // total must be non-zero, or the long division throws ArithmeticException. Multiplying
        // before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25 percent,
        // whereas 512 / 2048 * 100 would be 0.
        int progress = (int) (current * 100 / total);
        RingLog.d(progress + "");
        progressDialog.setContent("正在升级中 ( " + progress + "% )");
        progressDialog.setProgress(progress);
    }

    @Override
    public void onDownloadComplete(File downloadFile) {
        progressDialog.dismiss();

        // Installs only if the file exists on disk; a null or missing file shows a failure toast
        // instead.
        if (downloadFile != null && downloadFile.exists()) {
            updatePresenter.installApk();
        } else {
            RingToast.show("升级失败");
        }
    }

    /**
     * Handles three cases. With nothing shown yet, it adds the target if needed. With another
     * fragment shown, it hides that fragment and adds or shows the target in one transaction. With
     * the target already shown, nothing changes. The tag passed to add is what initData uses to
     * find fragments after recreation.
     */
    private void switchFragment(FragmentManager manager, BaseFragment targetFragment, String targetTag) {
        // Fragment的显示和隐藏
        if (currentFragment == null) {
            // The isAdded check keeps a restored fragment from being added a second time.
            if (!targetFragment.isAdded()) {// 判断targetFragment是否添加过 
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.fl_content, targetFragment, targetTag).commit();
            }
            currentFragment = targetFragment;
            currentFragment.setUserVisibleHint(true);
        } else if (currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {// 判断targetFragment是否添加过 
                // 隐藏当前的Fragment，add下一个Fragment
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.hide(currentFragment).add(R.id.fl_content, targetFragment, targetTag).commit();
            } else {
                FragmentTransaction transaction = manager.beginTransaction();
                // 隐藏当前的Fragment，显示上一次显示过的Fragment
                transaction.hide(currentFragment).show(targetFragment).commit();
            }
            // The visibility hints are flipped on the old and new fragment so that each one knows
            // whether it is on screen.
            currentFragment.setUserVisibleHint(false);
            currentFragment = targetFragment;
            currentFragment.setUserVisibleHint(true);
        }
    }

    /**
     * Only consumes the long press on the personal tab by returning true; it does no other work.
     */
    @OnLongClick({R.id.rbtn_personal})
    public boolean changeUrl() {
        return true;
    }

    /**
     * Called by HomeFragment when its top bar has slid away: the home tab then shows the default
     * status bar.
     */
    public void onTopBarHidden() {
        if (currentIndex == 0) {
            setLightStatusBar();
        }
    }

    /**
     * Called by HomeFragment when its top bar slides back: the home tab shows its own status bar
     * again.
     */
    public void onTopBarShown() {
        if (currentIndex == 0) {
            setThemeStatusBar();
        }
    }

    /**
     * Routes deep links by URI path. /dubbing opens a product detail from itemId and
     * dubbingStatId. /activity1 builds an Act from activityId with a fixed title and checks the
     * application with sid. /login runs the login check. A missing query parameter comes through
     * as null, and any other path is ignored.
     */
    public void handleDeepLink(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String path = uri.getPath();
            switch (path) {
                case "/dubbing":
                    String dubbingStatId = uri.getQueryParameter("dubbingStatId");
                    String itemId = uri.getQueryParameter("itemId");
                    ProductDetailPresenter.launch(this, itemId, dubbingStatId, 1, null, null);
                    break;
                // 去申请页面
                case "/activity1":
                    String activityType = uri.getQueryParameter("activityId");
                    String sid = uri.getQueryParameter("sid");
                    Act act = new Act(activityType, 1, "童趣乐园首届口语大赛");
                    actPresenter.checkApply(this, act, sid);
                    break;
                // 登录检查
                case "/login":
                    UserSession.getInstance().checkLogin(this);
                    break;
            }
        }
    }
}
