// Stands in for DevRing's http.HttpConfig (the DevRing library is not served).
package com.jalletia.devring.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/** Settings of the HTTP client: base URL, headers sent with every request, extra interceptors. */
public class HttpConfig {
  private String baseUrl;
  private final Map<String, String> headers = new LinkedHashMap<>();
  private final List<Interceptor> interceptors = new ArrayList<>();
  private static final int TIMEOUT_SECONDS = 15;

  public HttpConfig setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
    return this;
  }

  /** setMapHeader: replaces the headers sent with every request. */
  public synchronized HttpConfig a(Map<String, String> mapHeader) {
    headers.clear();
    if (mapHeader != null) {
      headers.putAll(mapHeader);
    }
    return this;
  }

  /** Adds an OkHttp interceptor, taken into the client at the next (re)build. */
  public HttpConfig addInterceptor(Interceptor interceptor) {
    interceptors.add(interceptor);
    return this;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public synchronized Map<String, String> getHeaders() {
    return new LinkedHashMap<>(headers);
  }

  public List<Interceptor> getInterceptors() {
    return interceptors;
  }

  public int getTimeoutSeconds() {
    return TIMEOUT_SECONDS;
  }
}
