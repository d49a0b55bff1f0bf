/*
 * Checks that a CommonEvent posted through DevRing.c().c reaches MakeDubPresenter once
 * CrashReportHandler is configured as the bus index, and that it stops reaching it after
 * detachView. A dynamic proxy implements PlotView and records each scrollToPlot argument.
 */
package com.jalletia.devring.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.CrashReportHandler;
import com.solritec.dubbing.contract.PlotView;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.MakeDubPresenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Events posted through DevRing.c() reach a subscriber the app's index (CrashReportHandler) lists. */
@RunWith(RobolectricTestRunner.class)
public class BusManagerTest {

  @Test
  public void postedEventReachesIndexedSubscriber() {
    DevRing.init(RuntimeEnvironment.getApplication());
    CrashReportHandler index = new CrashReportHandler();
    // Fails early if the index has no entry for MakeDubPresenter. Without this, the problem would
    // show up only as an empty scrolled list.
    assertNotNull(index.getSubscriberInfo(MakeDubPresenter.class));
    DevRing.configureBus(index);

    final List<Integer> scrolled = new ArrayList<>();
    PlotView view = (PlotView) Proxy.newProxyInstance(PlotView.class.getClassLoader(), new Class[]{PlotView.class},
        (proxy, method, args) -> {
          if (method.getName().equals("scrollToPlot")) {
            scrolled.add((Integer) args[0]);
          }
          // Boolean methods get FALSE, because a null unboxed by the caller would throw
          // NullPointerException. All other methods get null.
          return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    // MakeDubPresenter registers itself with DevRing's bus (needsEventBus) and scrolls on type 6.
    MakeDubPresenter presenter = new MakeDubPresenter(view, null);
    DevRing.c().c(new CommonEvent(6, 3));
    assertEquals(Arrays.asList(3), scrolled);

    presenter.detachView();
    // Posted after detachView. The list still holding only 3 shows the presenter no longer
    // receives events.
    DevRing.c().c(new CommonEvent(6, 4));
    assertEquals(Arrays.asList(3), scrolled);
  }
}
