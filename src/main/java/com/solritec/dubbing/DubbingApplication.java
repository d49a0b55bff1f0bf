package com.solritec.dubbing;

import android.app.Application;

import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.HttpConfig;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.PushManager;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.db.manager.GreenDBManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets up DevRing (http, bus with the subscriber index, database, caches, activity stack) and push
 * before the first screen.
 */
public class DubbingApplication extends Application {

  /**
   * Setting that points the API at another server, e.g. -Ddubbing.backend=http://127.0.0.1:8080/
   * for the backend stand-in on this machine. Unset, requests go to AppConfig's API host.
   */
  public static final String BACKEND_SETTING = "dubbing.backend";

  private static final Interceptor BACKEND_REDIRECT = new Interceptor() {
    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      String backend = System.getProperty(BACKEND_SETTING);
      HttpUrl api = HttpUrl.get(AppConfig.getInstance().getApiUrl());
      // Unset or empty leaves every request untouched. Any path in the setting is ignored.
      if (backend != null && !backend.isEmpty() && request.url().host().equals(api.host())) {
        HttpUrl target = HttpUrl.get(backend);
        request = request.newBuilder().url(request.url().newBuilder()
            .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
      }
      return chain.proceed(request);
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    DevRing.init(this);
    HttpConfig http = DevRing.f().setBaseUrl(AppConfig.getInstance().getApiUrl());
    // BACKEND_REDIRECT is one static instance, so this check keeps it from being added to the
    // config twice.
    if (!http.getInterceptors().contains(BACKEND_REDIRECT)) {
      http.addInterceptor(BACKEND_REDIRECT);
    }
    http.a(UserSession.getInstance().getAuthHeaders());
    DevRing.k().a();
    DevRing.configureBus(new CrashReportHandler());
    DevRing.configureDB(new GreenDBManager());
    PushManager.getInstance().registerChannels();
    PushManager.getInstance().setupPushAgent();
  }
}
