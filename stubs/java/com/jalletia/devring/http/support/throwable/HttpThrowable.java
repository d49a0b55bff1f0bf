// Stands in for DevRing's http.support.throwable.HttpThrowable (the DevRing library is not served).
package com.jalletia.devring.http.support.throwable;

/**
 * A failed request as handed to the app's callbacks. errorType codes (see a_2.handle):
 * 1000 unknown, 1001 the answer could not be parsed, 1002 no connection / unknown host,
 * 1003 timeout, 1004 SSL failure, 1005 HTTP error (a non-2xx answer; its body stays in throwable).
 */
public class HttpThrowable extends Exception {
  public static final int UNKNOWN = 1000;
  public static final int PARSE_ERROR = 1001;
  public static final int NETWORK_ERROR = 1002;
  public static final int TIMEOUT_ERROR = 1003;
  public static final int SSL_ERROR = 1004;
  public static final int HTTP_ERROR = 1005;

  public int errorType;
  public String message;
  public Throwable throwable;

  public HttpThrowable(int errorType, String message, Throwable throwable) {
    super(message, throwable);
    this.errorType = errorType;
    this.message = message;
    this.throwable = throwable;
  }
}
