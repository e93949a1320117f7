// Plain stand-in for the Facebook SDK (com.facebook.android:facebook-core), a sign-in service that
// can't be reached here: the handle a login callback is registered on.
package com.facebook;

public interface CallbackManager {
  final class Factory {
    private Factory() {
    }

    public static CallbackManager create() {
      return new CallbackManager() {};
    }
  }
}
