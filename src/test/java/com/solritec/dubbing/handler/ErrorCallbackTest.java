/*
 * Checks how ErrorCallback sends each outcome to one of its three hooks. A value from onNext goes
 * to handleResult, and an HTTP error whose JSON body carries both code and message goes to
 * onErrorResponse. Every other failure goes to onGenericError as a classified HttpThrowable.
 * Recorder keeps what each hook received, so a test can assert both where a value went and that
 * the other hooks stayed unset.
 */
package com.solritec.dubbing.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ErrorCallback: a 1005 (HTTP error) body is read as HbErrorRes, everything else is generic. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCallbackTest {

  /** Records which hook got what. */
  static class Recorder extends ErrorCallback<String> {
    String result;
    HbErrorRes errorRes;
    HttpThrowable generic;

    @Override
    public void handleResult(String s) {
      result = s;
    }

    @Override
    public void onErrorResponse(HbErrorRes res) {
      errorRes = res;
    }

    @Override
    public void onGenericError(HttpThrowable throwable) {
      generic = throwable;
    }
  }

  /**
   * Wraps a Retrofit error Response with the given status and a JSON-typed body in an
   * HttpException, the shape a failed Retrofit call reports.
   */
  private static HttpException httpError(int code, String json) {
    return new HttpException(Response.error(code,
        ResponseBody.create(MediaType.parse("application/json"), json)));
  }

  @Test
  public void parsesTheErrorBodyOfAnHttpError() {
    Recorder callback = new Recorder();
    // A 400 whose body has both code and message is parsed into HbErrorRes, and the generic hook
    // is not reached.
    callback.onError(httpError(400, "{\"code\":\"AccountNotExist\",\"message\":\"账号不存在\"}"));

    assertEquals("AccountNotExist", callback.errorRes.getCode());
    assertEquals("账号不存在", callback.errorRes.getMessage());
    assertNull(callback.generic);
  }

  @Test
  public void anHttpErrorWithoutAMessageIsGeneric() {
    Recorder callback = new Recorder();
    // A body with a code but no message is treated as generic. The 502 case shows that a body
    // which is not JSON also ends as HTTP_ERROR without throwing.
    callback.onError(httpError(500, "{\"code\":\"EmptyPassword\"}"));
    assertNull(callback.errorRes);
    assertEquals(HttpThrowable.HTTP_ERROR, callback.generic.errorType);

    Recorder notJson = new Recorder();
    notJson.onError(httpError(502, "Bad Gateway"));
    assertNull(notJson.errorRes);
    assertEquals(HttpThrowable.HTTP_ERROR, notJson.generic.errorType);
  }

  @Test
  public void otherFailuresAreGeneric() {
    Recorder callback = new Recorder();
    // A connection failure is not an HttpException, so it is classified as NETWORK_ERROR.
    callback.onError(new ConnectException("refused"));
    assertNull(callback.errorRes);
    assertEquals(HttpThrowable.NETWORK_ERROR, callback.generic.errorType);
  }

  @Test
  public void aResultGoesToHandleResult() {
    Recorder callback = new Recorder();
    // A successful value passes straight to handleResult and no error hook fires.
    callback.onNext("body");
    assertEquals("body", callback.result);
    assertNull(callback.generic);
  }
}
