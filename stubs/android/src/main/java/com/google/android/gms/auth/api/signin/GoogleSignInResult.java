// Plain stand-in for Google Sign-In (com.google.android.gms:play-services-auth), a sign-in service
// that is not served: the outcome of a sign-in, a success only when it holds an account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

  private final GoogleSignInAccount account;

  public GoogleSignInResult(GoogleSignInAccount account) {
    this.account = account;
  }

  public boolean isSuccess() {
    return account != null;
  }

  public GoogleSignInAccount getSignInAccount() {
    return account;
  }
}
