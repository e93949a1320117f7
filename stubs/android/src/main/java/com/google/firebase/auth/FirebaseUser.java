// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in
// service that is not served: the signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
  private final boolean anonymous;

  FirebaseUser(boolean anonymous) {
    this.anonymous = anonymous;
  }

  public boolean isAnonymous() {
    return anonymous;
  }
}
