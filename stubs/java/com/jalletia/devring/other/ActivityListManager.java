// Stands in for DevRing's other.ActivityListManager (the DevRing library is not served).
package com.jalletia.devring.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalletia.devring.DevRing;
import com.jalletia.devring.b.a.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The stack of live activities, kept from ActivityLifecycleCallbacks. Activities that implement
 * IBaseActivity (b.a.f_2) with i() true are registered with DevRing's bus while they live.
 */
public class ActivityListManager implements Application.ActivityLifecycleCallbacks {
  private final List<Activity> activities = new ArrayList<>();
  private final PublishSubject<Activity> destroyed = PublishSubject.create();

  /** getCurrentActivity: the live activity most recently created or resumed, or null. */
  public synchronized Activity c() {
    return activities.isEmpty() ? null : activities.get(activities.size() - 1);
  }

  /** activityClassIsLive. */
  public boolean a(Class<?> activityClass) {
    return b(activityClass) != null;
  }

  /** findActivity: the newest live activity of the class, or null. */
  public synchronized Activity b(Class<?> activityClass) {
    for (int i = activities.size() - 1; i >= 0; i--) {
      if (activities.get(i).getClass() == activityClass) {
        return activities.get(i);
      }
    }
    return null;
  }

  /** killActivity: finishes every live activity of the class. */
  public void c(Class<?> activityClass) {
    for (Activity activity : snapshot()) {
      if (activity.getClass() == activityClass) {
        activity.finish();
      }
    }
  }

  /** killAllExclude: finishes every live activity whose class is not listed. */
  public void a(Class<?>[] excludeClasses) {
    List<Class<?>> keep = Arrays.asList(excludeClasses);
    for (Activity activity : snapshot()) {
      if (!keep.contains(activity.getClass())) {
        activity.finish();
      }
    }
  }

  /** exitApp: finishes every activity and ends the process. */
  public void a() {
    for (Activity activity : snapshot()) {
      activity.finish();
    }
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  /** Emits once when the given activity is destroyed. */
  public Observable<Activity> destroyed(final Activity activity) {
    return destroyed.filter(a -> a == activity).take(1);
  }

  private synchronized List<Activity> snapshot() {
    return new ArrayList<>(activities);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    synchronized (this) {
      activities.add(activity);
    }
    if (activity instanceof f_2 && ((f_2) activity).i()) {
      DevRing.c().a(activity);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // The resumed activity becomes the current one (top of the stack).
    synchronized (this) {
      if (activities.remove(activity)) {
        activities.add(activity);
      }
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    synchronized (this) {
      activities.remove(activity);
    }
    if (activity instanceof f_2 && ((f_2) activity).i()) {
      DevRing.c().b(activity);
    }
    destroyed.onNext(activity);
  }
}
