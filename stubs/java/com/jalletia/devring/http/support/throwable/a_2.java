// Stands in for DevRing's http.support.throwable.ThrowableHandler (the DevRing library is not served).
package com.jalletia.devring.http.support.throwable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/** Turns request failures into HttpThrowable and reads error bodies. */
public class a_2 {

  /** Sorts a failure into the HttpThrowable codes. */
  public static HttpThrowable handle(Throwable e) {
    if (e instanceof HttpThrowable) {
      return (HttpThrowable) e;
    }
    if (e instanceof HttpException) {
      HttpException http = (HttpException) e;
      return new HttpThrowable(HttpThrowable.HTTP_ERROR, "HTTP " + http.code() + " " + http.message(), e);
    }
    if (e instanceof JsonParseException) {
      return new HttpThrowable(HttpThrowable.PARSE_ERROR, "解析错误", e);
    }
    if (e instanceof SocketTimeoutException) {
      return new HttpThrowable(HttpThrowable.TIMEOUT_ERROR, "连接超时", e);
    }
    if (e instanceof ConnectException || e instanceof UnknownHostException) {
      return new HttpThrowable(HttpThrowable.NETWORK_ERROR, "网络连接失败", e);
    }
    if (e instanceof SSLException) {
      return new HttpThrowable(HttpThrowable.SSL_ERROR, "证书验证失败", e);
    }
    return new HttpThrowable(HttpThrowable.UNKNOWN, e.getMessage() != null ? e.getMessage() : e.toString(), e);
  }

  /**
   * fromJson: parses the error body of an HTTP error answer as the given class; null when the
   * failure is not an HTTP error or its body is not that JSON.
   */
  public static <T> T a(Throwable throwable, Class<T> clazz) {
    if (!(throwable instanceof HttpException)) {
      return null;
    }
    retrofit2.Response<?> response = ((HttpException) throwable).response();
    ResponseBody body = response == null ? null : response.errorBody();
    if (body == null) {
      return null;
    }
    try {
      return new Gson().fromJson(body.string(), clazz);
    } catch (IOException | RuntimeException ex) {
      return null;
    }
  }
}
