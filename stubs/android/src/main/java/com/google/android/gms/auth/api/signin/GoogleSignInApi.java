// Plain stand-in for Google Sign-In (com.google.android.gms:play-services-auth), a sign-in service
// that is not served: there is no Google account service, so the sign-in screen is a chooser that
// finds no app and comes back cancelled, and its result is never a success.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

  public Intent getSignInIntent(GoogleApiClient client) {
    return Intent.createChooser(new Intent(GoogleSignInApi.class.getName()), null);
  }

  public GoogleSignInResult getSignInResultFromIntent(Intent data) {
    return new GoogleSignInResult(null);
  }
}
