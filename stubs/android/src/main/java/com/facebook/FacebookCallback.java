// Plain stand-in for the Facebook SDK (com.facebook.android:facebook-core), a sign-in service that
// can't be reached here: the outcome of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
  void onSuccess(RESULT result);

  void onCancel();

  void onError(FacebookException error);
}
