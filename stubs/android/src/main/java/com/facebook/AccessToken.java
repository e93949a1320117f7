// Plain stand-in for the Facebook SDK (com.facebook.android:facebook-core), a sign-in service that
// can't be reached here: the access token a login hands back.
package com.facebook;

public final class AccessToken {
  private static AccessToken current;
  private final String token;

  public AccessToken(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }

  /** The token of the last login, until logOut. */
  public static AccessToken getCurrentAccessToken() {
    return current;
  }

  public static void setCurrentAccessToken(AccessToken accessToken) {
    current = accessToken;
  }
}
