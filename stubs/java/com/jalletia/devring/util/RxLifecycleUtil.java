// Stands in for DevRing's util.RxLifecycleUtil (the DevRing library is not served).
package com.jalletia.devring.util;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalletia.devring.DevRing;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Ends a request's stream when its view is destroyed. */
public class RxLifecycleUtil {

  /**
   * Binds to the destroy of the view: a LifecycleOwner (AppCompat activity, fragment) through its
   * Lifecycle, another Activity through DevRing's activity callbacks; anything else never ends the
   * stream early.
   */
  public static <T> LifecycleTransformer<T> bindUntilDestroy(Object view) {
    if (view instanceof LifecycleOwner) {
      final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
      if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
        return RxLifecycle.bind(Observable.just(Lifecycle.Event.ON_DESTROY));
      }
      final BehaviorSubject<Lifecycle.Event> destroyed = BehaviorSubject.create();
      lifecycle.addObserver(new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
          if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            destroyed.onNext(event);
          }
        }
      });
      return RxLifecycle.bind(destroyed);
    }
    if (view instanceof Activity) {
      return RxLifecycle.bind(DevRing.a().destroyed((Activity) view));
    }
    return RxLifecycle.bind(Observable.never());
  }
}
