/*
 * Drives the contest application path across three screens in one test: MainActivity shows the
 * activity popup, tapping its image starts the apply page, the apply button starts the contest
 * page, and the store applicant screen then lists the new applicant. Each screen is built from the
 * Intent that the previous one started, read through Robolectric's activity shadow, so the steps
 * must run in this order. The static text collector flattens a view tree so the final check can
 * search all shown text at once.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.view.widget.dialog.ActDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Activity popup on MainActivity: a tap on a running contest the user has not applied for opens the
 * apply page; applying opens the contest page, and the store's applicant list shows the child.
 */
@RunWith(RobolectricTestRunner.class)
public class ActApplyJobTest extends ScreenTestBase {

  @Test
  public void popupOpensApplyThenContestAndApplicants() throws Exception {
    // The session is restored and the privacy agreement accepted before MainActivity is built, so
    // the screen starts logged in with the agreement already accepted.
    login("13800000001");
    UserSession.getInstance().restoreSession();
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // A one-element array lets the lambda, which may only read effectively final locals, pass the
    // found dialog back out.
    final ActDialog[] popup = new ActDialog[1];
    // The popup is a framework Fragment that appears later, so the fragment list is rescanned on
    // each check; if several ActDialogs exist, the last one wins.
    waitFor("act popup", () -> {
      for (Fragment f : main.getFragmentManager().getFragments()) {
        if (f instanceof ActDialog) popup[0] = (ActDialog) f;
      }
      return popup[0] != null;
    });
    popup[0].getDialog().findViewById(R.id.iv_act).performClick();
    ShadowActivity mainShadow = shadowOf(main);
    final Intent[] apply = new Intent[1];
    // getNextStartedActivity removes the intent from the queue, so the assignment inside the
    // condition keeps the intent that ended the wait.
    waitFor("apply page", () -> (apply[0] = mainShadow.getNextStartedActivity()) != null);
    assertEquals(Act1ApplyActivity.class.getName(), apply[0].getComponent().getClassName());
    Act act = (Act) apply[0].getSerializableExtra("act");
    assertEquals("1", act.getId());
    // Reading with a default of 0 means a missing storeId extra fails here rather than passing
    // silently.
    assertEquals(7, apply[0].getIntExtra("storeId", 0));

    // Building from the captured intent gives the apply page the same act and storeId extras that
    // the popup sent.
    Act1ApplyActivity applyPage = Robolectric.buildActivity(Act1ApplyActivity.class, apply[0]).setup().get();
    applyPage.findViewById(R.id.btn_apply).performClick();
    ShadowActivity applyShadow = shadowOf(applyPage);
    final Intent[] contest = new Intent[1];
    waitFor("contest page", () -> (contest[0] = applyShadow.getNextStartedActivity()) != null);
    assertEquals(Act1MainActivity.class.getName(), contest[0].getComponent().getClassName());
    assertEquals("口语大赛报名成功", ShadowToast.getTextOfLatestToast());

    // The applicant screen is given only the act extra, reusing the Act read from the apply
    // intent.
    Intent applicants = new Intent().putExtra("act", act);
    StoreApplyActivity store = Robolectric.buildActivity(StoreApplyActivity.class, applicants).setup().get();
    waitFor("applicants", () -> texts(store.getWindow().getDecorView()).contains("Lily"));
  }

  /**
   * Walks the tree depth first, adding each TextView's text plus a newline and recursing into
   * every ViewGroup child, so one contains check covers nested rows; a plain View adds nothing.
   */
  static String texts(android.view.View view) {
    StringBuilder out = new StringBuilder();
    if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }
}
