/*
 * Logs in, opens the course tab and follows its introduction link to HelpInfoActivity for article
 * 5, then checks the loaded HTML. It also calls the page's WebViewClient with a WeChat pay URL to
 * see it intercepted with a toast. Next it opens customer service from the Me tab and checks the
 * AgentWebActivity title, its loaded URL, and that the session token is set as a cookie for that
 * address. The tab and nextStarted helpers let the test poll for fragments and pick the wanted
 * intent out of everything the main screen started.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web pages: the course tab's introduction (help article 5, HTML from the stand-in; a pay link with
 * no wallet app installed is refused), and the Me tab's customer service page with the login cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest extends ScreenTestBase {

  @Test
  public void opensHelpArticleAndServicePage() throws Exception {
    login("13800000001");
    UserSession.getInstance().restoreSession();
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowActivity shadow = shadowOf(main);

    main.findViewById(R.id.rbtn_course).performClick();
    waitFor("course tab", () -> tab(main, "CourseFragment") != null);
    tab(main, "CourseFragment").findViewById(R.id.tv_introduce).performClick();
    // Other intents the main screen started are dropped until one for HelpInfoActivity is found.
    Intent help = nextStarted(shadow, HelpInfoActivity.class);
    assertEquals(5, help.getIntExtra("infoId", 0));
    final HelpInfoActivity article = Robolectric.buildActivity(HelpInfoActivity.class, help).setup().get();
    final TextView title = article.findViewById(R.id.tv_title);
    // Waiting on the title gives the article time to load before its HTML is checked.
    waitFor("article", () -> "课程与配音说明".equals(title.getText().toString()));
    WebView web = article.findViewById(R.id.wv);
    ShadowWebView shadowWeb = shadowOf(web);
    assertTrue(shadowWeb.getLastLoadDataWithBaseURL().data.contains("选择剧本和角色"));
    // no wallet app on the device: the pay link stays out of the page
    assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
    assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());

    main.findViewById(R.id.rbtn_personal).performClick();
    waitFor("me tab", () -> tab(main, "PersonFragment") != null);
    tab(main, "PersonFragment").findViewById(R.id.ll_customer_service).performClick();
    Intent service = nextStarted(shadow, AgentWebActivity.class);
    AgentWebActivity page = Robolectric.buildActivity(AgentWebActivity.class, service).setup().get();
    assertEquals("客服", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("http://service.example/help", shadowOf(page.agentWeb.getWebView()).getLastLoadedUrl());
    // The cookie for the page's address must include HBSID set to the current session token.
    assertTrue(CookieManager.getInstance().getCookie("http://service.example/help")
        .contains("HBSID=" + UserSession.getInstance().getToken()));
  }

  private static android.view.View tab(MainActivity main, String tag) {
    // Returns null while the fragment is absent, so waitFor can poll it without a
    // NullPointerException.
    androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
    return f == null ? null : f.getView();
  }

  private static Intent nextStarted(ShadowActivity shadow, Class<?> screen) {
    Intent intent;
    // Each call removes an intent from the queue, so non-matching ones are lost; intents with no
    // component, such as implicit ones, are skipped.
    while ((intent = shadow.getNextStartedActivity()) != null) {
      if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
        return intent;
      }
    }
    // Reached when the queue runs dry without a match.
    throw new AssertionError(screen.getSimpleName() + " not started");
  }
}
