// Plain stand-in for the Facebook SDK (com.facebook.android:facebook-core), a sign-in service that
// can't be reached here: the handle a login callback is registered on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
  /** A login of the stand-in reports without an activity result, so there is none to hand on. */
  default boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }

  final class Factory {
    private Factory() {
    }

    public static CallbackManager create() {
      return new CallbackManager() {};
    }
  }
}
