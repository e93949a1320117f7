// Plain stand-in for Facebook Login (com.facebook.android:facebook-login), a sign-in service that
// can't be reached here: a successful login.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
  private final AccessToken accessToken;

  public LoginResult(AccessToken accessToken) {
    this.accessToken = accessToken;
  }

  public AccessToken getAccessToken() {
    return accessToken;
  }
}
