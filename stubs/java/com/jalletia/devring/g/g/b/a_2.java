// Stands in for DevRing's http.support.observer.CommonObserver (the DevRing library is not served).
package com.jalletia.devring.g.g.b;

import com.jalletia.devring.http.support.throwable.HttpThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. Results go to a(T), which hands on to handleResult(T); failures are
 * turned into HttpThrowable and go to a(HttpThrowable), which hands on to onError(HttpThrowable).
 * Subclasses override whichever name they use.
 */
public abstract class a_2<T> implements Observer<T> {

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(T t) {
    a(t);
  }

  @Override
  public void onError(Throwable e) {
    a(com.jalletia.devring.http.support.throwable.a_2.handle(e));
  }

  @Override
  public void onComplete() {
  }

  /** onResult. */
  public void a(T result) {
    handleResult(result);
  }

  public void handleResult(T result) {
  }

  /** onError with the sorted failure. */
  public void a(HttpThrowable throwable) {
    onError(throwable);
  }

  public void onError(HttpThrowable throwable) {
  }
}
