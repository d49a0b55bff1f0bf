/*
 * Drives ProductDetailPresenter and SourceDetailPresenter against a local MockWebServer and checks
 * the requests that collect and uncollect send. A system property points the backend at the mock
 * server before each test and is cleared after it. Views are dynamic proxies that record the name
 * of each method called on them. answer takes the request the server received, then runs the main
 * looper until a chosen view method appears, so one reply is handled before the next call starts.
 * Each call gets one queued success reply.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.DubbingApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.api.CollectApiImpl;
import com.solritec.dubbing.api.CollectRepository;
import com.solritec.dubbing.contract.CommentView;
import com.solritec.dubbing.contract.HomeDetailView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Collect and uncollect on both detail screens reach the add and cancel endpoints, in that order. */
@RunWith(RobolectricTestRunner.class)
public class CollectEndpointsTest {

  private MockWebServer server;
  private final List<String> viewCalls = new CopyOnWriteArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = new MockWebServer();
    server.start();
    // The server's root URL becomes the backend setting before the test creates its presenter, so
    // the presenter's requests arrive at this server.
    System.setProperty(DubbingApplication.BACKEND_SETTING, server.url("/").toString());
  }

  @After
  public void tearDown() throws Exception {
    System.clearProperty(DubbingApplication.BACKEND_SETTING);
    server.shutdown();
  }

  /** A view that records the names of the methods called on it. */
  private <V> V recordingView(Class<V> type) {
    // The proxy implements only the given view interface. Every view method is recorded and
    // returns false when its type is boolean and null otherwise.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
        new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) {
            // Object's own methods are answered here and not recorded: equals compares identity,
            // hashCode is the identity hash, and anything else, such as toString, returns "view".
            if (method.getDeclaringClass() == Object.class) {
              return method.getName().equals("equals") ? proxy == args[0]
                  : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
            }
            viewCalls.add(method.getName());
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
          }
        }));
  }

  /** Takes the request the call sent and waits for its answer to reach the view. */
  private RecordedRequest answer(String viewCall) throws Exception {
    // Waits up to 10 seconds for the request; a null result means the presenter never sent one.
    RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
    assertNotNull("no request sent", request);
    long end = System.currentTimeMillis() + 10000;
    // Idles the main looper every 20 ms so work posted to it can run, until the expected view call
    // appears or 10 seconds pass.
    while (!viewCalls.contains(viewCall) && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(viewCall + " not called, got " + viewCalls, viewCalls.contains(viewCall));
    return request;
  }

  private void ok() {
    // MockWebServer answers each request with the next queued response, so each call needs one
    // status-1 reply queued before it.
    server.enqueue(new MockResponse().setBody("{\"status\":1,\"desc\":\"ok\"}"));
  }

  @Test
  public void productDetailCollectAddsAndUncollectCancels() throws Exception {
    ProductDetailPresenter presenter =
        new ProductDetailPresenter(recordingView(CommentView.class), new CollectApiImpl());
    // The extras sourceId 11 and productId 22 must appear in the add request body as itemId and
    // dubbingStatId.
    presenter.parseIntent(new Intent().putExtra("sourceId", "11").putExtra("productId", "22"));

    ok();
    presenter.collect();
    // hideCommentLoading on the view is taken as the sign that the add reply has been handled.
    RecordedRequest add = answer("hideCommentLoading");
    assertEquals("/api/rthitem/add/collection", add.getPath());
    String body = add.getBody().readUtf8();
    assertTrue(body, body.contains("\"itemId\":\"11\"") && body.contains("\"dubbingStatId\":\"22\""));

    ok();
    presenter.uncollect();
    // Uncollect must reach the cancel endpoint, and answer also waits for showCommentLoading on
    // the view.
    assertEquals("/api/rthitem/cancel/collection", answer("showCommentLoading").getPath());
  }

  @Test
  public void sourceDetailCollectAddsAndUncollectCancels() throws Exception {
    SourceDetailPresenter presenter =
        new SourceDetailPresenter(recordingView(HomeDetailView.class), new CollectRepository());
    // readIntent takes itemId 33, which must appear in the add request body.
    presenter.readIntent(new Intent().putExtra("itemId", "33"));

    ok();
    presenter.collect();
    // refreshDetail on the view is taken as the sign that the collect reply has been handled.
    RecordedRequest add = answer("refreshDetail");
    assertEquals("/api/rthitem/add/collection", add.getPath());
    assertTrue(add.getBody().readUtf8().contains("\"itemId\":\"33\""));

    ok();
    presenter.uncollect();
    // Uncollect must reach the cancel endpoint and lead to onUncollectSuccess on the view.
    assertEquals("/api/rthitem/cancel/collection", answer("onUncollectSuccess").getPath());
  }
}
