package com.solritec.dubbing.shadow;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow hands out a new LinkMovementMethod on every getInstance(), where the
 * platform returns one instance; PrivacyAgreementTextView relies on the platform's behaviour.
 */
@Implements(LinkMovementMethod.class)
public class ShadowSingletonLinkMovementMethod {
  private static LinkMovementMethod instance;

  @Implementation
  protected static MovementMethod getInstance() {
    // The instance is created on first use and then kept, so every caller gets the same one.
    if (instance == null) {
      instance = new LinkMovementMethod();
    }
    return instance;
  }
}
