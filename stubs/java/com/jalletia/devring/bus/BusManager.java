// Stands in for DevRing's bus.BusManager (the DevRing library is not served).
package com.jalletia.devring.bus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/** EventBus post / register / unregister on one EventBus built with the app's subscriber index. */
public class BusManager {
  private EventBus eventBus;

  /** Builds the bus with the given subscriber index; call before the first register/post. */
  public synchronized void setIndex(SubscriberInfoIndex index) {
    eventBus = EventBus.builder().addIndex(index).build();
  }

  private synchronized EventBus bus() {
    if (eventBus == null) {
      eventBus = EventBus.builder().build();
    }
    return eventBus;
  }

  /** register. */
  public void a(Object subscriber) {
    if (!bus().isRegistered(subscriber)) {
      bus().register(subscriber);
    }
  }

  /** unregister. */
  public void b(Object subscriber) {
    if (bus().isRegistered(subscriber)) {
      bus().unregister(subscriber);
    }
  }

  /** postEvent. */
  public void c(Object event) {
    bus().post(event);
  }
}
