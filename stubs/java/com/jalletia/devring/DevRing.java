// Stands in for DevRing's entry class com.jalletia.devring.DevRing (the DevRing library is not served).
package com.jalletia.devring;

import android.app.Application;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.bus.BusManager;
import com.jalletia.devring.cache.CacheManager;
import com.jalletia.devring.e.b.c_2;
import com.jalletia.devring.e.b.d_2;
import com.jalletia.devring.http.HttpConfig;
import com.jalletia.devring.http.HttpManager;
import com.jalletia.devring.image.ImageManager;
import com.jalletia.devring.other.ActivityListManager;
import com.jalletia.devring.other.permission.PermissionManager;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Static entry to the managers (the app calls them by DevRing's shrunk names).
 *
 * Setup, once, from the Application's onCreate, in this order:
 * <pre>
 *   DevRing.init(this);                                  // activity stack, bus registration of IBaseActivity
 *   DevRing.f().setBaseUrl(url)                          // base URL of the Retrofit services (ends with "/")
 *       .addInterceptor(interceptor)                     // optional OkHttp interceptors
 *       .a(headers);                                     // headers sent with every request (optional)
 *   DevRing.configureBus(new CrashReportHandler());      // EventBus built with the app's subscriber index
 *   DevRing.configureDB(new GreenDBManager());           // opens the database, collects its table managers
 * </pre>
 * After the headers change, DevRing.f().a(headers) then DevRing.k().a() rebuilds the client.
 */
public class DevRing {
  private static Application application;
  private static final HttpConfig httpConfig = new HttpConfig();
  private static final HttpManager httpManager = new HttpManager(httpConfig);
  private static final BusManager busManager = new BusManager();
  private static final ImageManager imageManager = new ImageManager();
  private static final ActivityListManager activityListManager = new ActivityListManager();
  private static final PermissionManager permissionManager = new PermissionManager();
  private static CacheManager cacheManager;
  private static c_2 dbManager;
  private static final SimpleArrayMap<Object, d_2> tableManagers = new SimpleArrayMap<>();

  public static void init(Application app) {
    application = app;
    cacheManager = new CacheManager(app);
    app.registerActivityLifecycleCallbacks(activityListManager);
  }

  /** Builds the bus with the app's EventBus subscriber index. */
  public static void configureBus(SubscriberInfoIndex index) {
    busManager.setIndex(index);
  }

  /** Opens the database manager and takes its table managers. */
  public static void configureDB(c_2 manager) {
    dbManager = manager;
    manager.init();
    synchronized (tableManagers) {
      manager.putTableManager(tableManagers);
    }
  }

  /** activityListManager. */
  public static ActivityListManager a() {
    return activityListManager;
  }

  /** tableManager: the table manager put under the key (the entity class). */
  @SuppressWarnings("unchecked")
  public static <T extends d_2> T a(Object key) {
    synchronized (tableManagers) {
      return (T) tableManagers.get(key);
    }
  }

  /** application. */
  public static Application b() {
    return application;
  }

  /** busManager. */
  public static BusManager c() {
    return busManager;
  }

  /** cacheManager. */
  public static CacheManager d() {
    return cacheManager;
  }

  /** configureHttp. */
  public static HttpConfig f() {
    return httpConfig;
  }

  /** dbManager. */
  public static c_2 j() {
    return dbManager;
  }

  /** httpManager. */
  public static HttpManager k() {
    return httpManager;
  }

  public static HttpManager httpManager() {
    return httpManager;
  }

  /** imageManager. */
  public static ImageManager l() {
    return imageManager;
  }

  /** permissionManager. */
  public static PermissionManager m() {
    return permissionManager;
  }
}
