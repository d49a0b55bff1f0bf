package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.PushMessage;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a message arriving posts event 41; tapped while the app is closed it goes through the
 * welcome and main screens to the message; tapped while the app runs a link opens at once; tapped
 * after logging out it leads to the login screen first.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends ScreenTestBase {

  /**
   * Filled by onEvent with the type of each CommonEvent this test receives.
   */
  private final List<Integer> events = new ArrayList<>();

  @Subscribe
  public void onEvent(CommonEvent event) {
    events.add(event.getType());
  }

  @Test
  public void opensPushedMessage() throws Exception {
    login("13800000001");
    UserSession.getInstance().restoreSession();
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    AppConfig.getInstance().setHasDirected(true);
    Application app = RuntimeEnvironment.getApplication();
    PushAgent agent = PushAgent.getInstance(app);

    // a notification arrives
    DevRing.c().a(this);
    ((UmengMessageHandler) agent.getMessageHandler()).dealWithNotificationMessage(app, message("2", "702", null));
    DevRing.c().b(this);
    // 41 is posted when the notification arrives.
    assertTrue(events.contains(41));

    // tapped with the app closed: the vendor channel opens the welcome screen with the message
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    welcome.onMessage(new Intent().putExtra("body", message("2", "702", null).getRaw().toString()));
    // The welcome screen moves on only after a delay, so the clock is advanced past it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    Intent toMain = shadowOf(welcome).getNextStartedActivity();
    assertEquals(702, ((PushMessage) toMain.getSerializableExtra("pushMessage")).getId());
    // Main gets the message in its intent and starts the detail screen itself.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    Intent toDetail = shadowOf(main).getNextStartedActivity();
    assertEquals(MessageDetailActivity.class.getName(), toDetail.getComponent().getClassName());
    final MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail).setup().get();
    final TextView answer = detail.findViewById(R.id.tv_answer);
    // The detail text comes over HTTP.
    waitFor("message", () -> "Tom 给你的作品点了赞。".equals(answer.getText().toString()));

    // tapped with the app running: an activity link opens straight away
    ((UmengNotificationClickHandler) agent.getNotificationClickHandler())
        .dealWithCustomAction(app, message("1", "701", "http://act.example/1"));
    // The click handler starts from the application context, so the intent is recorded on the app,
    // not on an activity.
    Intent web = shadowOf(app).getNextStartedActivity();
    assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("http://act.example/1", web.getStringExtra("loadUrl"));

    // tapped after logging out: the login screen first, keeping the message
    UserSession.getInstance().logout();
    ((UmengNotificationClickHandler) agent.getNotificationClickHandler())
        .dealWithCustomAction(app, message("2", "702", null));
    Intent toLogin = shadowOf(app).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
    // The message rides along to the login screen so it can still be opened after logging in.
    assertEquals(702, ((PushMessage) toLogin.getSerializableExtra("pushMessage")).getId());
  }

  /** The message as the push service hands it over, with the app's extras. */
  private static UMessage message(String type, String id, String link) throws Exception {
    // The app's own extras. A link is set only for the activity message.
    JSONObject extra = new JSONObject().put("type", type).put("id", id);
    if (link != null) {
      extra.put("link", link);
    }
    // go_custom sends a tap to dealWithCustomAction.
    JSONObject body = new JSONObject().put("title", "消息").put("text", "新消息").put("after_open", "go_custom")
        .put("custom", "");
    // msg_id differs per id, so the messages stay distinct.
    return new UMessage(new JSONObject().put("msg_id", "m" + id).put("display_type", "notification")
        .put("body", body).put("extra", extra));
  }
}
