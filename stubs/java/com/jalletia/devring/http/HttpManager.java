// Stands in for DevRing's http.HttpManager (the DevRing library is not served).
package com.jalletia.devring.http;

import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit services over OkHttp (Gson, RxJava 2 call adapter) and the request plumbing. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HttpManager {
  private final HttpConfig config;
  private Retrofit retrofit;
  private final Map<String, List<Disposable>> tagged = new HashMap<>();

  public HttpManager(HttpConfig config) {
    this.config = config;
  }

  /** getService: a Retrofit service of the given interface. */
  public <T> T a(Class<T> service) {
    return retrofit().create(service);
  }

  /** refreshInstance: rebuilds the client and Retrofit at the next getService (e.g. after the headers change). */
  public synchronized void a() {
    retrofit = null;
  }

  /** commonRequest under its shrunk name. */
  public void a(Observable observable, com.jalletia.devring.g.g.b.a_2 observer, LifecycleTransformer transformer) {
    commonRequest(observable, observer, transformer);
  }

  /** uploadRequest: same routing as commonRequest, results and errors to the UploadObserver. */
  public void a(Observable observable, com.jalletia.devring.g.g.b.b_2 observer, LifecycleTransformer transformer) {
    commonRequest(observable, observer, transformer);
  }

  /** commonRequest with a tag: like commonRequest, and a(tag) cancels it while it runs. */
  public void a(Observable observable, final com.jalletia.devring.g.g.b.a_2 observer, final String tag) {
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
      private Disposable disposable;

      @Override
      public void onSubscribe(Disposable d) {
        disposable = d;
        track(tag, d, true);
        observer.onSubscribe(d);
      }

      @Override
      public void onNext(Object o) {
        observer.onNext(o);
      }

      @Override
      public void onError(Throwable e) {
        track(tag, disposable, false);
        observer.onError(e);
      }

      @Override
      public void onComplete() {
        track(tag, disposable, false);
        observer.onComplete();
      }
    });
  }

  /** stopRequestByTag: cancels the running requests made with the tag; their observers hear nothing more. */
  public void a(String tag) {
    List<Disposable> running;
    synchronized (tagged) {
      running = tagged.remove(tag);
    }
    if (running != null) {
      for (Disposable d : running) {
        d.dispose();
      }
    }
  }

  private void track(String tag, Disposable d, boolean add) {
    synchronized (tagged) {
      List<Disposable> list = tagged.get(tag);
      if (add) {
        if (list == null) {
          list = new ArrayList<>();
          tagged.put(tag, list);
        }
        list.add(d);
      } else if (list != null) {
        list.remove(d);
        if (list.isEmpty()) {
          tagged.remove(tag);
        }
      }
    }
  }

  /**
   * Subscribes on the io scheduler, delivers on Android's main thread, ends with the lifecycle
   * when a transformer is given.
   */
  public void commonRequest(Observable observable, Observer observer, LifecycleTransformer transformer) {
    Observable obs = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    if (transformer != null) {
      obs = obs.compose(transformer);
    }
    obs.subscribe(observer);
  }

  private synchronized Retrofit retrofit() {
    if (retrofit == null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder()
          .connectTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
          .readTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
          .writeTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
          .addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
              Request.Builder request = chain.request().newBuilder();
              for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                  request.header(header.getKey(), header.getValue());
                }
              }
              return chain.proceed(request.build());
            }
          });
      for (Interceptor interceptor : config.getInterceptors()) {
        builder.addInterceptor(interceptor);
      }
      retrofit = new Retrofit.Builder()
          .baseUrl(config.getBaseUrl())
          .client(builder.build())
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build();
    }
    return retrofit;
  }
}
