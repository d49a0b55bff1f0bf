// Stands in for DevRing's base.activity.IBaseActivity (the DevRing library is not served).
package com.jalletia.devring.b.a;

/** Flags an activity gives DevRing's lifecycle callbacks. */
public interface f_2 {
  /** isUseEventBus: register the activity with DevRing's bus while it lives. */
  boolean i();

  /** isUseFragment: the activity hosts fragments (no fragment bookkeeping is done here). */
  boolean y();
}
