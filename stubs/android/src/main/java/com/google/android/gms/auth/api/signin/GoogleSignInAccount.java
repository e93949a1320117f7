// Plain stand-in for Google Sign-In (com.google.android.gms:play-services-auth), a sign-in service
// that is not served: a signed-in Google account, which the stand-in never has.
package com.google.android.gms.auth.api.signin;

public abstract class GoogleSignInAccount {

  public abstract String getId();

  public abstract String getIdToken();

  public abstract String getEmail();

  public abstract String getDisplayName();
}
