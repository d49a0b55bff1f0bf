// Stands in for DevRing's http.support.observer.UploadObserver (the DevRing library is not served).
package com.jalletia.devring.g.g.b;

import com.jalletia.devring.http.support.body.ProgressInfo;
import com.jalletia.devring.http.support.throwable.HttpThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an upload request: a(T) gets the result, a(long, HttpThrowable) the failure (the
 * long is the upload's progress id; 0 here, as uploads are not tracked byte by byte), and
 * a(ProgressInfo) would get progress updates.
 */
public abstract class b_2<T> implements Observer<T> {

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(T t) {
    a(t);
  }

  @Override
  public void onError(Throwable e) {
    a(0L, com.jalletia.devring.http.support.throwable.a_2.handle(e));
  }

  @Override
  public void onComplete() {
  }

  public abstract void a(ProgressInfo progressInfo);

  public abstract void a(T result);

  public abstract void a(long progressInfoId, HttpThrowable throwable);
}
