package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.PracticeRoleItem;
import com.solritec.dubbing.mvp.model.entity.req.TestResultReq;
import com.solritec.dubbing.mvp.view.adpater.PracticeRoleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Practice tab from MainActivity: the level line snaps to the child's level and lists its roles;
 * a locked role with no unlocks left offers the invitation dialog, another level's free role
 * opens the script, a level above the child's is refused; the ad banner opens its page. After an
 * unlock the level's roles are reloaded and the unlocked one opens its script.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobTest extends ScreenTestBase {

  @Test
  public void levelsRolesUnlockAndAds() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    login("13800000002");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    View practice = main.getSupportFragmentManager().findFragmentByTag("PracticeFragment").getView();
    RecyclerView levels = practice.findViewById(R.id.rv_level_line);
    RecyclerView roles = practice.findViewById(R.id.rv_role);
    TextView intro = practice.findViewById(R.id.tv_level_introduce);

    // Tom is at level 3: its two roles (Goldilocks' script, not unlocked) are listed
    waitFor("level 3 roles", () -> intro.getText().toString().startsWith("当前能力等级"));
    assertEquals("Goldilocks", role(roles, 0).getItemRoleName());
    click(roles, 0);
    waitFor("invitation dialog", () -> ShadowDialog.getLatestDialog() != null);
    TextView left = ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_count);
    // Three invitations unlock one script.
    assertEquals("邀请3人下载APP，即可解锁1个剧本", left.getText().toString());
    ShadowDialog.getLatestDialog().dismiss();

    // level 4 is above Tom's: refused with a toast
    // a swipe along the level line (one level a screen) settles on level 4
    levels.smoothScrollToPosition(3);
    // The roles reload only once the scroll settles, so the name is awaited and not the scroll.
    waitFor("level 4 roles", () -> "Lion".equals(role(roles, 0).getItemRoleName()));
    click(roles, 0);
    assertEquals("还不能挑战该等级角色，快去闯关升级吧", ShadowToast.getTextOfLatestToast());

    // level 2: a free role opens the script at that role
    levels.smoothScrollToPosition(1);
    waitFor("level 2 roles", () -> "Cat".equals(role(roles, 0).getItemRoleName()));
    click(roles, 0);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(SourceDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("101", next.getStringExtra("itemId"));
    // The intent opens the script at the tapped role, 1013.
    assertEquals(1013, next.getIntExtra("roleId", 0));

    // the first ad has no activity: its page opens
    ViewGroup pager = (ViewGroup) ((ViewGroup) practice.findViewById(R.id.banner_ad)).getChildAt(0);
    // The banner's pager holds the ad pages; the first child is the first ad.
    pager.getChildAt(0).performClick();
    next = shadowOf(main).getNextStartedActivity();
    assertEquals(AgentWebActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getStringExtra("loadUrl").endsWith("web/ad/1"));
  }

  @Test
  public void unlockedRoleOpensAfterTheListReloads() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    login("13800000001");
    // Lily (one unlock left) takes the level test and lands on level 3, where Goldilocks is locked
    TestResultReq result = new TestResultReq();
    result.setGrade(3);
    result.setScore(60);
    DevRing.k().a(UserApi.class).submitTestResult(result).blockingFirst();
    // Logged in again after the test result, so the screen starts from the account as it now
    // stands.
    login("13800000001");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    View practice = main.getSupportFragmentManager().findFragmentByTag("PracticeFragment").getView();
    RecyclerView roles = practice.findViewById(R.id.rv_role);
    waitFor("level 3 roles", () -> "Goldilocks".equals(role(roles, 0).getItemRoleName()));
    click(roles, 0);
    waitFor("unlock dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    waitFor("unlocked", () -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
    // Until the reload the role still reads as locked, and a tap would offer the dialog again.
    waitFor("roles reloaded", () -> role(roles, 0).getIsHasPermission() == 1);
    click(roles, 0);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(SourceDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("103", next.getStringExtra("itemId"));
  }

  private static PracticeRoleItem role(RecyclerView roles, int position) {
    PracticeRoleAdapter adapter = (PracticeRoleAdapter) roles.getAdapter();
    // An empty item when the list isn't there or is too short, so conditions can read a name
    // before the roles load.
    return adapter == null || adapter.getItems().size() <= position ? new PracticeRoleItem() : adapter.getItems().get(position);
  }

  private static void click(RecyclerView list, int position) {
    // Throws when the row isn't laid out; callers wait for the roles first.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }
}
